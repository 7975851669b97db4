/*
 * A plain XWork action with nine string fields, one for each validator case. FieldValidatorsTest
 * sets a field through its setter, and XWork reads it back through the getter while validating.
 */
package cn.com.sysalia.webwork;

import com.opensymphony.xwork.ActionSupport;

/** A test action whose fields FormAction-validation.xml checks with the library's validators. */
public class FormAction extends ActionSupport {
	/**
	 * Each field stays null until it is set. The names must match FieldValidatorsTest's FIELDS and
	 * the field names in the validation file.
	 */
	private String date, day, email, illegal, legal, number, length, code, pattern;

	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getDay() { return day; }
	public void setDay(String day) { this.day = day; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getIllegal() { return illegal; }
	public void setIllegal(String illegal) { this.illegal = illegal; }
	public String getLegal() { return legal; }
	public void setLegal(String legal) { this.legal = legal; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public String getLength() { return length; }
	public void setLength(String length) { this.length = length; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getPattern() { return pattern; }
	public void setPattern(String pattern) { this.pattern = pattern; }
}
