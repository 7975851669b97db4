/*
 * Re-reads a string's bytes under another charset name, so that text decoded with the wrong
 * charset gets back its intended characters. A null argument or an unknown charset name returns
 * the input unchanged, with a warning logged while debug is true.
 */
package cn.com.sysalia.helper;

import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 本类是一个转码帮助类。它提供了一系列API，用于对串数据进行编码类型的转换。
 * </p>
 */
public class EncodeHelper {

	/**
	 * 是否输出异常信息
	 */
	public static boolean debug = true;

	private static final Log logger = LogFactory.getLog(EncodeHelper.class);

	/**
	 * <p>
	 * 将给定串按照缺省字符集类型编码，返回转换后串。
	 * </p>
	 * @param in 需要转码的串。
	 * @param charset 编码方式。
	 * @return 在输入串，编码方式都合法时转码成功返回转码后串；否则返回原串。
	 */
	public static String encode(String in, String charset) {
		if (in == null || charset == null) return in;
		try {
			// Bytes come from the platform default charset and are decoded as charset, so the
			// result equals the input only where both agree, as for plain ASCII.
			return new String(in.getBytes(), charset);
		} catch (UnsupportedEncodingException uee) {
			if (debug) logger.warn(new StringBuffer ("encode(").append(in).append(",").append(charset)
			        .append("):UnsupportedEncodingException-->").append(uee.getMessage()).toString());
			return in;
		}
	}


	/**
	 * <p>
	 * 将给定字符串按照给定编码类型字符集编码，返回转换后串。
	 * </p>
	 * @param in 需要转码的串。
	 * @param fromCharset 源编码方式。
	 * @param toCharset   目的编码方式。
	 * @return 在输入串，编码方式都合法时转码成功返回转码后串；否则返回原串。
	 */
	public static String encode(String in, String fromCharset, String toCharset) {
		if (in == null || fromCharset == null || toCharset == null) return in;
		try {
			// Characters fromCharset cannot represent are replaced during getBytes, so they are
			// lost before the toCharset decoding starts.
			return new String(in.getBytes(fromCharset), toCharset);
		} catch (UnsupportedEncodingException uee) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in).append(",").append(fromCharset)
			        .append(",").append(toCharset).append("):UnsupportedEncodingException-->")
			        .append(uee.getMessage()).toString());
			return in;
		}
	}


}
