/*
 * Checks which digit strings PhoneNumberHelper accepts as mobile numbers, with or without a +86
 * prefix, as fixed numbers that need their leading 0, and as either kind through isPhone.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class PhoneNumberHelperTest {

	@Test
	public void mobileAndFixedNumbers() {
		assertTrue(PhoneNumberHelper.isMobile("13912345678"));
		assertTrue(PhoneNumberHelper.isMobile("+8618912345678"));
		assertFalse(PhoneNumberHelper.isMobile("12345678901"));
		assertTrue(PhoneNumberHelper.isPhs("02112345678"));
		assertFalse(PhoneNumberHelper.isPhs("2112345678"));
		assertFalse(PhoneNumberHelper.isPhs("021-1234a"));
		assertTrue(PhoneNumberHelper.isPhone("13912345678"));
		assertTrue(PhoneNumberHelper.isPhone("02112345678"));
		assertFalse(PhoneNumberHelper.isPhone("12345"));
	}
}
