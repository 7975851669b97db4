/*
 * Classifies phone-number strings. isMobile matches the trimmed input against two mobile-prefix
 * patterns, isPhs accepts digit-only strings that begin with 0, and isPhone accepts either.
 */
package cn.com.sysalia.helper;

import java.util.regex.Pattern;

public class PhoneNumberHelper
{
	public static boolean isMobile(String mobile)
	{
		if (mobile == null || mobile.trim().length() == 0)
		{
			return false;
		}
		mobile = mobile.trim();
		// Pattern.matches needs the whole string to match: an optional +86, then 13 and nine more
		// digits (11 digits in all), for example "+8613912345678".
		String pattern = "(\\+86)?13[0-9][0-9]{8}$";
		boolean isMobile = Pattern.matches(pattern, mobile);
		if (isMobile)
		{
			return true;
		}
		// Only the 159, 188 and 189 prefixes are accepted here, so "18311111111" in main prints
		// false.
		pattern = "(\\+86)?(159|188|189)[0-9]{8}$";
		return Pattern.matches(pattern, mobile);

	}

	/**
	 * 判断是否是固定号码
	 * 
	 * @param phs
	 * @return
	 */
	public static boolean isPhs(String phs)
	{
		if (phs == null || phs.trim().length() == 0)
		{
			return false;
		}
		phs = phs.trim();
		if (!StringHelper.isLegal(phs, "0123456789"))
		{
			return false;
		}
		// Only the leading 0 is checked; the number of digits is not checked at all.
		if (!phs.startsWith("0"))
		{
			return false;
		}
		return true;
	}

	/**
	 * 判断是否是手机或者固话
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isPhone(String phone)
	{
		if (isMobile(phone))
		{
			return true;
		}
		else
		{
			if (isPhs(phone))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public static void main(String[] args)
	{
		System.out.println(PhoneNumberHelper.isMobile("18311111111"));
	}
}
