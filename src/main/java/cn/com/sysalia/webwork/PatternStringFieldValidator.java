/*
 * Checks a field's string value against a regular expression from the pattern param, using
 * java.util.regex directly. validate returns at once when no pattern is set. Otherwise it reads
 * the named field, skips empty values, compiles the pattern and adds a field error unless the
 * whole value matches.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 无需regex插件，校验更方便<br/><br/>
 * 用法：
 *  
 * &lt;field-validator type="pattern"/gt;
 *         &lt;param name="pattern"&gt;^[1-9]&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 * 
 * <br/><br/>
 */
public class PatternStringFieldValidator extends FieldValidatorSupport {

	private static final Log logger = LogFactory.getLog(PatternStringFieldValidator.class);
	
	private String pattern = null;
	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getPattern() {
		return pattern;
	}
	
	public void validate(Object object) throws ValidationException {
		
		// An empty pattern disables the validator before the field is read, so nothing is logged.
		if (StringHelper.isEmpty(getPattern())) {
			return;
		}

		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";pattern=").append(getPattern());
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		
		// Compiled on every call; a malformed expression throws PatternSyntaxException out of
		// validate.
		Pattern p = Pattern.compile(getPattern());
		Matcher m = p.matcher((String) value);
		
		// matches() requires the entire value to fit, so the sample ^[1-9] accepts "5" but rejects
		// "12".
		if (!m.matches()) {
			addFieldError(fieldName, object);
		}

	}

}
