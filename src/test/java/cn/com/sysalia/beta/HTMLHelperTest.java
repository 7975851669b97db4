/*
 * Tests HTMLHelper's text-based HTML handling: whole tags and their text, attributes and tag
 * names, text between markers, relative URLs resolved against a page, and escaping text for HTML.
 */
package cn.com.sysalia.beta;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class HTMLHelperTest {

	private static final String A1 = "<a href=\"1.html\">one</a>";
	private static final String A2 = "<a href='2.html' class=\"c\">two</a>";
	private static final String HTML = "<html><body>" + A1 + " <p>x</p>" + A2 + "<img src=\"i.png\"/></body></html>";

	@Test
	public void tagsOfAPage() {
		assertEquals(A1, HTMLHelper.getFirstTag(HTML, "a"));
		List tags = HTMLHelper.getTags(HTML, "a");
		assertEquals(2, tags.size());
		assertEquals(A2, tags.get(1));
		assertEquals("<img src=\"i.png\"/>", HTMLHelper.getFirstTag(HTML, "img"));
		assertNull(HTMLHelper.getFirstTag(HTML, "table"));
		// The first a tag runs to its own closing tag, keeping the nested img inside the result.
		assertEquals("<a href='y'><img src='i.png'/></a>", HTMLHelper.getFirstTag("<p><a href='y'><img src='i.png'/></a>", "a"));
		assertEquals("one", HTMLHelper.getFirstTagValue(HTML, "a"));
		assertNull(HTMLHelper.getFirstTagValue(HTML, "img"));
		// The third argument is a marker the search starts after: past the <p> the second link is
		// found, and an absent marker gives null.
		assertEquals("two", HTMLHelper.getFirstTagValue(HTML, "a", "<p>"));
		assertNull(HTMLHelper.getFirstTagValue(HTML, "a", "<table>"));
	}

	@Test
	public void partsOfATag() {
		assertEquals("1.html", HTMLHelper.getTagAttribute(A1, "href"));
		assertEquals("2.html", HTMLHelper.getTagAttribute(A2, "href"));
		assertEquals("c", HTMLHelper.getTagAttribute(A2, "class"));
		assertNull(HTMLHelper.getTagAttribute(A1, "title"));
		assertEquals("a", HTMLHelper.getTagName(A2));
		assertEquals("img", HTMLHelper.getTagName("<img src=\"i.png\"/>"));
		assertEquals("bold", HTMLHelper.getTagValue("<b>bold</b>"));
		assertEquals("[abc]", HTMLHelper.substring("x[abc]y", "[", "]"));
		// Without true the markers are kept in the result, with true only the text between them;
		// with no end marker the result is null.
		assertEquals("abc", HTMLHelper.substring("x[abc]y", "[", "]", true));
		assertNull(HTMLHelper.substring("x[abc", "[", "]"));
	}

	@Test
	public void relativeURLsAndEncoding() {
		String page = "http://www.site.example/1/2/3/4.jsp";
		// The base folder is /1/2/3/ and each ../ climbs one level, so ../../ lands in /1/; a path
		// starting with / comes back as given, not joined to the host.
		assertEquals("http://www.site.example/1/image/5.jpg", HTMLHelper.parseURI(page, "../../image/5.jpg"));
		assertEquals("http://www.site.example/1/2/3/a.jpg", HTMLHelper.parseURI(page, "./a.jpg"));
		assertEquals("http://www.site.example/1/2/a.jpg", HTMLHelper.parseURI(page, "./../a.jpg"));
		assertEquals("http://www.site.example/1/2/3/c.jpg", HTMLHelper.parseURI(page, "c.jpg"));
		assertEquals("/b.jpg", HTMLHelper.parseURI(page, "/b.jpg"));
		// Spaces become &nbsp; and CRLF becomes <br>, besides the escaped <, >, & and quotes;
		// input of only a space gives null.
		assertEquals("a&lt;b&gt;&nbsp;&amp;&nbsp;&quot;c&quot;<br>", HTMLHelper.encode2HTML("a<b> & \"c\"\r\n"));
		assertNull(HTMLHelper.encode2HTML(" "));
	}
}
