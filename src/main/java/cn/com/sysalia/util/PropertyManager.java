package cn.com.sysalia.util;

/**
 * 存放功能相关的配置属性接口
 * 
 * 
 */
public interface PropertyManager {
	/**
	 * 获取properties设置
	 * 
	 * @param key 要获取值的key
	 * 
	 * @return 返回key的值
	 */	
	String getProperty(String key);	
	/**
	 * 设置properties设置，并且存储
	 * 
	 * @param key
	 * @param value
	 */
	void setProperty(String key, String value);
	/**
	 * 设置properties设置
	 * 
	 * @param key
	 * @param value 
	 * @param isStore true：设置后存储；false：设置后不存储
	 */
	void setProperty(String key, String value, boolean isStore);
	/**
	 * 把配置象设置存储到配置文件中
	 */
	void store();
	void load();
}
