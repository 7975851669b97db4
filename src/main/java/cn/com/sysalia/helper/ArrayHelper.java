/*
 * Static membership tests for Integer and String arrays and lists, plus subtraction of one array
 * from another that keeps the first array's order and duplicates. Null or empty inputs
 * short-circuit to false, to null, or to the first array unchanged.
 */
package cn.com.sysalia.helper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p/>
 * ArrayHelper
 * 
 */
public class ArrayHelper {
	
	/**
	 * 判断数据中是否包含某一个数值
	 * 
	 * @param in
	 * @param value
	 * @return
	 */
	public static boolean isContains(Integer[] in,Integer value){
		if(in==null||in.length<=0||value==null) return false;
		
		for(int i=0;i<in.length;i++){
			// Compares by intValue, so a null element reached in the array throws
			// NullPointerException.
			if(in[i].intValue()==value.intValue()){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断数据中是否包含某一个字符串
	 * 
	 * @param in
	 * @param value
	 * @return
	 */
	public static boolean isContains(String[] in,String value){
		if(in==null||in.length<=0||value==null) return false;
		
		for(int i=0;i<in.length;i++){
			// Calling equals on the known non-null value lets null elements be passed over without
			// error.
			if(value.equals(in[i])){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断数据中是否包含某一个数值
	 * 
	 * @param in
	 * @param value
	 * @return
	 */
	public static boolean isContains(List in,Integer value){
		if(in==null||in.size()<=0||value==null) return false;
		
        Iterator it = in.iterator();
        
        while(it.hasNext()){
        	Integer i = (Integer)it.next();
        	// Each element is cast, so a list holding anything but Integers throws
        	// ClassCastException, and a null element throws NullPointerException.
        	if(i.equals(value)) return true;
        }
		
		return false;
	}
	
	/**
	 * 判断数据中是否包含某一个字符串
	 * 
	 * @param in
	 * @param value
	 * @return
	 */
	public static boolean isContains(List in,String value){
		if(in==null||in.size()<=0||value==null) return false;
		
        Iterator it = in.iterator();
        
        while(it.hasNext()){
        	String i = (String)it.next();
        	// Same casting rule as the Integer version: only String elements, none of them null.
        	if(i.equals(value)) return true;
        }
		
		return false;
	}
	
	/**
	 * 从数组1中将数组2中的元素进行去除，返回去除后的数组
	 * 
	 * @param in1
	 * @param in2
	 * @return
	 */
	public static Integer[] subtract(Integer[] in1,Integer[] in2){
		if(in1==null||in1.length<=0) return null;
		// With nothing to remove the same array object comes back, not a copy; an empty first
		// array gives null rather than an empty array.
		if(in2==null||in2.length<=0) return in1;
		
		List tmp = new LinkedList();
		
		for(int i=0;i<in1.length;i++){
			// Each element costs a linear scan of in2, so the work grows as in1.length times
			// in2.length.
			if(!isContains(in2,in1[i])) tmp.add(in1[i]);
		}
		
		// toArray yields Object[], so elements are copied one by one into a typed array.
		Object[] tmp2 = tmp.toArray();
		Integer[] out = new Integer[tmp2.length];
		
		for(int i=0;i<out.length;i++){
			out[i] = (Integer)tmp2[i];
		}
		
		return out;
	}

	/**
	 * 从数组1中将数组2中的元素进行去除，返回去除后的数组
	 * 
	 * @param in1
	 * @param in2
	 * @return
	 */
	public static String[] subtract(String[] in1,String[] in2){
		if(in1==null||in1.length<=0) return null;
		if(in2==null||in2.length<=0) return in1;
		
		List tmp = new LinkedList();
		
		for(int i=0;i<in1.length;i++){
			// Order and repeats of in1 are kept: {"a","b","a"} minus {"b"} gives {"a","a"}.
			if(!isContains(in2,in1[i])) tmp.add(in1[i]);
		}
		
		Object[] tmp2 = tmp.toArray();
		String[] out = new String[tmp2.length];
		
		for(int i=0;i<out.length;i++){
			out[i] = (String)tmp2[i];
		}
		
		return out;
	}

	/**
	 * Demo: {1,2,3,4} minus {2,5,6} leaves 1,3,4, and the reverse leaves 5,6.
	 */
	public static void main(String[] args){
		String[] in1 = {"1","2","3","4"};
		String[] in2 = {"2","5","6"};
		
		System.out.println(StringHelper.toString(subtract(in1,in2)));
		System.out.println(StringHelper.toString(subtract(in2,in1)));
	}
}
