/*
 * Reads name/value pairs from the property elements of an XML resource on the classpath into a map
 * and serves them by name. Nothing is read until load runs, either directly or through the
 * two-argument constructor with true; getProperty depends on that, since the map stays null before
 * then. The setters and store only log a message and change nothing.
 */
package cn.com.sysalia.util;

import cn.com.sysalia.helper.DOM4JHelper;
import cn.com.sysalia.helper.Property;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XML配置管理类
 * 
 * 
 */
public class XMLPropertyManager implements PropertyManager {
    private static final Log logger = LogFactory.getLog(XMLPropertyManager.class);

    /**
     * Used by the no-argument constructor; every file name is looked up from the classpath root.
     */
    private final String DEFAULT_FILE_NAME = "properties.xml";
    
    private String fullFileName = null;
    
    private HashMap properties = null;
    
	public String getProperty(String name) {
		String value = (String) properties.get(name);
		return value;
	}	
	
	public XMLPropertyManager(String fileName) {
		fullFileName = fileName;
	}
	
	public XMLPropertyManager(String fileName, boolean isLoad) {
		fullFileName = fileName;
		if (isLoad) {
			load();
		}
	}
	
	public XMLPropertyManager() {
		this.fullFileName = this.DEFAULT_FILE_NAME;	
	}
	
	/**
	 * Replaces the whole map on each call, so a reload drops keys no longer in the file; a parse
	 * failure is logged and leaves the new map empty.
	 */
	public synchronized void load() {
		logger.info(new StringBuffer("configurating from file:").append(this.fullFileName).toString());
		this.properties = new HashMap();
		try {
			SAXReader reader = new SAXReader();
			// 不解析外部实体
			try {
				// Turns off external entities and loading of an external DTD; a parser that
				// rejects a feature only causes a warning, and reading goes on.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch (SAXException se) {
				logger.warn(new StringBuffer("load():").append(se.getMessage()).toString());
			}
			// The leading slash makes the name resolve from the classpath root rather than from
			// this class's package.
			Document document = reader.read(XMLPropertyManager.class.getResourceAsStream(new StringBuffer("/").append(this.fullFileName).toString()));
			if (document == null)
				return;
			Element root = document.getRootElement();
			Iterator it = root.elementIterator("property");
			while (it.hasNext()) {
				Property property;
				Element ele = (Element) it.next();
				// Elements the helper cannot turn into a property are skipped.
				if ((property = DOM4JHelper.getProperty(ele)) == null)
					continue;
				// A later element with the same name overwrites an earlier one.
				this.properties.put(property.getName(), property.getValue());
			}
		}
		catch (DocumentException e) {
			logger.error(new StringBuffer("load():").append(e.getMessage()).toString());
		}
	}	

	public void setProperty(String key, String value) {
		logger.info("do not implement!");	
	}

	public void setProperty(String key, String value, boolean isStore) {
		logger.info("do not implement!");	
	}
	
	public void store() {
		logger.info("do not implement!");		
	}
}
