/*
 * Checks that a field's string value parses in a configurable date format, defaulting to
 * yyyy-MM-dd, and records a field error when it does not. The framework sets format from the param
 * element through setFormat, then calls validate with the object being checked. validate reads the
 * named field, skips empty values and leaves the format test to DateHelper.isDateFormat.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.DateHelper;
import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日期格式，可以指定格式类型，默认为yyyy-MM-dd<br/>
 * 
 * 用法：
 *  
 * &lt;field-validator type="dateFormat"/gt;
 *         &lt;param name="format"&gt;yyyyMMdd&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 * 
 * <br/><br/>
 * @see cn.com.sysalia.helper.DateHelper
 */
public class DateFormatFieldValidator extends FieldValidatorSupport {
	
	private static final Log logger = LogFactory.getLog(DateFormatFieldValidator.class);
	
	//指定日期格式, 默认为yyyy-MM-dd
	private String format = "yyyy-MM-dd";
	
	public void setFormat(String format) {
		this.format = format;
	}
	public String getFormat() {
		return format;
	}	
	
	public void validate(Object object) throws ValidationException {
		
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";format=").append(getFormat());
			debug.append("]");
			logger.debug(debug.toString());
		}
		
		// The cast assumes a String field; any other value type throws ClassCastException before
		// any check runs.
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		if (!DateHelper.isDateFormat((String) value, getFormat())) {
			addFieldError(fieldName, object);
		}
		
	}
	
}
