/*
 * Maps dotted IPv4 strings to location records loaded once from the classpath resource
 * /ipaddress.txt. The static block parses each line into an IPRange and an IPArea kept at the same
 * index of two parallel arrays. getIPArea converts the address with string2Long and
 * binary-searches the ranges, relying on IPRange.compareTo to match the range that contains it.
 * string2Long and long2String convert between the dotted form and its numeric value.
 */
package cn.com.sysalia.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IP(地址)工具类
 */

public class IPAddressHelper{
    
    public static boolean debug = true;
    /**
     * Kept in file order; Arrays.binarySearch only finds entries if the resource lists ranges in
     * ascending, non-overlapping order.
     */
    private static IPRange[] ranges=null;
    /**
     * Parallel to ranges: areas[i] describes ranges[i].
     */
    private static IPArea[] areas=null;
    
    private static final Log logger = LogFactory.getLog(IPAddressHelper.class);
	
    static{
        BufferedReader br=null;
        try {
            br=new BufferedReader(new InputStreamReader(IPAddressHelper.class.getResourceAsStream("/ipaddress.txt")));
            String data=null;
            List rangeList=new ArrayList();
            List areaList=new ArrayList();
            do{
                data=br.readLine();
                // This break ends the whole load, so lines after the first rejected one are never
                // read.
                if(StringHelper.isEmpty(data)){
                    break;
                }
                String[] datas=data.toString().split(";");
                // Fields are start;end;country;province;city;bear; lines with fewer than six are
                // skipped and extra fields are ignored.
                if(datas.length<6){
                    continue;
                }
				IPRange range = new IPRange();
				IPArea area = new IPArea();
				range.setAddress1(string2Long(datas[0]));
				range.setAddress2(string2Long(datas[1]));
                area.setCountry(datas[2]);
                area.setProvince(datas[3]);
                area.setCity(datas[4]);
                area.setBear(datas[5]);
                rangeList.add(range);
                areaList.add(area);                    
            }while(data!=null);
            Object[] rangeArray=rangeList.toArray();
            Object[] areaArray=areaList.toArray();
            // Both arrays take the range count because every accepted line adds to both lists,
            // which keeps the indexes aligned.
            ranges=new IPRange[rangeArray.length];
            areas=new IPArea[rangeArray.length];
            for(int i=0;i<ranges.length;i++){
                ranges[i]=(IPRange)rangeArray[i];
                areas[i]=(IPArea)areaArray[i];
            }
        } catch (IOException ioe) {
            if(debug){
                logger.info("IOException:-->" + ioe.getMessage(), ioe);
            }
        }finally{
            try {
                if(br!=null){
                    br.close();
                }
            } catch (IOException ioe) {
                if(debug){
                    logger.info("IOException:-->" + ioe.getMessage(), ioe);
                }
            }
        }
    }
    

	/**
	 * 通过IP地址(x.x.x.x)获取代表该IP的(国家/区域)信息
	 * 
	 * @param address IP地址
	 * @return IPArea
	 * @see IPArea
	 */
    public static IPArea getIPArea(String address){
        // The key is a one-address range, so compareTo returns 0 against any loaded range that
        // contains it.
        IPRange range=new IPRange();
        long value=string2Long(address);
        range.setAddress1(value);
        range.setAddress2(value);
        int index=Arrays.binarySearch(ranges, range);
        // A negative index means no loaded range covers the address.
        if(index>=0){
            return areas[index];
        }else{
            return null;
        }
    }
    
    /**
	 * 将IP字符串地址转换成整数值
	 * @param address IP地址
	 * @return long
	 */
	public static long string2Long(String address) {
		if(StringHelper.isEmpty(address)){
			return 0;
		}
		String[] letters=address.split("\\.");
        // Fewer than four dot-separated parts give 0.
        if(letters.length < 4){
            return 0;
        }
		long y = StringHelper.parseLong(letters[0],0)*256*256*256+StringHelper.parseLong(letters[1],0)*256*256+StringHelper.parseLong(letters[2],0)*256 + StringHelper.parseLong(letters[3],0);
		return y;
	}
	
    
	/**
	 * 将IP整数值转换成字符串地址
	 * @param address 整数型IP值
	 * @return String IP地址
	 */
	public static String long2String(long address) {
        long temp1=address/256;
        String t1 = String.valueOf(address-temp1*256);
		long temp2=temp1/256;
        String t2 = String.valueOf(temp1-temp2*256);
		long temp3=temp2/256;
        String t3 = String.valueOf(temp2-temp3*256);
        String t4 = String.valueOf(temp3);
		return t4 + "." + t3 + "." + t2 + "." + t1;
	}
    
    public static void main(String[] args){
        // Manual check that prints the record found for one sample address, or null.
        IPArea area=getIPArea("203.0.113.206");
        System.out.println("area=" + area);
        if(area!=null){
            System.out.println("country=" + area.getCountry());
            System.out.println("province=" + area.getProvince());
            System.out.println("city=" + area.getCity());
            System.out.println("bear=" + area.getBear());
        }
    }
    
}
