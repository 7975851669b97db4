/*
 * Keeps one lazily created cache per class name, or per class name and key, in a shared static
 * map, and syncs any instance that reports itself expired before returning it. Both getCache
 * overloads create instances by double-checked locking on one global LOCK, using the class's
 * no-arg constructor. clear removes a whole class entry or a single keyed entry.
 */
package cn.com.sysalia.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 时序缓存对象管理工厂方法
 * <p/>
 * TimeCache
 *
 */
public class TimeCacheManager {

	private static final Object LOCK = new Object();
	private static final Log logger = LogFactory.getLog(cn.com.sysalia.cache.TimeCacheManager.class);
	
	/**
	 * Each value is either a TimeCache or a nested Map of keyed caches, depending on which
	 * getCache overload first stored that class name, so a class should be reached through one
	 * overload only or the cast fails.
	 */
	private static Map caches = Collections.synchronizedMap(new HashMap());
	
	/**
	 * 从缓存中获取一个对象，如果当前没有这个缓存对象则会创建一个，以保证每个class类只有一个缓存对象再存在便于系统管理
	 * 
	 * 当对象从缓存中拿出或者放入缓存中的时候会进行一次过期的判断，如果发现过期则会及时进行数据的同步
	 * 
	 * @param clazz
	 * @return
	 */
	public static TimeCache getCache(Class clazz){
		TimeCache cache = (TimeCache)caches.get(clazz.getName());
		
		if(cache==null){
			synchronized(LOCK){
				try {
					// Re-read under the lock so two threads that both saw null create just one
					// instance.
					cache = (TimeCache)caches.get(clazz.getName());
					if(cache==null){
						cache = (TimeCache)Class.forName(clazz.getName()).newInstance();
						caches.put(clazz.getName(), cache);
					}
				} catch (InstantiationException e) {
					// Reflection failures are only logged; cache stays null and the caller
					// receives null.
					logger.error("ERROR:InstantiationException-->"+e.getMessage(),e);
				} catch (IllegalAccessException e) {
					logger.error("ERROR:IllegalAccessException-->"+e.getMessage(),e);
				} catch (ClassNotFoundException e) {
					logger.error("ERROR:ClassNotFoundException-->"+e.getMessage(),e);
				}
			}
		}
		
		// The check runs on hits and misses alike, and a fresh instance whose time was never set
		// counts as expired, so it syncs before its first use.
		if(cache!=null && cache.isExpired()){
			cache.doSync();
		}
		
		return cache;
	}
	
	/**
	 * 从缓存中获取一个对象，如果当前没有这个缓存对象，则会创建这个缓存对象。这个获取主要实现了带主键信息的获取，通过key和cache的组合来实现一个缓存在容器中存在是唯一的
	 * 
	 * 当对象从缓存中拿出或者放入缓存中的时候会进行一次过期的判断，如果发现过期则会及时进行数据的同步
	 * 
	 * @param clazz
	 * @param key
	 * @return
	 */
	public static TimeKeyCache getCache(Class clazz,String key){
		TimeKeyCache cache = null;
		
		String clazzName = clazz.getName();
		
		Map cacheMap = (Map)caches.get(clazzName);
		
		if(cacheMap == null){
			synchronized(LOCK){
				cacheMap = (Map)caches.get(clazzName);
				if(cacheMap == null){
					cacheMap = Collections.synchronizedMap(new HashMap());
					caches.put(clazzName,cacheMap);
				}
			}
			
		}
		
		cache = (TimeKeyCache)cacheMap.get(key);
		
		if(cache==null){
			synchronized(LOCK){
				try {
					cache = (TimeKeyCache)cacheMap.get(key);
					if(cache==null){
						cache = (TimeKeyCache)Class.forName(clazzName).newInstance();
						// The key is set before the instance is put in the map, so a thread that
						// finds it there sees it already keyed.
						cache.setKey(key);
						cacheMap.put(key,cache);
					}
				} catch (InstantiationException e) {
					logger.error("ERROR:InstantiationException-->"+e.getMessage(),e);
				} catch (IllegalAccessException e) {
					logger.error("ERROR:IllegalAccessException-->"+e.getMessage(),e);
				} catch (ClassNotFoundException e) {
					logger.error("ERROR:ClassNotFoundException-->"+e.getMessage(),e);
				}
			}
		} 
		
		if(cache!=null&&cache.isExpired()){
			cache.doSync();
		}
		
		return cache;
	}
	
	/**
	 * 清除单一缓存对象
	 * @param clazz
	 */
	public static void clear(Class clazz){
		String clazzName = clazz.getName();
		// Keyed caches live under the same class name, so this also discards every key of that
		// class at once.
		caches.remove(clazzName);
	}
	
	/**
	 * 清除带主键的缓存对象
	 * @param clazz
	 * @param key
	 */
	public static void clear(Class clazz,String key){
		String clazzName = clazz.getName();
		Map cacheMap = (Map)caches.get(clazzName);
		if(cacheMap != null){
			cacheMap.remove(key);
		}
	}
}
