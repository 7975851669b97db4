/*
 * Holds an uploaded file together with its client-side name and content type, which are filled in
 * through its setters; toString renders the bean through BeanHelper.
 */
package cn.com.sysalia.webwork;

import cn.com.sysalia.helper.BeanHelper;

import java.io.File;

/**
 * 适应XWork的Fileupload标准类
 */
public class XWorkFile {
	
	private File file = null;
	
	public void setFile(File file) {
		this.file = file;
	}
	public File getFile() {
		return file;
	}
	
	private String fileFileName = null;
	
	public void setFileFileName(String fileFileName) {
		this.fileFileName = fileFileName;
	}
	/**
	 * Returns the value set through setFileFileName; this getter's name differs from the setter's
	 * property name.
	 */
	public String getFileName() {
		return fileFileName;
	}
	
	private String fileContentType = null;
	
	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}
	public String getFileContentType() {
		return fileContentType;
	}
	
	public String toString() {
		return BeanHelper.toString(this);
	}
}
