/*
 * Tests BeanHelper through IPArea: toString lists fields as name=value pairs in field order, each
 * followed by a comma, can leave out named fields, and getProperty reads one value through its
 * getter.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class BeanHelperTest {

	@Test
	public void toStringListsFieldsThroughGetters() throws Exception {
		IPArea area = new IPArea();
		area.setCountry("CN");
		area.setProvince("Zhejiang");
		area.setCity("Hangzhou");
		area.setBear("ISP");
		assertEquals("[country=CN,province=Zhejiang,city=Hangzhou,bear=ISP,]", area.toString());
		assertEquals("[country=CN,bear=ISP,]", BeanHelper.toString(area, new String[] { "province", "city" }));
		assertEquals("Hangzhou", BeanHelper.getProperty(area, "city"));
	}
}
