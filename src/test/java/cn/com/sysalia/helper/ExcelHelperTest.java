/*
 * Tests ExcelHelper on a new in-memory workbook per test: turning positions like AA10 into
 * indexes, writing values with or without a template cell's style and text, reading values back as
 * strings, and inserting rows.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

public class ExcelHelperTest {

	private HSSFWorkbook book;
	private HSSFSheet sheet;
	private HSSFSheet template;
	private HSSFCellStyle style;

	/**
	 * The template sheet's A1 holds the text pre- with a right-aligned style, which the template
	 * tests copy.
	 */
	@Before
	public void setUp() {
		book = new HSSFWorkbook();
		sheet = book.createSheet("data");
		template = book.createSheet("template");
		style = book.createCellStyle();
		style.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		ExcelHelper.setCellValue(template, 0, 0, "pre-");
		ExcelHelper.getCell(template, 0, 0).setCellStyle(style);
	}

	private String value(String position) {
		return ExcelHelper.getCellValue(ExcelHelper.getCell(sheet, position));
	}

	@Test
	public void positionsToColumnAndRow() {
		assertEquals(0, ExcelHelper.getColumn("A1"));
		assertEquals(0, ExcelHelper.getRow("A1"));
		// Columns count A=1 to Z=26, then AA=27, minus one for zero-based gives 26; row 10 becomes
		// 9.
		assertEquals(26, ExcelHelper.getColumn("AA10"));
		assertEquals(9, ExcelHelper.getRow("AA10"));
	}

	@Test
	public void setCellValueWithTemplateStyleAndAppend() {
		ExcelHelper.setCellValue(sheet, 0, 0, "x", template, 0, 0);
		assertEquals("x", value("A1"));
		assertEquals(style.getIndex(), ExcelHelper.getCell(sheet, 0, 0).getCellStyle().getIndex());
		// With append set, the template cell's text pre- comes before 7, giving pre-7.
		ExcelHelper.setCellValue(sheet, 1, 1, 7, template, 0, 0, true);
		assertEquals("pre-7", value("B2"));
		ExcelHelper.setCellValue(sheet, "C3", "y", template, "A1");
		assertEquals("y", value("C3"));
		assertEquals(style.getIndex(), ExcelHelper.getCell(sheet, "C3").getCellStyle().getIndex());
		ExcelHelper.setCellValue(sheet, 3, 0, "a");
		// Append adds to the cell's own text, so a then b gives ab.
		ExcelHelper.setCellValue(sheet, 3, 0, "b", true);
		assertEquals("ab", value("A4"));
	}

	@Test
	public void cellValuesByTypeAndInsertRows() {
		ExcelHelper.setCellValue(sheet, 0, 0, 1.5);
		ExcelHelper.setCellValue(sheet, 0, 1, 3);
		ExcelHelper.getCell(sheet, 0, 2).setCellValue(true);
		assertEquals("1.5", value("A1"));
		// The int 3 is stored as a number and read back as 3.0.
		assertEquals("3.0", value("B1"));
		assertEquals("true", value("C1"));
		assertNull(value("D1"));
		// Inserting 2 rows before row 0 shifts the old first row to index 2, which is A3.
		ExcelHelper.insertRowBefore(sheet, 0, 2);
		assertEquals("1.5", value("A3"));
		assertNull(value("A1"));
	}
}
