/*
 * Parses XML into dom4j documents and reads key/value pairs from elements into Property objects.
 * Both parse methods build a fresh SAXReader per call. Each reader is given a shared resolver that
 * answers any external entity or DTD with empty content.
 */
package cn.com.sysalia.helper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.net.MalformedURLException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DOM4JHelper{

	/**
	 * 不加载外部实体和外部DTD，一律解析为空内容
	 */
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		// Returning an empty source instead of null keeps the parser from opening the referenced
		// system identifier itself.
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

    public static Document getDocument(File file) throws MalformedURLException, DocumentException {
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document document = reader.read(file);
        return document;
    }

    public static Document getDocument(String xml) throws DocumentException {
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		// The string becomes bytes in the platform default charset, and the parser then picks the
		// encoding from those bytes and any XML declaration; a declared encoding that differs from
		// the default can misread non-ASCII text.
		Document document = reader.read(new ByteArrayInputStream(xml.getBytes()));
        return document;
    }

	/**
	 * Two layouts are accepted. One is a key attribute with the value taken from a value
	 * attribute, the element text or a value child, as in <param key="a">b</param>. The other has
	 * key and value as child elements. Both give the trimmed Property("a","b"), and a missing key
	 * or value gives null.
	 */
	public static Property getProperty(Element element){
        String key = element.attributeValue("key");
		String value;
        if (StringHelper.isEmpty(key)){
			// 处理把<param><key>key</key><value>value</value></param>解析为一个property的情况
			key = element.elementText("key");
			if (StringHelper.isEmpty(key)){
				return null;
			}else{
				value = element.attributeValue("value");
				if(StringHelper.isEmpty(value))
					value = element.elementText("value");
				if (StringHelper.isEmpty(value)) return null;
                return new Property(key.trim(),value.trim());
            }
        }else{
			value = element.attributeValue("value");
			if (StringHelper.isEmpty(value)){
				// getStringValue joins all descendant text, so it is tried before the value child.
				value = element.getStringValue();
			}
			if (StringHelper.isEmpty(value)){
				value = element.elementText("value");
			}
			if (StringHelper.isEmpty(value)) return null;
            return new Property(key.trim(),value.trim());
		}
	}

	public static void main(String[] args) throws Exception{
		String xml = "";
		// Reinterprets the string's ISO8859_1 bytes as GBK before parsing.
		xml = EncodeHelper.encode(xml,"ISO8859_1","GBK");
		System.out.println(new StringBuffer("xml=").append(xml).toString());
		Document doc = getDocument(xml);
		System.out.println(doc);
	}


}
