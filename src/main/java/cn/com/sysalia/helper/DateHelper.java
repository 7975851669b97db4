package cn.com.sysalia.helper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 日期处理帮助类，是一个无状态类。
 * </p>
 */
public class DateHelper {

	private DateHelper(){

	}

	/**
	 * 判断字符串是否是按指定格式书写的有效日期，如"2024-02-30"不是有效的yyyy-MM-dd日期
	 * 
	 * @param value 日期字符串
	 * @param format 日期格式，参见SimpleDateFormat
	 * @return boolean
	 */
	public static boolean isDateFormat(String value,String format){
		if(value == null || format == null) return false;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		Date date = sdf.parse(value,new ParsePosition(0));
		return date != null && sdf.format(date).equals(value);
	}

	/**
	 * 按指定格式输出日期
	 * 
	 * @param date
	 * @param format 日期格式，参见SimpleDateFormat
	 * @return String
	 */
	public static String toString(Date date,String format){
		return new SimpleDateFormat(format).format(date);
	}
}
