/*
 * Tests EncodeHelper.encode: the string's bytes in the first charset are read back as the second;
 * reversing restores the text, and an unknown charset returns the input.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class EncodeHelperTest {

	@Test
	public void encodeBetweenCharsets() throws Exception {
		String stored = EncodeHelper.encode("中文", "GBK", "ISO8859_1");
		assertEquals(new String("中文".getBytes("GBK"), "ISO8859_1"), stored);
		assertEquals("中文", EncodeHelper.encode(stored, "ISO8859_1", "GBK"));
		assertEquals("中文", EncodeHelper.encode("中文", "GBK", "NO-SUCH-CHARSET"));
	}
}
