/*
 * Holds the country, province, city and bear text that IPAddressHelper reads from one line of the
 * address resource, with plain getters and setters; every field starts as null and toString
 * delegates to BeanHelper.
 */
package cn.com.sysalia.helper;

 /**
 * IP识别到的区域信息类
 */
public class IPArea {
    
    private String country=null;
    public void setCountry(String country){
        this.country=country;
    }
    public String getCountry(){
        return country;
    }
    
    private String province=null;
    public void setProvince(String province){
        this.province=province;
    }
    public String getProvince(){
        return province;
    }
    
    private String city=null;
    public void setCity(String city){
        this.city=city;
    }
    public String getCity(){
        return city;
    }

    private String bear=null;
    public void setBear(String bear){
        this.bear=bear;
    }
    public String getBear(){
        return bear;
    }
    
    public String toString(){
        return BeanHelper.toString(this);
    }
}
