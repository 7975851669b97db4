/*
 * Checks the character length of a field's string value against optional minLength and maxLength
 * params. It adds a field error when the value is too short or too long. validate reads the named
 * field, casts it to String, skips empty values and then applies each bound on its own.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用于验证字段的字符串长度；用户可以设置最大或是最小的字符串长度<br/><br/>
 * 
 * 用法
 * 
 * &lt;field-validator type="length"/gt;
 *         &lt;param name="minLength"&gt;4&lt;/param&gt;
 *         &lt;param name="maxLength"&gt;6&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 *     &lt;field name="testString"&gt;
 *         &lt;field-validator type="length"/gt;
 *             &lt;param name="minLength"&gt;5&lt;/param&gt;
 *             &lt;message key="errorMessageKey"/&gt;
 *          &lt;/field-validator&gt;
 *     &lt;/field&gt;
 * 
 * <br/><br/>
 * 
 * * 说明：
 *  <br/>1、如果设置了maxLength值，如果长度大于maxLength，返回错误
 *  <br/>2、如果设置了minLength值，如果长度小于minLength，返回错误
 */
public class LengthStringFieldValidator extends FieldValidatorSupport {
	
	private static final Log logger = LogFactory.getLog(LengthStringFieldValidator.class);

	/**
	 * Zero or below disables the lower bound, so the default of 0 means no minimum.
	 */
	private int minLength = 0;
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}
	public int getMinLength() {
		return minLength;
	}
	
	private int maxLength = 0;
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	public int getMaxLength() {
		return maxLength;
	}
	
	public void validate(Object object) throws ValidationException {
	
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";minLength=").append(getMinLength());
			debug.append(";maxLength=").append(getMaxLength());
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		String input = (String) value;
		
		if (StringHelper.isEmpty(input)) {
			return;// 空值不作检查
		}
		// Length is String.length(), which counts UTF-16 code units; with minLength 4, "abc" fails
		// here.
		if (getMinLength() > 0 && input.length() < getMinLength()) {
			addFieldError(fieldName, object);
		}
		// The upper bound applies only when it is positive and not below minLength. With minLength
		// 4 and maxLength 6, "abcdefg" fails. With minLength 8 and maxLength 6, this check is
		// skipped and only the lower bound acts.
		if (getMaxLength() > 0 && getMaxLength() >= getMinLength() && input.length() > getMaxLength()) {
			addFieldError(fieldName, object);
		}
	}
}
