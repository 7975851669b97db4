/*
 * Tests IPAddressHelper's conversion between dotted addresses and numbers, and its area lookup.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class IPAddressHelperTest {

	@Test
	public void addressConversion() {
		assertEquals(16909060L, IPAddressHelper.string2Long("1.2.3.4"));
		assertEquals("203.0.113.206", IPAddressHelper.long2String(IPAddressHelper.string2Long("203.0.113.206")));
		// An address with fewer than four parts gives 0.
		assertEquals(0, IPAddressHelper.string2Long("1.2.3"));
		assertEquals(0, IPAddressHelper.string2Long(""));
	}

	@Test
	public void areaOfAnAddress() {
		IPArea area = IPAddressHelper.getIPArea("203.0.113.206");
		assertEquals("TEST-NET-3", area.getProvince());
		assertEquals("Documentation", area.getCity());
		assertEquals("Private", IPAddressHelper.getIPArea("10.1.2.3").getProvince());
		// An address with no known area gives null.
		assertNull(IPAddressHelper.getIPArea("100.64.0.1"));
	}
}
