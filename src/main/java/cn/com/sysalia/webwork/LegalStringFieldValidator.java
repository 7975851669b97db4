/*
 * Accepts a field only when StringHelper.isLegal approves its string value against a configured
 * set of allowed characters. The set is supplied through setLegalChars from the legalChars param.
 * validate reads the named field, skips empty values and adds a field error when the check returns
 * false.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 需要指定合法字符，如果包含合法字符验证通过；否则验证不通过<br/><br/>
 * 用法：
 *  
 * &lt;field-validator type="legalString"/gt;
 *         &lt;param name="legalChars"&gt;'"*@%^&amp;&lt;&gt;&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 * 
 * <br/><br/>
 * @see cn.com.sysalia.helper.StringHelper
 */
public class LegalStringFieldValidator extends FieldValidatorSupport {
	
	private static final Log logger = LogFactory.getLog(LegalStringFieldValidator.class);
	
	/**
	 * Null until the legalChars param is given; validate passes it unchanged to
	 * StringHelper.isLegal.
	 */
	private String legalChars = null;
	
	public void setLegalChars(String legalChars) {
		this.legalChars = legalChars;
	}
	public String getLegalChars() {
		return legalChars;
	}
	
	public void validate(Object object) throws ValidationException {
		
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";legalChars=").append(getLegalChars());
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		// Negated, unlike the illegal-characters validator: a false result from isLegal is what
		// produces the error.
		if (!StringHelper.isLegal((String) value, getLegalChars())) {
			addFieldError(fieldName, object);
		}
		
	}
	
}
