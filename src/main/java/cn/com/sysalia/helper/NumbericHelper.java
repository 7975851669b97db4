/*
 * Converts boxed numbers or numeric strings into a primitive int, long or double, and returns a
 * default the caller supplies when the input is null or of a type it does not handle. Each Object
 * overload tests the input's runtime class in a fixed order and converts with that wrapper's own
 * narrowing method. Strings go through StringHelper.parseDouble, with the default widened to
 * double as its fallback argument, and the result is then cast, so fractional text is truncated
 * toward zero.
 */
package cn.com.sysalia.helper;

import java.math.BigDecimal;

public class NumbericHelper
{
	/**
	 * 完成Integer到int的转换
	 * 
	 * @param in
	 * @param defaultValue
	 * @return int
	 */
	public static int getIntValue(Integer in, int defaultValue)
	{
		return (in == null) ? defaultValue : in.intValue();
	}

	/**
	 * 完成Number或数字字符串到int的转换
	 * 
	 * @param in
	 * @param defaultValue
	 * @return int
	 */
	public static int getIntValue(Object in, int defaultValue)
	{
		if (in == null)
		{
			return defaultValue;
		}

		if (in instanceof BigDecimal)
		{
			// BigDecimal.intValue drops the fraction, and on overflow it keeps only the low 32
			// bits of the integer part; for example, new BigDecimal("2.9") gives 2.
			return ((BigDecimal) in).intValue();
		}

		if (in instanceof Long)
		{
			// Long.intValue keeps only the low 32 bits, so 4294967297L becomes 1 rather than being
			// clamped.
			return ((Long) in).intValue();
		}

		if (in instanceof Integer)
		{
			return ((Integer) in).intValue();
		}
		if (in instanceof String)
		{
			// If parseDouble yields 3.7 for "3.7", the int cast gives 3, and -3.7 gives -3.
			return (int) StringHelper.parseDouble((String) in, defaultValue);
		}
		if (in instanceof Double)
		{
			// Double.intValue saturates: NaN gives 0, and values beyond the int range become
			// Integer.MAX_VALUE or Integer.MIN_VALUE.
			return ((Double) in).intValue();
		}
		if (in instanceof Float)
		{
			return ((Float) in).intValue();
		}
		// Short, Byte and other Number types not tested above land here and return the default,
		// not their value.
		return defaultValue;
	}

	/**
	 * 完成Long 到long 的转换
	 * 
	 * @param in
	 * @param defaultValue
	 * @return long
	 */
	public static long getIntValue(Long in, long defaultValue)
	{
		// Despite its name, this unboxes a Long to a long; a null Long yields defaultValue.
		return (in == null) ? defaultValue : in.longValue();
	}

	/**
	 * 完成Number或数字字符串到long的转换
	 * 
	 * @param in
	 * @param defaultValue
	 * @return long
	 */
	public static long getLongValue(Object in, long defaultValue)
	{
		if (in == null)
		{
			return defaultValue;
		}

		if (in instanceof BigDecimal)
		{
			return ((BigDecimal) in).longValue();
		}
		if (in instanceof Long)
		{
			return ((Long) in).longValue();
		}

		if (in instanceof Integer)
		{
			return ((Integer) in).longValue();
		}
		if (in instanceof String)
		{
			// Text is parsed as a double first, so integers above 2^53 can lose precision before
			// the cast to long.
			return (long) StringHelper.parseDouble((String) in, defaultValue);
		}
		if (in instanceof Double)
		{
			return ((Double) in).longValue();
		}
		if (in instanceof Float)
		{
			return ((Float) in).longValue();
		}

		return defaultValue;
	}

	/**
	 * 完成Number或数字字符串到double的转换
	 * 
	 * @param in
	 * @param defaultValue
	 * @return double
	 */
	public static double getDoubleValue(Object in, double defaultValue)
	{
		if (in == null)
		{
			return defaultValue;
		}

		if (in instanceof BigDecimal)
		{
			return ((BigDecimal) in).doubleValue();
		}
		if (in instanceof Long)
		{
			return ((Long) in).doubleValue();
		}

		if (in instanceof Integer)
		{
			return ((Integer) in).doubleValue();
		}
		if (in instanceof String)
		{
			return StringHelper.parseDouble((String) in, defaultValue);
		}
		if (in instanceof Double)
		{
			return ((Double) in).doubleValue();
		}
		if (in instanceof Float)
		{
			return ((Float) in).doubleValue();
		}
		return defaultValue;
	}
}
