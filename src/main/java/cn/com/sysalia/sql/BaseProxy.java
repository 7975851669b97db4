/*
 * Holds a page charset and a database charset, both GBK by default, and converts strings between
 * them with EncodeHelper. doInEncode goes from page to database charset and doOutEncode goes the
 * other way. If the two names match, ignoring case, the input is returned unchanged; with debug
 * on, each conversion is logged.
 */
package cn.com.sysalia.sql;

import cn.com.sysalia.helper.EncodeHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseProxy {
	private static final Log logger = LogFactory.getLog(BaseProxy.class);
	/**
	 * Public and not final; pageCharset copies it when an instance is created, so later changes
	 * reach only new instances.
	 */
	public static String DEFAULT_PAGE_CHARSET = "GBK";
	
	private String pageCharset = DEFAULT_PAGE_CHARSET;
	private boolean debug = false;
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public boolean getDebug() {
		return this.debug;
	}
	public void setPageCharset(String pageCharset) {
		this.pageCharset = pageCharset;
	}
	public String getPageCharset() {
		return this.pageCharset;
	}
	private String charset = "GBK";
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getCharset() {
		return this.charset;
	}
	public String doInEncode(String in) {
		// The page charset must not be null, since equalsIgnoreCase is called on it.
		if (this.getPageCharset().equalsIgnoreCase(this.getCharset())) return in;
		String encoded = EncodeHelper.encode(in, this.getPageCharset(), this.getCharset());
		if (this.getDebug()) {
			logger.info(new StringBuffer("doInEncode:")
				.append("in=").append(in)
				.append(",encoded=").append(encoded)
				.toString());
		}
		return encoded;
	}
	public String doOutEncode(String in) {
		if (this.getPageCharset().equalsIgnoreCase(this.getCharset())) return in;
		// Same as doInEncode with the charset arguments swapped.
		String encoded = EncodeHelper.encode(in, this.getCharset(), this.getPageCharset());
		if (this.getDebug()) {
			logger.info(new StringBuffer("doOutEncode:")
				.append("in=").append(in)
				.append(",encoded=").append(encoded)
				.toString());
		}
		return encoded;
	}
}
