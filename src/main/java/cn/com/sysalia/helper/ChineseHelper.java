/*
 * Builds an upper-case initials string by taking, for each char, the first letter of pinyin4j's
 * first Hanyu Pinyin reading, or the given default text when the char has no reading.
 */
package cn.com.sysalia.helper;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ChineseHelper {
	
	/**
	 * 获取一个汉字的全部拼音首字母。缺省发现非汉字则返回空
	 * 
	 * @param in 汉字
	 * @return
	 */
	 public static String getAllFirstLetter(String in){
		 return getAllFirstLetter(in,"");
	 }
	 
	 /**
	  * 获取一个汉字的全部拼音首字母。发现非汉字则按照自定义符号进行替代
	  * 
	  * @param in
	  * @param defaultValue
	  * @return
	  */
	 public static String getAllFirstLetter(String in,String defaultValue){
		 String convert = "";
		 
		 // Walks char by char, so a character outside the Basic Multilingual Plane is looked up as
		 // two separate halves.
		 for(int j=0; j <in.length(); j++){
			 char word = in.charAt(j);
			 
			 String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			 
			 if(pinyinArray != null){
				 // Only the first reading counts for characters with several; with the empty
				 // default, "Tester春风" gives "CF", since Latin letters have no reading.
				 convert += pinyinArray[0].charAt(0);
			 }else{
				 convert += defaultValue;
			 }
		 }
		 
		 // The whole result is upper-cased, including any defaultValue text.
		 return convert.toUpperCase();
	 } 
	 
	 public static void main(String[] args){
	 	System.out.println("'瑜伽'的拼音首字母为："+getAllFirstLetter("瑜伽"));
	 	System.out.println("'蜥蜴'的拼音首字母为："+getAllFirstLetter("蜥蜴馬"));
	 	System.out.println("Tester春风的全部字母的拼音字母是："+getAllFirstLetter("Tester春风"));
	 }
}
