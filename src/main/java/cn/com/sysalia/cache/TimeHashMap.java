/*
 * Map whose entries each carry their own lifetime in milliseconds and the time they were put; get
 * hands a value back only while its lifetime has not passed and removes an expired entry on the
 * read that finds it.
 */
package cn.com.sysalia.cache;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个带有时间锁值的HASHMAP
 * 
 *
 */
public class TimeHashMap{

	class TimeValue{
		private Object value = null;
		public void setValue(Object value){
			this.value = value;
		}
		public Object getValue(){
			return this.value;
		}
		
		private long lifeCycle = 0;
		public void setLifeCycle(long lifeCycle){
			this.lifeCycle = lifeCycle;
		}
		public long getLifeCycle(){
			return this.lifeCycle;
		}
		
		private Date createTime = null;
		public void setCreateTime(Date createTime){
			this.createTime = createTime;
		}
		public Date getCreateTime(){
			return this.createTime;
		}
		
		public TimeValue(Object value,long lifeCycle,Date createTime){
			this.value = value;
			this.lifeCycle = lifeCycle;
			this.createTime = createTime;
		}
		public boolean isExpired(){
			if(getCreateTime()==null) return true;
			// A lifecycle of 0 means the entry never expires; the null-time check comes first, so
			// such an entry still counts as expired without a time.
			if(getLifeCycle() == 0) return false;
			if((System.currentTimeMillis() - getCreateTime().getTime()) > getLifeCycle()) return true;
			
			return false;
		}
	}
	
	private Map data = new HashMap();
	
	public Object get(Object key){
		TimeValue v = (TimeValue)data.get(key);
		
		if(v!=null) {
			if(v.isExpired()){
				data.remove(key);
			}else{
				return v.getValue();
			}
		}
		
		// Null here covers a missing key, an expired entry and a value stored as null alike.
		return null;
	}
	
	public void put(Object key,Object value,long lifeCycle){
		// Putting the same key again replaces the entry and restarts its clock.
		TimeValue v = new TimeValue(value,lifeCycle,new Date(System.currentTimeMillis()));
		data.put(key,v);
	}
}
