/*
 * Registers the library's field validators with XWork and validates a FormAction with one field
 * set at a time. Each field's error list, as printed by List.toString, is compared with the
 * messages from the action's validation file. Empty and null values must pass every validator. A
 * last test checks that WebworkActionSupport reports the remote address of the request placed on
 * ServletActionContext.
 */
package cn.com.sysalia.webwork;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.opensymphony.webwork.ServletActionContext;
import com.opensymphony.xwork.validator.ActionValidatorManagerFactory;
import com.opensymphony.xwork.validator.ValidatorFactory;

import cn.com.sysalia.helper.StringHelper;

/** The validators run by XWork on FormAction, registered under the type names of their Javadoc. */
public class FieldValidatorsTest {

	/**
	 * Each name must match a FormAction property, because errors finds its setter from the name.
	 */
	private static final String[] FIELDS = { "date", "day", "email", "illegal", "legal", "number", "length", "code", "pattern" };

	@BeforeClass
	public static void register() {
		// Registration is static in ValidatorFactory, so it is done once per class and must come
		// before the first validate.
		ValidatorFactory.registerValidator("dateFormat", DateFormatFieldValidator.class.getName());
		ValidatorFactory.registerValidator("emailFormat", EmailFieldValidator.class.getName());
		ValidatorFactory.registerValidator("illegalString", IllegalStringFieldValidator.class.getName());
		ValidatorFactory.registerValidator("integer", IntegerFieldValidator.class.getName());
		ValidatorFactory.registerValidator("legalString", LegalStringFieldValidator.class.getName());
		ValidatorFactory.registerValidator("length", LengthStringFieldValidator.class.getName());
		ValidatorFactory.registerValidator("pattern", PatternStringFieldValidator.class.getName());
	}

	/** The field errors XWork puts on the field after validating the value, or null. */
	private static String errors(String field, String value) throws Exception {
		FormAction action = new FormAction();
		// The setter name is the field name with its first letter upper-cased, for example date
		// becomes setDate.
		FormAction.class.getMethod("set" + StringHelper.upperFirstChar(field), new Class[] { String.class }).invoke(action,
				new Object[] { value });
		ActionValidatorManagerFactory.getInstance().validate(action, null);
		// Only one field holds a value, so at most one field may report errors.
		assertTrue(action.getFieldErrors().size() <= 1);
		List errors = (List) action.getFieldErrors().get(field);
		// A list with one message prints as [message], which is the form the assertions expect.
		return errors == null ? null : errors.toString();
	}

	@Test
	public void emptyValuesPass() throws Exception {
		for (int i = 0; i < FIELDS.length; i++) {
			assertNull(errors(FIELDS[i], ""));
			assertNull(errors(FIELDS[i], null));
		}
	}

	@Test
	public void dateFormat() throws Exception {
		assertNull(errors("date", "2024-02-29"));
		// The thirtieth of February fits the pattern but is not a real day, so the check must
		// parse strictly.
		assertEquals("[date yyyy-MM-dd]", errors("date", "2024-02-30"));
		assertEquals("[date yyyy-MM-dd]", errors("date", "2024/02/01"));
		// The day field's pattern has no separators, so the dashed form fails there.
		assertNull(errors("day", "20240229"));
		assertEquals("[day yyyyMMdd]", errors("day", "2024-02-29"));
	}

	@Test
	public void emailFormat() throws Exception {
		assertNull(errors("email", "someone@mail.example"));
		assertEquals("[email]", errors("email", "someone@"));
	}

	@Test
	public void illegalAndLegalChars() throws Exception {
		assertNull(errors("illegal", "abc"));
		assertEquals("[not <>']", errors("illegal", "a<b"));
		assertNull(errors("legal", "0571"));
		assertEquals("[only 0123456789]", errors("legal", "05a1"));
	}

	@Test
	public void integerRange() throws Exception {
		// Values outside 4-6 and non-numeric text give the same message.
		assertEquals("[4-6]", errors("number", "3"));
		assertEquals("[4-6]", errors("number", "7"));
		assertEquals("[4-6]", errors("number", "five"));
		assertNull(errors("number", "5"));
	}

	@Test
	public void stringLength() throws Exception {
		// length allows 2 to 4 characters, while code allows exactly 3.
		assertEquals("[2..4]", errors("length", "a"));
		assertEquals("[2..4]", errors("length", "abcde"));
		assertNull(errors("length", "abc"));
		assertEquals("[3..3]", errors("code", "abcd"));
		assertNull(errors("code", "abc"));
	}

	@Test
	public void pattern() throws Exception {
		assertNull(errors("pattern", "120"));
		// A leading zero fails [1-9][0-9]*, so the pattern must match the whole value.
		assertEquals("[pattern [1-9][0-9]*]", errors("pattern", "012"));
	}

	@Test
	public void remoteAddrOfTheRequest() {
		// WebworkActionSupport reads the address from the request set on ServletActionContext; an
		// empty anonymous subclass is enough to call it.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr("127.0.0.9");
		ServletActionContext.setRequest(request);
		assertEquals("127.0.0.9", new WebworkActionSupport() {
		}.getRemoteAddr());
	}
}
