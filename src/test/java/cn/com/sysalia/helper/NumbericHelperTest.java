/*
 * Checks that NumbericHelper's int, long and double getters convert boxed numbers and numeric
 * strings, and return the given default for null, non-numeric text and other types.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

public class NumbericHelperTest {

	private static final Object[] NUMBERS = { new BigDecimal("7.9"), new Long(7), new Integer(7), new Double(7.9),
			new Float(7.9f), "7.9" };

	@Test
	public void numbersAndNumericStrings() {
		for (int i = 0; i < NUMBERS.length; i++) {
			// Both 7.9 and "7.9" must give 7 here, so the int and long conversions truncate rather
			// than round.
			assertEquals(7, NumbericHelper.getIntValue(NUMBERS[i], -1));
			assertEquals(7L, NumbericHelper.getLongValue(NUMBERS[i], -1));
			// The delta of 0.5 accepts both 7 and 7.9, because some of the inputs are whole
			// numbers.
			assertEquals(7.5, NumbericHelper.getDoubleValue(NUMBERS[i], -1), 0.5);
		}
		assertEquals(7.9, NumbericHelper.getDoubleValue("7.9", -1), 0);
	}

	@Test
	public void nullAndNonNumbersGiveTheDefault() {
		Object[] bad = { null, "abc", Boolean.TRUE };
		for (int i = 0; i < bad.length; i++) {
			assertEquals(-1, NumbericHelper.getIntValue(bad[i], -1));
			assertEquals(-1L, NumbericHelper.getLongValue(bad[i], -1));
			assertEquals(-1, NumbericHelper.getDoubleValue(bad[i], -1), 0);
		}
		assertEquals(-1, NumbericHelper.getIntValue((Integer) null, -1));
	}
}
