/*
 * Tests DES round trips: encode gives 32 lowercase hex digits, 16 bytes, for the 8-character
 * input, encodeBase64 gives those same bytes in Base64, and a null key gives null.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.util.Base64;

import javax.crypto.SecretKey;

import org.junit.Test;

public class DESHelperTest {

	@Test
	public void encodeDecodeRoundTrip() {
		SecretKey key = DESHelper.createSecretKey("abcdefgh");
		String hex = DESHelper.encode("12345678", key);
		assertTrue(hex.matches("[0-9a-f]{32}"));
		assertEquals("12345678", DESHelper.decode(hex, key));
		assertEquals(Base64.getEncoder().encodeToString(StringHelper.hex2Bytes(hex)), DESHelper.encodeBase64("12345678", key));
		assertNull(DESHelper.encode("12345678", null));
		assertNull(DESHelper.decode(hex, null));
	}
}
