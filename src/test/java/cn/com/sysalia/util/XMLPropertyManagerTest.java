/*
 * Checks that XMLPropertyManager loads a default XML resource from the classpath, returns null for
 * an empty value, and reads a named file given to its constructor.
 */
package cn.com.sysalia.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class XMLPropertyManagerTest {

	@Test
	public void loadPropertiesFromTheClasspath() {
		XMLPropertyManager manager = new XMLPropertyManager();
		manager.load();
		assertEquals("1", manager.getProperty("a"));
		assertEquals("2", manager.getProperty("b"));
		assertEquals("3", manager.getProperty("c"));
		assertNull(manager.getProperty("empty"));
		assertEquals("app", new XMLPropertyManager("app-properties.xml", true).getProperty("name"));
	}
}
