/*
 * Reads and writes cells of HSSF sheets addressed either by zero-based row and column numbers or
 * by positions such as "B3", which getRow and getColumn turn into numbers. getCell sits under
 * every access and creates any missing row or cell, so the write methods never meet null. The
 * template overloads copy a style, and optionally text as a prefix, from a cell on another sheet
 * before writing.
 */
package cn.com.sysalia.helper;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * <br>
 * 电子表格操作帮助类。此类是一个无状态类。
 * 
 */
public class ExcelHelper {
	/**
	 * 求bas的n次幂
	 */
	public static int exp(int bas, int n) {
		// Repeated multiplication: exp(26,2)=676; an n of zero or less gives 1, and results beyond
		// int range wrap silently.
		int r = 1;
		for (int i = 0; i < n; i++) {
			r *= bas;
		}
		return r;
	}

	public static HSSFCell getCell(HSSFSheet sheet, int row, int col) {
		HSSFRow r = sheet.getRow(row);
		if (r==null)
			r = sheet.createRow(row);
		// The column is narrowed to short for the HSSF API, so columns above 32767 wrap.
		HSSFCell cell = r.getCell((short)col);
		if (cell == null)
			cell = r.createCell((short)col);
		// The encoding is set on every returned cell, existing ones included, so later string
		// writes are stored as 16-bit text.
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		return cell;
	}


	public static HSSFCell getCell(HSSFSheet sheet, String position) {
		return getCell(sheet,getRow(position),getColumn(position));
	}

	/**
	 * @param cell  HSSFCell
	 * @return String
	 */
	public static String getCellValue(HSSFCell cell) {
		// Only boolean, numeric and string cells yield text; blank, error, formula and unknown
		// types give null, and numbers come back in double form, e.g. 5 as "5.0".
		int type = cell.getCellType();
		switch (type) {
			case (HSSFCell.CELL_TYPE_BLANK) :
				return null;
			case (HSSFCell.CELL_TYPE_BOOLEAN) :
				return String.valueOf(cell.getBooleanCellValue());
			case (HSSFCell.CELL_TYPE_ERROR) :
				return null;
			case (HSSFCell.CELL_TYPE_FORMULA) :
				return null;
			case (HSSFCell.CELL_TYPE_NUMERIC) :
				return String.valueOf(cell.getNumericCellValue());
			case (HSSFCell.CELL_TYPE_STRING) :
				return cell.getStringCellValue();
		}
		return null;
	}



	/**
	 * 根据电子表格的坐标得到A,B,C等形式的列号。
	 * 如"A1"将返回0,"B1"将返回1
	 */
	public static int getColumn(String position) {
		// The index of the first digit splits letters from the row number; with no digit k stays 0
		// and the column is 0.
		int k=0;
		for (int i=0;i<position.length();i++) {
			char c = position.charAt(i);
			if (c>='0'&&c<='9') {
				k=i;
				break;
			}
		}
		String col = position.substring(0,k);
		int r = 0;
		for (int i=0;i<col.length();i++) {
			// Letters are read right to left in base 26: the last letter counts A as 0, earlier
			// ones count A as 1. For "AB3": B gives 1, A gives (0+1)*26=26, so column 27.
			// Uppercase letters are expected, since 65 is subtracted.
			int j = col.charAt(col.length()-i-1)-65;
			if (i!=0) {
				j += 1;
			}
			r += j*exp(26,i);
		}
		return r;
	}

	/**
	 * 根据电子表格的坐标得到行号。
	 * 如"A1"将返回0,"A5"将返回4
	 */
	public static int getRow(String position) {
		int k=0;
		for (int i=0;i<position.length();i++) {
			char c = position.charAt(i);
			if (c>='0'&&c<='9') {
				k=i;
				break;
			}
		}
		String row = position.substring(k);
		// Row digits are one-based, hence the minus one; with no digit the whole string is parsed
		// and parseInt throws.
		return Integer.parseInt(row)-1;
	}

	/**
	 * 在给定位置前插入rowCount行
	 */
	public static void insertRowBefore(HSSFSheet sheet,int rowBefore,int rowCount) {
		// Moves rows rowBefore through the last row down by rowCount, leaving rowCount empty rows
		// starting at rowBefore.
		sheet.shiftRows(rowBefore,sheet.getLastRowNum(),rowCount);
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,String value,HSSFSheet templateSheet,int r2,int c2) {
		setCellValue(sheet,r1,c1,value,templateSheet,r2,c2,false);
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,double value,HSSFSheet templateSheet,int r2,int c2) {
		setCellValue(sheet,r1,c1,value,templateSheet,r2,c2,false);
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,int value,HSSFSheet templateSheet,int r2,int c2) {
		setCellValue(sheet,r1,c1,value,templateSheet,r2,c2,false);
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,String value,HSSFSheet templateSheet,int r2,int c2,boolean append) {
		// Reading the template through getCell creates the cell on the template sheet if it is
		// absent.
		HSSFCell templateCell = getCell(templateSheet,r2,c2);
		HSSFCell cell = getCell(sheet,r1,c1);
		cell.setCellStyle(templateCell.getCellStyle());
		if (!append) {
			cell.setCellValue(value);
		} else {
			// With append the template cell's text is used as a prefix, e.g. template "Total: "
			// and value "5" give "Total: 5"; the target's own earlier content is ignored.
			cell.setCellValue(new StringBuffer(String.valueOf(templateCell.getStringCellValue()))
								.append(value).toString());
		}
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,int value,HSSFSheet templateSheet,int r2,int c2,boolean append) {
		// The number is stored as text, 3 becoming "3", unlike the non-template int and double
		// overloads, which write numeric cells.
		setCellValue(sheet,r1,c1,String.valueOf(value),templateSheet,r2,c2,append);
	}

	public static void setCellValue(HSSFSheet sheet,int r1,int c1,double value,HSSFSheet templateSheet,int r2,int c2,boolean append) {
		setCellValue(sheet,r1,c1,String.valueOf(value),templateSheet,r2,c2,append);
	}

	public static void setCellValue(HSSFSheet sheet,String pos1,String value,HSSFSheet templateSheet,String pos2) {
		setCellValue(sheet,pos1,value,templateSheet,pos2,false);
	}

	private static void setCellValue(HSSFSheet sheet,String pos1,String value,HSSFSheet templateSheet,String pos2,boolean append) {
		// Same as the row/column form, with both cells located from position strings.
		HSSFCell templateCell = getCell(templateSheet,pos2);
		HSSFCell cell = getCell(sheet,pos1);
		cell.setCellStyle(templateCell.getCellStyle());
		if (!append) {
			cell.setCellValue(value);
		} else {
			cell.setCellValue(new StringBuffer(String.valueOf(templateCell.getStringCellValue()))
							.append(value).toString());
		}
	}

	public static void setCellValue(HSSFSheet sheet,int row,int col,double value) {
		HSSFCell cell = getCell(sheet,row,col);
		cell.setCellValue(value);
	}

	public static void setCellValue(HSSFSheet sheet,int row,int col,int value) {
		HSSFCell cell = getCell(sheet,row,col);
		cell.setCellValue(value);
	}

	public static void setCellValue(HSSFSheet sheet,int row,int col,String value) {
		setCellValue(sheet,row,col,value,false);
	}

	public static void setCellValue(HSSFSheet sheet,int row,int col,String value,boolean append) {
		HSSFCell cell = getCell(sheet,row,col);
		if (append) {
			// Here append reads the target cell's own current text, not a template's.
			cell.setCellValue(new StringBuffer(String.valueOf(cell.getStringCellValue()))
							.append(value).toString());
		} else {
			cell.setCellValue(value);
		}
	}

	/**
	 * Prints 0, 0 and 1.
	 */
	public static void main(String[] args) {
		System.out.println(getColumn("A1"));
		System.out.println(getRow("A1"));
		System.out.println(getColumn("B1"));
	}
}
