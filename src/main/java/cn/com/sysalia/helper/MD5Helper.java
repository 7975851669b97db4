/*
 * Computes MD5 digests and returns them as text through StringHelper.bytes2Hex. The String
 * overloads turn text into bytes, with the named charset or the platform default, and pass them to
 * encode(byte[]); null input gives null.
 */
package cn.com.sysalia.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MD5算法生成工具类
 */
public class MD5Helper {
    
    public static boolean debug = true;
    
    private static final Log logger = LogFactory.getLog(MD5Helper.class);

	/**
     * 对字符串进行MD5(128 bit)加密
	 * 默认采用系统采用的编码方式.
	 * 如需使用其他编码方式,请使用encode(String,String)方法
     * @param in
     * @return String
     */
    public static String encode(String in){
        // Delegates with an empty charset name, which encode(String,String) tests with
        // StringHelper.isEmpty.
        return encode(in,"");
    }
    
	/**
     * 对字符数据进行MD5(128 bit)加密
     * @param in
     * @return String
     */
    public static String encode(byte[] in){
        if(in==null){
            return null;
        }
        MessageDigest md;
        try {
            // Every Java platform must support MD5, so the catch branch should not be reached in
            // practice; a fresh MessageDigest per call means no digest state is shared between
            // calls.
            md = MessageDigest.getInstance("MD5");
            md.update(in);
            byte[] digesta = md.digest();
            return StringHelper.bytes2Hex(digesta);
        } catch (NoSuchAlgorithmException e) {
            if(debug){
                logger.error("encode(byte[]):NoSuchAlgorithmException -->" + e.getMessage());
            }
        }
        return null;
    }
	
	/**
     * 对字符串进行MD5(128 bit)加密
     * @param in
     * @param charset 字符库
     * @return String
     */
	public static String encode(String in,String charset){
		if(in==null){
            return null;
        }
		byte[] bytes=null;
        if(StringHelper.isEmpty(charset)){
            bytes=in.getBytes();
        }else{
            try{
                bytes=in.getBytes(charset);
            }catch(Exception e){
                bytes=in.getBytes();
            }
        }
        return encode(bytes);			
	}
    
    
	public static void main(String[] args){
		System.out.println(encode("946531"));
	}
}
