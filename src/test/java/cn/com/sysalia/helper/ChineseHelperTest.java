/*
 * Tests first letters of Chinese characters: Latin letters are dropped, or each is replaced by the
 * given filler, so the six letters of Tester become six stars.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChineseHelperTest {

	@Test
	public void firstLettersOfChineseCharacters() {
		assertEquals("YJ", ChineseHelper.getAllFirstLetter("瑜伽"));
		assertEquals("CF", ChineseHelper.getAllFirstLetter("Tester春风"));
		assertEquals("******CF", ChineseHelper.getAllFirstLetter("Tester春风", "*"));
	}
}
