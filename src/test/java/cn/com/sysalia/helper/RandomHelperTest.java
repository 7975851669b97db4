/*
 * Checks that RandomHelper builds strings only from the seed characters, with alphanumerics by
 * default and null for an empty seed, and that it picks subsets without repeats.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class RandomHelperTest {

	@Test
	public void randomStringFromSeed() {
		assertTrue(RandomHelper.createRandomString(50, "ab").matches("[ab]{50}"));
		assertTrue(RandomHelper.createRandomString(20).matches("[0-9a-zA-Z]{20}"));
		assertNull(RandomHelper.createRandomString(5, ""));
	}

	@Test
	public void randomSubsetHasDistinctMembers() {
		List set = Arrays.asList(new Object[] { "a", "b", "c", "d", "e" });
		Object[] subset = RandomHelper.genRandomSubset(set.toArray(), 3);
		assertEquals(3, new HashSet(Arrays.asList(subset)).size());
		assertTrue(set.containsAll(Arrays.asList(subset)));
		int[] numbers = { 1, 2, 3, 4, 5, 6, 7, 8 };
		int[] ints = RandomHelper.genRandomSubset(numbers, 8);
		// The int overload must leave its input array unchanged; asking for all eight elements
		// gives a permutation, so sorting it restores the input.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, numbers);
		Arrays.sort(ints);
		assertArrayEquals(numbers, ints);
	}
}
