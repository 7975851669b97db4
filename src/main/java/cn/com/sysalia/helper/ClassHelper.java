/*
 * Resolves the web application root from where this class was loaded, looking for a WEB-INF
 * ancestor.
 */
package cn.com.sysalia.helper;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 类路径帮助类
 */
public class ClassHelper {

	private ClassHelper(){

	}

	/**
	 * 得到网站的根路径：类从.../WEB-INF/classes(或WEB-INF/lib)加载时为WEB-INF的上级目录；否则为加载类的类路径目录
	 * 
	 * @return String
	 */
	public static String getWebAppRootPath(){
		File root;
		try {
			root = new File(ClassHelper.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e.getMessage());
		}
		// The walk starts at root itself, so a location of .../app/WEB-INF/classes meets WEB-INF
		// and returns .../app.
		for(File f = root;f != null;f = f.getParentFile()){
			if("WEB-INF".equals(f.getName())) return f.getParent();
		}
		return root.isFile() ? root.getParent() : root.getPath();
	}
}
