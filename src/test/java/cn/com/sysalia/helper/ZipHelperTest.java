/*
 * Builds a zip holding a plain file, a directory entry, a nested file and an entry that climbs out
 * with "..". It then checks that ZipHelper lists every entry name in order and extracts only the
 * two files inside the target directory.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void listAndExtractInsideTheFolderOnly() throws Exception {
		File zip = tmp.newFile("test.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		String[] names = { "a.txt", "dir/", "dir/b.txt", "../outside.txt" };
		for (int i = 0; i < names.length; i++) {
			out.putNextEntry(new ZipEntry(names[i]));
			// Each file's content is its own name, so the reads below show which entry landed
			// where; directory entries get no bytes.
			out.write(names[i].endsWith("/") ? new byte[0] : names[i].getBytes());
		}
		out.close();
		assertArrayEquals(names, ZipHelper.getAllFileName(zip));
		File dir = new File(tmp.getRoot(), "out");
		assertEquals(2, ZipHelper.extract2Dir(zip, dir).length);
		assertEquals("a.txt", FileHelper.read(dir + "/a.txt", "").toString());
		assertEquals("dir/b.txt", FileHelper.read(dir + "/dir/b.txt", "").toString());
		// The "../" entry must not be written next to the output directory.
		assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
	}
}
