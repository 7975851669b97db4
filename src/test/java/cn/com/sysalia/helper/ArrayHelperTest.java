/*
 * Tests ArrayHelper's membership check and array subtraction on Integer and String arrays,
 * including a null target and empty arrays.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArrayHelperTest {

	@Test
	public void isContainsFindsOnlyMembers() {
		assertTrue(ArrayHelper.isContains(new Integer[] { 1, 2 }, 2));
		assertFalse(ArrayHelper.isContains(new Integer[] { 1, 2 }, 3));
		assertTrue(ArrayHelper.isContains(new String[] { "a", "b" }, "b"));
		assertFalse(ArrayHelper.isContains(new String[] { "a", "b" }, "c"));
		assertFalse(ArrayHelper.isContains(new String[] { "a" }, (String) null));
	}

	@Test
	public void subtractRemovesTheSecondArraysMembers() {
		// Subtraction keeps the first array's order and ignores second-array members it lacks,
		// such as 5 and 6.
		assertArrayEquals(new String[] { "1", "3", "4" },
				ArrayHelper.subtract(new String[] { "1", "2", "3", "4" }, new String[] { "2", "5", "6" }));
		assertArrayEquals(new Integer[] { 1, 3 }, ArrayHelper.subtract(new Integer[] { 1, 2, 3 }, new Integer[] { 2 }));
		String[] in = { "1" };
		// An empty second array returns the very same first array, not a copy; an empty first
		// array gives null.
		assertSame(in, ArrayHelper.subtract(in, new String[0]));
		assertNull(ArrayHelper.subtract(new String[0], in));
	}
}
