/*
 * Checks AwardUtil.getRandomAward: each award is drawn with its probability and the remainder goes
 * to the default, an award whose stock is used up is skipped, and an empty array gives null.
 */
package cn.com.sysalia.util;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class AwardUtilTest {

	private static Award award(int id, double probability, int totalCount, int usedCount) {
		Award award = new Award();
		award.setId(id);
		award.setProbability(probability);
		award.setTotalCount(totalCount);
		award.setUsedCount(usedCount);
		return award;
	}

	@Test
	public void drawsWithTheGivenProbabilities() {
		// A fixed seed on the shared static Random makes the hundred thousand draws repeatable.
		AwardUtil.r = new Random(20261210L);
		// A total count of 0 does not stop these awards from being drawn, as their 30 percent
		// shares show.
		Award[] awards = { award(0, 0.3, 0, 0), award(1, 0.3, 0, 0), award(2, 0.3, 0, 0) };
		Award defaultAward = award(3, 0, 0, 0);
		int[] counts = new int[4];
		for (int i = 0; i < 100000; i++) {
			counts[AwardUtil.getRandomAward(awards, defaultAward).getId()]++;
		}
		for (int i = 0; i < 3; i++) {
			assertEquals(30000, counts[i], 1000);
		}
		// Three shares of 0.3 leave 0.1, about 10000 draws, for the default.
		assertEquals(10000, counts[3], 1000);
	}

	@Test
	public void noStockGivesTheDefaultAndNoAwardsNull() {
		Award defaultAward = award(9, 0, 0, 0);
		assertSame(defaultAward, AwardUtil.getRandomAward(new Award[] { award(1, 1.0, 1, 1) }, defaultAward));
		Award inStock = award(2, 1.0, 2, 1);
		assertSame(inStock, AwardUtil.getRandomAward(new Award[] { inStock }, defaultAward));
		assertNull(AwardUtil.getRandomAward(new Award[0], defaultAward));
	}
}
