/*
 * Writes templates into the web-app root path, then checks that VelocityHelper merges them with a
 * map, reading the two-argument call's file as GBK or using a named encoding, and returns null for
 * a missing template.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VelocityHelperTest {

	private File template(String name, String text, String encoding) throws Exception {
		File file = new File(ClassHelper.getWebAppRootPath(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes(encoding));
		out.close();
		// These files are not in a temporary folder, so they are removed only when the JVM exits.
		file.deleteOnExit();
		return file;
	}

	@Test
	public void mergeTemplatesUnderTheRootPath() throws Exception {
		Map map = new HashMap();
		map.put("name", "世界");
		template("gbk-test.vm", "你好，$name", "GBK");
		template("utf8-test.vm", "你好，${name}!", "UTF-8");
		assertEquals("你好，世界", VelocityHelper.merge("gbk-test.vm", map));
		assertEquals("你好，世界!", VelocityHelper.merge("utf8-test.vm", map, "UTF-8"));
		assertNull(VelocityHelper.merge("missing.vm", map));
	}
}
