package cn.com.sysalia.util;

/**
 * 常用的MIME类型
 * 
 * 
 */
public interface ContentType {
	/**
	 * RealAudio
	 */
	public final static String REAL_AUDIO = "audio/x-pn-realaudio";
	/**
	 * smil
	 */
	public final static String SMIL = "application/smil;charset=gbk";
	/**
	 * xml
	 */
	public final static String XML  = "text/xml;charset=gbk";
	/**
	 * html
	 */
	public final static String HTML  = "text/html;charset=gbk";
}
