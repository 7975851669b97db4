/*
 * Abstract cache stamped with the time of its last successful sync; subclasses supply sync() and a
 * lifecycle in milliseconds, and isExpired() compares the stamp's age against that lifecycle.
 */
package cn.com.sysalia.cache;

import java.util.Date;

public abstract class TimeCache{
	
	/**
	 * 同步数据的方法，这里定义为子类的虚方法，需要子类去实现
	 * @return 返回获取数据是否成功的结果，如果执行成功则会设置当前类的setTime()
	 */
	protected abstract boolean sync();
	
	public void doSync(){
		boolean isSync = sync();
		// The stamp moves only on success, so a failed sync leaves the cache expired.
		if(isSync) this.setTime(new Date(System.currentTimeMillis()));
	}
	
	private Date time = null;
	
	public void setTime(Date time){
		this.time = time;
	}
	public Date getTime(){
		return this.time;
	}
	
	/**
	 * 定义当前时间的最长生命周期是多长时间，用该方法去定义
	 * @return
	 */
	public abstract long getLifeCycle();
	
	/**
	 * 判断当前类中的内容是否已经过期
	 * @return
	 */
	public boolean isExpired(){
		if(getTime()==null) return true;
		
		// Age must strictly exceed the lifecycle; with a lifecycle of 60000, a stamp exactly 60000
		// ms old is still fresh.
		if((System.currentTimeMillis() - getTime().getTime()) > getLifeCycle()) return true;
		
		return false;
	}
	
	/**
	 * Millisecond units matching what isExpired compares; ONE_DAY works out to 86,400,000.
	 */
	public static long ONE_SECOND = 1000;
	public static long ONE_MINUTE = 60 * ONE_SECOND;
	public static long ONE_HOUR = 60 * ONE_MINUTE;
	public static long ONE_DAY = 24 * ONE_HOUR;
}
