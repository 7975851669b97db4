/*
 * Checks that a field's string value is a decimal integer within optional inclusive bounds, min
 * and max, which are set from params. validate reads the named field, skips empty values and
 * parses with Integer.parseInt. It then compares the number against each non-null bound. A parse
 * failure or an out-of-range value adds a field error.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.StringHelper;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用于验证字段的整型大小<br/><br/>
 * 
 * 用法
 * 
 * &lt;field-validator type="integer"/gt;
 *         &lt;param name="min"&gt;4&lt;/param&gt;
 *         &lt;param name="max"&gt;6&lt;/param&gt;
 *         &lt;message key="errorMessageKey"/&gt;
 *     &lt;/field-validator&gt;
 *     &lt;field name="testString"&gt;
 *         &lt;field-validator type="integer"/gt;
 *             &lt;param name="min"&gt;5&lt;/param&gt;
 *             &lt;message key="errorMessageKey"/&gt;
 *          &lt;/field-validator&gt;
 *     &lt;/field&gt;
 * 
 * <br/><br/>
 * 
 * * 说明：
 *  <br/>1、如果设置了max值，不能大于max值，否则返回验证错误
 *  <br/>2、如果设置了min值，不能小于min值，否则返回验证错误
 */
public class IntegerFieldValidator extends FieldValidatorSupport {
	
	/**
	 * Null means no lower bound; a value equal to min passes, because only input < min fails.
	 */
	private Integer min = null;
	public void setMin(Integer min) {
		this.min = min;
	}
	public Integer getMin() {
		return min;
	}
	
	private Integer max = null;
	
	private static final Log logger = LogFactory.getLog(IntegerFieldValidator.class);
	
	public void setMax(Integer max) {
		this.max = max;
	}
	public Integer getMax() {
		return max;
	}
	
	public void validate(Object object) throws ValidationException {
		
		String fieldName = getFieldName();
		Object value = this.getFieldValue(fieldName, object);
		
		if (logger.isDebugEnabled()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[object=").append(object);
			debug.append(";field.name=").append(fieldName);
			debug.append(";field.value=").append(value);
			debug.append(";min=").append(getMin());
			debug.append(";max=").append(getMax());
			debug.append(";]");
			logger.debug(debug.toString());
		}
		
		if (StringHelper.isEmpty((String) value)) {
			return;// 空值不作检查
		}
		try {
			// Text that is not a plain int, such as "abc", " 5" or "99999999999" (beyond int
			// range), throws NumberFormatException and is caught below as an error.
			int input = Integer.parseInt((String) value);
		
			if (getMin() != null && input < getMin().intValue()) {
				addFieldError(fieldName, object);
			}
			// With min 4 and max 6, "7" fails here, while "4" and "6" pass both checks.
			if (getMax() != null && input > getMax().intValue()) {
				addFieldError(fieldName, object);
			}
		} catch (NumberFormatException nfe) {
			addFieldError(fieldName, object);
		}
		
	}
	
}
