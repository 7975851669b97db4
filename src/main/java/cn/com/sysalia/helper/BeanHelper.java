/*
 * Renders a bean as text by taking each field declared on its class and calling the matching
 * public no-arg get-prefixed getter, giving name=value pairs inside brackets with a comma after
 * each pair, including the last. getProperty fetches one value the same way but lets every
 * reflection failure reach the caller. Fields without a reachable getter are skipped, with an
 * optional warning.
 */
package cn.com.sysalia.helper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BeanHelper
 *
 */
public class BeanHelper {
	private static final Log logger = LogFactory.getLog(cn.com.sysalia.helper.BeanHelper.class);

	private BeanHelper(){
		
	}
	
	public static String toString(Object bean){
		return toString(bean,false);
	}
	
	public static String toString(Object bean,String[] ignoreFields){
		return toString(bean,false,ignoreFields);
	}
	
	public static String toString(Object bean,boolean showWarnings,String[] ignoreFields){
		StringBuffer desc = new StringBuffer();
		
		desc.append("[");
		
		// Only the bean's own declared fields are listed, not inherited ones; a null bean throws
		// NullPointerException.
		Class clazz = bean.getClass();
		
		Field[] fields = clazz.getDeclaredFields();
		
		for(int i=0;i<fields.length;i++){
			Field field = fields[i];
			// A Field just returned by getDeclaredFields reports false here whatever its
			// modifiers, so fields normally go on to the getter lookup.
			if(!field.isAccessible()){
				String fieldName = field.getName();
				// ignoreFields matches exact field names.
				if(ignoreFields != null && ArrayHelper.isContains(ignoreFields,fieldName)){
					continue;
				}
				// Only a get-prefixed getter is looked up, so a field read through any other
				// method name is skipped.
				String methodName = new StringBuffer("get").append(StringHelper.upperFirstChar(fieldName)).toString();
				try {
					Method method = clazz.getMethod(methodName,null);
					// The name is appended only once the getter is found, but if the getter itself
					// throws, name= stays in the text with no value or comma.
					desc.append(fieldName).append("=");
					desc.append(method.invoke(bean,null));
					desc.append(",");
				} catch (NoSuchMethodException e) {
					if(showWarnings) logger.warn(new StringBuffer("toString(").append(bean.getClass().getName()).append("):NoSuchMethodException-->").append(e.getMessage()).toString());
				} catch (IllegalArgumentException e) {
					if(showWarnings) logger.warn(new StringBuffer("toString(").append(bean.getClass().getName()).append("):IllegalArgumentException-->").append(e.getMessage()).toString());
				} catch (IllegalAccessException e) {
					if(showWarnings) logger.warn(new StringBuffer("toString(").append(bean.getClass().getName()).append("):IllegalAccessException-->").append(e.getMessage()).toString());
				} catch (InvocationTargetException e) {
					if(showWarnings) logger.warn(new StringBuffer("toString(").append(bean.getClass().getName()).append("):InvocationTargetException-->").append(e.getMessage()).toString());
				}
			}
		}
		
		desc.append("]");
		
		return desc.toString();
	}
	
	public static String toString(Object bean,boolean showWarnings){
		return toString(bean,showWarnings,null);
	}
	
	/**
	 * Throws NoSuchMethodException when no public no-arg getter of the built name exists.
	 */
	public static Object getProperty(Object bean,String propertyName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		String methodName = new StringBuffer("get").append(StringHelper.upperFirstChar(propertyName)).toString();
		Method method = bean.getClass().getMethod(methodName,null);
		return method.invoke(bean,null);
	}
}
