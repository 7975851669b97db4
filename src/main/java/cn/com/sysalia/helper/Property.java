/*
 * Holds a name and value pair that the constructor fixes; there are no setters to change them
 * afterwards.
 */
package cn.com.sysalia.helper;

/**
 * 一个配置属性(名称和值)
 */
public class Property {

	private String name = null;
	public String getName(){
		return name;
	}

	private String value = null;
	public String getValue(){
		return value;
	}

	public Property(String name,String value){
		this.name = name;
		this.value = value;
	}
}
