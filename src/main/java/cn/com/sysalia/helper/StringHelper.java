package cn.com.sysalia.helper;

import java.util.regex.Pattern;

/**
 * <p>
 * 字符串处理帮助类，是一个无状态类。
 * </p>
 */
public class StringHelper {

	/**
	 * 邮件地址的格式
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private StringHelper(){

	}

	/**
	 * 判断字符串是否为空(null或去掉首尾空白后长度为0)
	 * 
	 * @param in
	 * @return boolean
	 */
	public static boolean isEmpty(String in){
		return in == null || in.trim().length() == 0;
	}

	/**
	 * 将首字母转换为大写，如"name"返回"Name"
	 * 
	 * @param in
	 * @return String
	 */
	public static String upperFirstChar(String in){
		if(in == null || in.length() == 0) return in;
		return new StringBuffer(in.substring(0,1).toUpperCase()).append(in.substring(1)).toString();
	}

	/**
	 * 将字符串数组用半角逗号连接成一个字符串
	 * 
	 * @param in
	 * @return String
	 */
	public static String toString(String[] in){
		if(in == null) return null;
		StringBuffer out = new StringBuffer();
		for(int i=0;i<in.length;i++){
			if(i > 0) out.append(",");
			out.append(in[i]);
		}
		return out.toString();
	}

	/**
	 * 将字节数组转换为十六进制字符串，每个字节两位小写字符
	 * 
	 * @param bytes
	 * @return String
	 */
	public static String bytes2Hex(byte[] bytes){
		if(bytes == null) return null;
		StringBuffer out = new StringBuffer();
		for(int i=0;i<bytes.length;i++){
			String hex = Integer.toHexString(bytes[i] & 0xff);
			if(hex.length() == 1) out.append("0");
			out.append(hex);
		}
		return out.toString();
	}

	/**
	 * 将十六进制字符串转换为字节数组，bytes2Hex的逆运算
	 * 
	 * @param hex
	 * @return byte[]
	 */
	public static byte[] hex2Bytes(String hex){
		if(hex == null) return null;
		byte[] bytes = new byte[hex.length() / 2];
		for(int i=0;i<bytes.length;i++){
			bytes[i] = (byte)Integer.parseInt(hex.substring(i * 2,i * 2 + 2),16);
		}
		return bytes;
	}

	/**
	 * 将字符串转换为long，为空或不是数字时返回缺省值
	 * 
	 * @param in
	 * @param defaultValue
	 * @return long
	 */
	public static long parseLong(String in,long defaultValue){
		try {
			return Long.parseLong(in.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * 将字符串转换为double，为空或不是数字时返回缺省值
	 * 
	 * @param in
	 * @param defaultValue
	 * @return double
	 */
	public static double parseDouble(String in,double defaultValue){
		try {
			return Double.parseDouble(in.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * 判断字符串中的每一个字符是否都是合法字符
	 * 
	 * @param in
	 * @param legalChars 合法字符
	 * @return boolean
	 */
	public static boolean isLegal(String in,String legalChars){
		if(in == null || legalChars == null) return false;
		for(int i=0;i<in.length();i++){
			if(legalChars.indexOf(in.charAt(i)) < 0) return false;
		}
		return true;
	}

	/**
	 * 判断字符串中是否包含非法字符
	 * 
	 * @param in
	 * @param illegalChars 非法字符
	 * @return boolean
	 */
	public static boolean isIllegal(String in,String illegalChars){
		if(in == null || illegalChars == null) return false;
		for(int i=0;i<in.length();i++){
			if(illegalChars.indexOf(in.charAt(i)) >= 0) return true;
		}
		return false;
	}

	/**
	 * 判断是否是邮件地址
	 * 
	 * @param in
	 * @return boolean
	 */
	public static boolean isEmail(String in){
		return in != null && EMAIL.matcher(in.trim()).matches();
	}
}
