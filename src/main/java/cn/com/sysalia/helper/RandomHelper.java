/*
 * Produces random integers, random strings and random subsets from one shared java.util.Random.
 * String generation picks each character on its own from a seed alphabet. Subset selection runs a
 * partial Fisher–Yates shuffle on a copy of an int array, and the Object overload reuses it by
 * shuffling indices and then mapping them back.
 */
package cn.com.sysalia.helper;

import java.util.Random;

public class RandomHelper
{
	private static Random r = new Random();

	/**
	 * 创建0到max的随第数
	 * 
	 * @param max
	 * @return
	 */
	public static int nextInt(int max)
	{
		// The result lies in [0, max); a max of zero or less makes Random throw
		// IllegalArgumentException.
		return r.nextInt(max);
	}

	/**
	 * 创建length指定长度的随机字符串
	 * 
	 * @param length
	 * @param seed
	 * @return
	 */
	public static String createRandomString(int length, String seed)
	{
		// Returns null, not an empty string, when length is not positive or StringHelper.isEmpty
		// rejects the seed.
		if (length <= 0 || StringHelper.isEmpty(seed))
		{
			return null;
		}
		char[] c = new char[length];
		for (int i = 0; i < length; i++)
		{
			// Characters can repeat, and duplicates in the seed raise their odds; the seed "aab"
			// yields 'a' two thirds of the time.
			int index = r.nextInt(seed.length());
			c[i] = seed.charAt(index);
		}
		return new String(c);
	}

	/**
	 * 创建length指定长度的字母和数字的随机字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String createRandomString(int length)
	{
		StringBuffer seed = new StringBuffer();
		seed.append("0123456789");
		seed.append("abcdefghijklmnopqrstuvwxyz");
		seed.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		// The result is a 62-character alphanumeric alphabet passed on as the seed.
		return createRandomString(length, seed.toString());
	}

	/**
	 * 计算整型集合的随机子集 该方法按照集合的索引从高到低去一个随机索引的值并与当前索引的值交换，完成后再计算
	 * 次高索引的随机值。如此循环直至选出count个值。该方法的执行时间为o(n) ，比常规的方法要用的时间少，目前使用的多线性方式为
	 * 随机出一个子集合的索引，删除该索引对应值，然后再随机出另一子集合的索引，并删除。如此循环，该方法的执行时间为o(n*n)
	 * 
	 * @param set
	 *          整型集合
	 * @param count
	 *          从整型集合中选出count个不同的数
	 * @return
	 */
	public static int[] genRandomSubset(int[] set, int count)
	{
		// When count exceeds the length, the caller's own array comes back unshuffled. A count
		// equal to the length gives a full random permutation, and a negative count throws
		// NegativeArraySizeException below.
		if (count > set.length)
		{
			return set;
		}
		// The work is done on a copy, so the caller's array keeps its order.
		int[] tmp = new int[set.length];
		for (int i = 0; i < set.length; i++)
		{
			tmp[i] = set[i];
		}
		for (int i = 0; i < count; i++)
		{
			// Step i draws from the not-yet-picked slots 0..n-i-1 and swaps the pick into slot
			// n-i-1. With n=5 and count=2, the first pick lands in tmp[4] and the second, drawn
			// from 0..3, lands in tmp[3].
			int index = r.nextInt(set.length - i);
			// 交换索引对应值
			int temp = tmp[index];
			tmp[index] = tmp[tmp.length - i - 1];
			tmp[tmp.length - i - 1] = temp;
		}
		int[] ret = new int[count];
		for (int i = 0; i < count; i++)
		{
			// The tail is read from the last slot backward, so ret[0] is the first value picked.
			ret[i] = tmp[tmp.length - i - 1];
		}
		return ret;
	}

	/**
	 * 计算数组的随机子集
	 * 
	 * @param set
	 * @param count
	 * @return
	 */
	public static Object[] genRandomSubset(Object[] set, int count)
	{
		if (count > set.length)
		{
			return set;
		}
		// Indices are shuffled rather than objects, so each picked index maps straight back to an
		// element of set.
		int[] tmp = new int[set.length];
		for (int i = 0; i < tmp.length; i++)
		{
			tmp[i] = i;
		}
		int[] ret = genRandomSubset(tmp, count);
		Object[] r = new Object[ret.length];
		for (int i = 0; i < r.length; i++)
		{
			r[i] = set[ret[i]];
		}
		return r;
	}

	public static void main(String[] args)
	{
		String[] set = new String[20];
		for (int i = 0; i < set.length; i++)
		{
			set[i] = String.valueOf(i);
		}
		Object[] ret = genRandomSubset(set, 20);
		for (int i = 0; i < ret.length; i++)
		{
			System.out.print(ret[i] + ",");
		}

	}
}
