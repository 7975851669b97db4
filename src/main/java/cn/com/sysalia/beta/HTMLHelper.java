/*
 * Finds HTML tags in page text by plain string searching, with no parser. getFirstTag cuts out the
 * first start tag up to its closing tag or its own "/>". getTags, getFirstTagValue, getTagValue,
 * getTagName and getTagAttribute work on that cut-out text, partly through the shared substring
 * helper. parseURI resolves a relative link against a page URL, encode2HTML escapes plain text for
 * display, and getHTMLCode fetches a page through HTTPHelper.
 */
package cn.com.sysalia.beta;

import cn.com.sysalia.helper.HTTPHelper;
import cn.com.sysalia.helper.StringHelper;

import java.util.LinkedList;
import java.util.List;

public class HTMLHelper {

  /**
   * 得到html标签的开始表现：“<tag” 
   * @param tagName
   * @return
   */
  private static String getStartTag(String tagName) {
     // No closing '>' is added, so getFirstTag can test both "<tag " and "<tag>" by appending
     // either character.
     return new StringBuffer("<").append(tagName).toString(); 
  }

  /**
   * 得到html标签的结束表现：“</tag>” 
   * @param tagName
   * @return
   */
  private static String getEndTag(String tagName) {
     return new StringBuffer("</").append(tagName).append(">").toString(); 
  }

  /**
   * 获得html页面代码
   * @param httpURL
   * @return 
   */
  public static String getHTMLCode(String httpURL) {
     // Any exception from the request is swallowed, so a null result only says the fetch failed
     // and callers must check for it.
     try {
       return HTTPHelper.httpSend(httpURL, "GET", null, null, null);
     }
     catch (Exception e) { }
     return null;
  }

  /**
   * 得到所有指定标签
   * @param html
   * @param tagName
   * @return
   */
  public static List getTags(String html, String tagName) {
    // A null argument yields an empty list rather than null.
    List result = new LinkedList();
    if(html == null || tagName == null)
      return result;
    String source = html;
    String tag = getFirstTag(source, tagName);
    while(tag != null) {
      result.add(tag);
      // The search restarts just past the matched tag, so matches come back in document order,
      // each once; indexOf finds exactly that match because getFirstTag returned the earliest
      // start tag, so no identical text lies before it.
      int idx = source.indexOf(tag);
      source = source.substring(idx + tag.length());
      tag = getFirstTag(source, tagName);
    }
    return result;
  }

  /**
   * 得到指定的第一对标签及标签值(如果只有开始标签，那么没有值)
   * @param html
   * @param tagName
   * @return 
   */
  public static String getFirstTag(String html, String tagName) {
    if(html == null || tagName == null)
      return null;
   String startTagName = getStartTag(tagName);
   // Requiring a space or '>' after the name keeps a search for "b" from matching "<br>".
   int i = html.indexOf(new StringBuffer(startTagName).append(" ").toString());
   int j = html.indexOf(new StringBuffer(startTagName).append(">").toString());
   if(i < 0 && j < 0)
     return null;
   // Picks the smaller of the two positions that are not negative; e.g. i=-1, j=5 gives 5.
   int s = i < j ? (i < 0 ? j : i) : (j < 0 ? i : j);
   String session = html.substring(s);
   String endTagName = getEndTag(tagName);
   // The earliest "</tag>" is taken, so with nested tags of the same name the result ends at the
   // inner closing tag.
   int h = session.indexOf(endTagName);
   int l = session.indexOf("/>");
   // The first '>' is the one that closes the start tag, so "/>" counts only when it sits directly
   // before that '>'.
   if(l >= 0 && l + 1 != session.indexOf(">")) //"/>"要结束开始标签本身，标签体内其它标签的"/>"不算
      l = -1;
   if(h < 0 && l < 0)
      return null;
   // Uses whichever end comes first; e.g. "<img src='a'/>x" has no "</img>", "/>" at 12 and first
   // '>' at 13, so e=14 and the result is "<img src='a'/>".
   int e = h < l ? (h < 0 ? l + "/>".length() : h + endTagName.length()) : 
                    (l < 0 ? h + endTagName.length() : l + "/>".length());
   return session.substring(0, e);
 }

 public static void main(String[] args) {
   System.out.println(HTMLHelper.parseURI("http://www.site.example/1/2/3/4.jsp", "../../image/5.jpg"));
    System.out.println(HTMLHelper.getTagName("<img src=''>asdfsfd</img>"));
 }

  /**
   * 取得第一对指定标签的标签体（标签值）
   * @param html
   * @param tagName
   * @return
   */
  public static String getFirstTagValue(String html, String tagName) {
    if(html == null || tagName == null)
      return null;
    String tag = getFirstTag(html, tagName);
    return getTagValue(tag);
  }

  public static String getTagAttribute(String tag, String attrName) {
    if (tag == null || attrName == null)
      return null;
    String tagName = getTagName(tag);
    if(tagName == null)
      return null;
    // A tag whose opening is written "<name>" has no attributes, so it is rejected before
    // searching.
    if (tag.indexOf(new StringBuffer("<").append(tagName).append(">").toString()) >= 0)
      return null;
    attrName = new StringBuffer(" ").append(attrName).toString();
    int index = tag.indexOf(attrName);
    if (index < 0)
      return null;
    // Moves to just past the '=' that follows the name; e.g. "<a href=\"x.htm\">t</a>" finds "
    // href" at 1, '=' directly after it, so index=7 and result starts with "\"x.htm\"".
    index = tag.substring(index + attrName.length()).indexOf("=") + 
            index + attrName.length() + 1;
    String result = tag.substring(index);
    int l = result.indexOf(" "), found = result.indexOf(">");
    // The raw value ends at the first space or '>', whichever comes first, so a quoted value
    // containing a space is cut before its closing quote and then fails the quote check.
    found = l < found ? (l < 0 ? found : l) : found;
    result = result.substring(0, found);
    String[] flags = { "\"", "'" };
    // Only values wrapped in double or single quotes are returned, with the quotes removed; an
    // unquoted value such as href=x.htm gives null.
    for(int i = 0; i < flags.length; i++) {
      String data = flags[i];
      String tmp = HTMLHelper.substring(result, data, data);
      if(tmp != null) {
        return tmp.substring(data.length(), tmp.length() - data.length());
      }
    }
    return null;
  }

  public static String getTagName(String tag) {
    if (tag == null)
      return null;
    if (tag.endsWith("/>"))  //这一对并不一定是 "/>"结束
      return substring(tag, "<", " ", true);
    // The name is read from the first closing tag, and the last character of the text is dropped
    // as its '>'; e.g. "<img src=''>x</img>" gives "img".
    int i = tag.indexOf("</");
    if (i < 0)
      return null;
    return tag.substring(i + 2, tag.length() - 1);
  }

  /**
   * 取得一对标签内的标签值
   * @param tag
   * @return 如果是多对标签，则取得第一对（开始标签和它对应的结束标签）标签中的值
   */
  public static String getTagValue(String tag) {
    if(tag == null)
      return null;
    int i = tag.indexOf(">");
    // With no '>' at all, or '>' as the last character (a lone start tag or a self-closing tag),
    // there is no body.
    if(i < 0 || i == tag.length() - 1)
      return null;
    // Removes the start tag and the trailing end tag; e.g. "<b>hi</b>" has i=2, name "b", end-tag
    // length 4, so substring(3, 5) is "hi".
    return tag.substring(i + 1, tag.length() - getEndTag(getTagName(tag)).length());
  }

  public static String substring(String html, String start, String end) {
    return substring(html, start, end, false);
  }

  /**
   * 从（）中得到对应的值（如果有多个终止符end，那么将得到第1个）
   * @param html
   * @param start
   * @param end
   * @return
   */
  public static String substring(String html, String start, String end, boolean del) {
    if(html == null || start == null || end == null)
      return null;
    int i = html.indexOf(start);
    if(i < 0)
      return null;
    // When end is missing, indexOf gives -1 and j lands one before the search start, which the
    // next check turns into null.
    int j = html.substring(i + start.length()).indexOf(end) + i + start.length();
    if(j < i + start.length())
      return null;
    // e.g. for "a'x'b" with "'" as both markers, i=1 and j=3, giving "x" when del is set and "'x'"
    // otherwise.
    if (del)
      return html.substring(i + start.length(), j);
    else
      return html.substring(i, j + end.length());
  }

  /**
   * 得到一段html文档中的第一个（开始标签和结束标签为一对，并且都是 “<>”）标签内的值
   * @param html
   * @param tagName
   * @param begin 查找的起始字段
   * @return
   */
  public static String getFirstTagValue(String html, String tagName, String begin) {
    if(html == null || begin == null || tagName == null)
      return null;
    // The tag search starts at the first occurrence of begin, so a marker text can skip earlier
    // tags of the same name.
    int i = html.indexOf(begin);
    if(i < 0)
      return null;
    String result = html.substring(i);
    return getFirstTagValue(result, tagName);
  }

  /**
   * 把相对地址转换成绝对地址
   * @param httpURL 当前页面所在的地址
   * @param relativeURL 要转换的地址
   * @return
   */
  public static String parseURI(String httpURL, String relativeURL) {
    // A leading '/' is returned unchanged, without the host. Otherwise each "../" drops one more
    // path segment; e.g. a page ending in /1/2/3/4.jsp with "../../image/5.jpg" recurses on
    // /1/2/3, then /1/2, and yields .../1/image/5.jpg.
    if(relativeURL.startsWith("/"))
      return relativeURL;
    int index = httpURL.lastIndexOf("/");
    if(index < 0)
      return relativeURL;
    String mainSession = httpURL.substring(0, index);
    if(relativeURL.startsWith("./")) {
      // Only "./" is stripped and a '/' appended, so in the recursive call lastIndexOf finds that
      // trailing slash, keeps the same directory, and then applies the "../" step.
      if(relativeURL.startsWith("./../"))
        return parseURI(new StringBuffer(mainSession).append("/").toString(), relativeURL.substring(2));
      else
        return new StringBuffer(mainSession).append("/").append(relativeURL.substring(2)).toString();
    }
    else if(relativeURL.startsWith("../")) {
      return parseURI(mainSession, relativeURL.substring(3));
    }
    else {
      return new StringBuffer(mainSession).append("/").append(relativeURL).toString();
    }
  }
  /**
   * 把文本统译成HTML格式
   * @param html
   * @return
   */
  public static String encode2HTML(String html){
  	String newhtml=null;
  	if(StringHelper.isEmpty(html)) return null;
  	// '&' goes first so ampersands of entities added later are not escaped again, and '<' is
  	// escaped before "\n" becomes "<br>", so the inserted tag survives.
  	newhtml=html.replaceAll("&","&amp;");
  	newhtml=newhtml.replaceAll("<","&lt;");
  	newhtml=newhtml.replaceAll(">","&gt;");
  	newhtml=newhtml.replaceAll(" ","&nbsp;");
  	newhtml=newhtml.replaceAll("\t","&nbsp;");
  	newhtml=newhtml.replaceAll("\n","<br>");
  	newhtml=newhtml.replaceAll("\r","");
  	newhtml=newhtml.replaceAll("\"","&quot;");
  	
  	return newhtml;
  }
}
