package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeReadCopySizeAndDelete() {
		File dir = new File(tmp.getRoot(), "a");
		String file = dir + "/b/c.txt";
		assertFalse(FileHelper.isExist(file));
		assertTrue(FileHelper.write(file, "hello\nworld"));
		assertTrue(FileHelper.isExist(file));
		assertEquals("hello\r\nworld\r\n", FileHelper.read(file).toString());
		assertEquals("hello|world|", FileHelper.read(file, "|").toString());
		assertNull(FileHelper.read(dir + "/missing.txt"));
		assertTrue(FileHelper.copyFile(file, dir + "/copy.txt"));
		assertEquals("hello\r\nworld\r\n", FileHelper.read(dir + "/copy.txt").toString());
		assertEquals(11, FileHelper.getTotalSize(dir.getPath(), false));
		assertEquals(22, FileHelper.getTotalSize(dir.getPath()));
		assertEquals(11, FileHelper.getTotalSize(new File(file), false));
		FileHelper.delete(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void extendName() {
		assertEquals("txt", FileHelper.getExtendName("a.b.txt"));
		assertNull(FileHelper.getExtendName("readme"));
		assertEquals("dat", FileHelper.getExtendName("readme", "dat"));
	}
}
