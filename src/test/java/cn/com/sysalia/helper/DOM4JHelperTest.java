/*
 * Tests DOM4JHelper parsing from a string and from a file, and how it reads a key/value Property
 * from an element written in three forms.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.File;

import org.dom4j.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOM4JHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Property property(String xml) throws Exception {
		return DOM4JHelper.getProperty(DOM4JHelper.getDocument(xml).getRootElement());
	}

	@Test
	public void documentsFromStringAndFileLoadNoExternalEntity() throws Exception {
		File secret = tmp.newFile("secret.txt");
		FileHelper.write(secret.getPath(), "secret");
		// The DOCTYPE names an empty external DTD and an entity pointing at a file with text; the
		// empty root text shows that file was not read into the document, while the attribute
		// still parses.
		String xml = "<!DOCTYPE r SYSTEM \"" + tmp.newFile("r.dtd").toURI() + "\" [<!ENTITY x SYSTEM \""
				+ secret.toURI() + "\">]><r a=\"1\">&x;</r>";
		Document doc = DOM4JHelper.getDocument(xml);
		assertEquals("1", doc.getRootElement().attributeValue("a"));
		assertEquals("", doc.getRootElement().getText());
		File file = tmp.newFile("doc.xml");
		FileHelper.write(file.getPath(), xml);
		assertEquals("", DOM4JHelper.getDocument(file).getRootElement().getText());
	}

	@Test
	public void propertyInEachForm() throws Exception {
		// Key and value may be attributes, the value may instead be the element's trimmed text, or
		// key and value may be child elements.
		Property p = property("<property key=\"k\" value=\"v\"/>");
		assertEquals("k", p.getName());
		assertEquals("v", p.getValue());
		assertEquals("v", property("<property key=\"k\"> v </property>").getValue());
		p = property("<param><key>k</key><value>v</value></param>");
		assertEquals("k", p.getName());
		assertEquals("v", p.getValue());
		// A missing value or a missing key, in any form, gives null.
		assertNull(property("<property key=\"k\"/>"));
		assertNull(property("<param><key>k</key></param>"));
		assertNull(property("<property/>"));
	}
}
