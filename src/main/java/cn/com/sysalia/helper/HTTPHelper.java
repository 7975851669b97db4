/*
 * Sends HTTP requests through HttpURLConnection. One method returns the raw response stream of a
 * plain request. The other sets the method and headers, writes an optional body, and reads the
 * whole response into a string, using one charset for both directions.
 */
package cn.com.sysalia.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP请求帮助类，使用java.net.HttpURLConnection完成请求
 */
public class HTTPHelper {

	private HTTPHelper(){

	}

	/**
	 * 以GET方式请求URL，返回响应内容的输入流
	 * 
	 * @param url HTTP URL
	 * @return InputStream
	 * @throws IOException 请求失败(包括404等错误响应)
	 */
	public static InputStream getURLInputStream(String url) throws IOException {
		// No request method is set, so the connection's default GET is used; the caller is
		// responsible for closing the returned stream.
		HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
		return conn.getInputStream();
	}

	/**
	 * 发送HTTP请求，返回响应内容
	 * 
	 * @param url HTTP URL
	 * @param method 请求方式，如GET、POST
	 * @param content 请求体，为null时不发送
	 * @param charset 请求体和响应内容的字符集，为null时使用系统缺省字符集
	 * @param headers 请求头，为null时不设置
	 * @return String 响应内容
	 * @throws IOException
	 */
	public static String httpSend(String url,String method,String content,String charset,Map headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
		conn.setRequestMethod(method);
		if(headers != null){
			Iterator it = headers.keySet().iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				conn.setRequestProperty(key,(String)headers.get(key));
			}
		}
		// doOutput must be set before getOutputStream; with content null no body is written, even
		// for POST.
		if(content != null){
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(charset == null ? content.getBytes() : content.getBytes(charset));
			os.close();
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int result = -1;
		// Copies 1024-byte chunks until read returns -1, so a 2500-byte response takes three
		// reads.
		while((result = is.read(buff)) != -1){
			out.write(buff,0,result);
		}
		is.close();
		return charset == null ? out.toString() : out.toString(charset);
	}
}
