/*
 * Holds an inclusive span of numeric IPv4 addresses, address1 to address2, ordered so
 * Arrays.binarySearch can find the span that contains a single-address key.
 */
package cn.com.sysalia.helper;

/**
 * IP地址范围(可用于比较两个Bean实例的大小)
 *
 */

public class IPRange implements Comparable{

    private long address1=0l;
    public void setAddress1(long address1){
        this.address1=address1;
    }
    public long getAddress1(){
        return address1;
    }
    
    private long address2=0l;
    public void setAddress2(long address2){
        this.address2=address2;
    }
    public long getAddress2(){
        return address2;
    }
    
	/**
	 * toString
	 *
	 * @return String
	 */
    public String toString(){
        return BeanHelper.toString(this);
    }
    
	/** 
	 * 比较大小(可用于二分查找的比较)
	 *
	 * @param in 另外一个参照对象
	 * @return int 0=一样;1=上部Range;-1=下部Range
	 */
    public int compareTo(Object in){
		// Called on the array element with the key as argument: 0 if the key lies within this
		// span, 1 if it starts below, -1 if it ends above or is not an IPRange.
		if(in instanceof IPRange){
			IPRange range=(IPRange)in;
			if(range.getAddress1()>=this.getAddress1() && range.getAddress2()<=this.getAddress2()){
				return 0;
			}else if(range.getAddress1()<this.getAddress1()){
                return 1;
            }else if(range.getAddress2()>this.getAddress2()){
                return -1;
            }
		}
        return -1;
    }
}
