/*
 * Computes CRC-32 checksums of streams, URLs, URL strings, files, file names, strings and byte
 * arrays, with each entry point opening its source and passing it on to the InputStream or byte[]
 * overload. Failures are caught, logged when debug is set, and turned into a return of 0, so 0 may
 * mean either an error or a real checksum of 0.
 */
package cn.com.sysalia.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.zip.CRC32;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CRCHelper
 *
 */
public class CRCHelper {
	
	private static final Log logger = LogFactory.getLog(cn.com.sysalia.helper.CRCHelper.class);
	
	/**
	 * Public switch read in every catch; false silences the error logs but does not change the 0
	 * return.
	 */
	public static boolean debug = true;
	
	/**
	 * 根据InputStream获取
	 * 
	 * @param is
	 * @return
	 */
	public static long getCRCValue(InputStream is){
		long crcValue = 0;
		
		try {
			CRC32 c = new CRC32();
			// Reads 1024-byte chunks until read returns -1, feeding only the bytes actually read
			// into the checksum.
			byte[] data = new byte[1024];
			int length = 0;
			while((length = is.read(data)) != -1){//读到流的结尾，available()只是不阻塞可读的字节数
				c.update(data, 0, length);
			}
			// This method closes the stream it was given, so a caller's stream cannot be reused
			// afterwards.
			is.close();
			crcValue = c.getValue();
		} catch (IOException e) {
			if(debug) logger.error(new StringBuffer("ERROR:IOExcetpion--->").append(e.getMessage()).toString(),e);
		}
		
		return crcValue;
	}
	
	/**
	 * 远程获取URL的CRC值
	 * 
	 * @param url
	 * @return
	 */
	public static long getCRCValue(URL url){
		long crcValue = 0;
		
		try {
			// The opened stream is closed by the InputStream overload, not here.
			InputStream is = url.openConnection().getInputStream();
			
			crcValue = getCRCValue(is);
			
		} catch (IOException e) {
			if(debug) logger.error(new StringBuffer("ERROR:IOExcetpion--->").append(e.getMessage()).toString(),e);
		}
		
		return crcValue;
	}
	
	/**
	 * 根据远程的URL地址获取一个文件的CRC值
	 * 
	 * @param reqURL
	 * @return
	 */
	public static long getCRCValueByURL(String reqURL){
		long crcValue = 0;
		
		URL u;
		
		try {
			// A malformed URL raises MalformedURLException, a subclass of IOException, so the
			// catch below covers it too.
			u = new URL(reqURL);
			
			crcValue = getCRCValue(u);
			
		} catch (IOException e) {
			
			if(debug) logger.error(new StringBuffer("ERROR:IOExcetpion--->").append(e.getMessage()).toString(),e);
		}
		
		return crcValue;
	}
	
	/**
	 * 根据信息获取值
	 * 
	 * @param content
	 * @param charset
	 * @return
	 */
	public static long getCRCValueByContent(String content,String charset){
		long crcValue = 0;
		
		try {
			byte[] datas = null;
			
			// When StringHelper.isEmpty reports no charset, getBytes() encodes with the platform
			// default, so the checksum can differ between machines.
			if(StringHelper.isEmpty(charset)){
				datas = content.getBytes();
			}else{
				datas = content.getBytes(charset);
			}
			
			crcValue = getCRCValue(datas);
		} catch (UnsupportedEncodingException e) {
			// The exception goes into the message text rather than as the throwable argument, so
			// this log carries no stack trace.
			if(debug) logger.error(new StringBuffer("ERROR:UnsupportedEncodingException--->").append(e).toString());
		}
		
		return crcValue;
	}
	
	/**
	 * 根据byte[]获取
	 * 
	 * @param content
	 * @return
	 */
	public static long getCRCValue(byte[] content){
		long crc = 0;
		
		// A null array yields 0 instead of an exception.
		if(content != null){
			CRC32 c = new CRC32();
			c.update(content);
			crc = c.getValue();
			c=null;
		}
		
		return crc;
	}
	
	/**
	 * 根据File获取
	 * 
	 * @param file
	 * @return
	 */
	public static long getCRCValue(File file){
		long crc32Value = 0;
		
		try {
			FileInputStream fis = new FileInputStream(file);
			// Only opening the file can fail here; read errors are handled inside the stream
			// overload.
			crc32Value = getCRCValue(fis);
			
		} catch (FileNotFoundException e) {
			if(debug) logger.error(new StringBuffer("ERROR:FileNotFoundException--->").append(e.getMessage()).toString(),e);
		}
		
		return crc32Value;
	}
	
	/**
	 * 根据文件名获取
	 * 
	 * @param fileName
	 * @return
	 */
	public static long getCRCValue(String fileName){
		long crc32Value = 0;
		
		try {
			FileInputStream fis = new FileInputStream(fileName);
			crc32Value = getCRCValue(fis);
			
		} catch (FileNotFoundException e) {
			if(debug) logger.error(new StringBuffer("ERROR:FileNotFoundException--->").append(e.getMessage()).toString(),e);
		}
		
		return crc32Value;
	}
}
