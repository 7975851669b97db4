/*
 * Rejects a field whose string value contains a character from a configured set of forbidden
 * characters. The set arrives through setIllegalChars from the illegalChars param. validate reads
 * the named field, skips empty values and lets StringHelper.isIllegal decide, adding a field error
 * when it returns true.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 需要指定非法字符，如果包含非法字符验证不通过；否则验证通过<br/><br/>
 * 用法：
 *  
 * &lt;field-validator type="illegalString"/gt;
 *         &lt;param name="illegalChars"&gt;'"*@%^&amp;&lt;&gt;&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 * 
 * <br/><br/>
 * @see cn.com.sysalia.helper.StringHelper
 */
public class IllegalStringFieldValidator extends FieldValidatorSupport {
	
	private static final Log logger = LogFactory.getLog(IllegalStringFieldValidator.class);
	
	/**
	 * Stays null until the illegalChars param is supplied; validate passes it to
	 * StringHelper.isIllegal as it is.
	 */
	private String illegalChars = null;
	
	public void setIllegalChars(String illegalChars) {
		this.illegalChars = illegalChars;
	}
	public String getIllegalChars() {
		return illegalChars;
	}
	
	public void validate(Object object) throws ValidationException {
		
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";illegalChars=").append(getIllegalChars());
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		// Not negated, unlike the legal-characters check: a true result is what rejects the value.
		if (StringHelper.isIllegal((String) value, getIllegalChars())) {
			addFieldError(fieldName, object);
		}
		
	}

}
