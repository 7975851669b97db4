/*
 * Checks that MD5Helper.encode gives the same hex digest for a string and for its bytes, honours a
 * named charset, and returns null for null input of either type.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class MD5HelperTest {

	@Test
	public void md5OfStringsAndBytes() throws Exception {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Helper.encode("123456"));
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Helper.encode("123456".getBytes()));
		assertEquals(MD5Helper.encode("中".getBytes("GBK")), MD5Helper.encode("中", "GBK"));
		assertNull(MD5Helper.encode((String) null));
		assertNull(MD5Helper.encode((byte[]) null));
	}
}
