/*
 * Gives a TimeCache subclass a string key, stored per instance and read back through plain
 * accessors.
 */
package cn.com.sysalia.cache;

/**
 * 带主键的时序缓存对象，同一个类按key各有一个缓存对象，子类的sync()按getKey()同步数据
 * 
 * @see TimeCacheManager#getCache(Class, String)
 */
public abstract class TimeKeyCache extends TimeCache{

	private String key = null;

	public void setKey(String key){
		this.key = key;
	}
	public String getKey(){
		return this.key;
	}
}
