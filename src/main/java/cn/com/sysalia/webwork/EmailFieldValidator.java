/*
 * Checks that a field's string value is an e-mail address. It reads the named field from the
 * object under validation, skips empty values and leaves the address test to StringHelper.isEmail.
 * A failure adds a field error carrying the configured message.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 邮件地址格式验证<br/>
 * 
 * 用法：
 *  
 * &lt;field-validator type="emailFormat"/gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 * 
 * <br/><br/>
 * @see cn.com.sysalia.helper.StringHelper
 */
public class EmailFieldValidator extends FieldValidatorSupport {
	
	private static final Log logger = LogFactory.getLog(EmailFieldValidator.class);

	public void validate(Object object) throws ValidationException {
		
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		// Empty input passes, so whether a blank value is allowed must be enforced by another
		// validator. The cast throws ClassCastException for a non-String value.
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		if (!StringHelper.isEmail((String) value)) {
			addFieldError(fieldName, object);
		}
		
	}
	
}
