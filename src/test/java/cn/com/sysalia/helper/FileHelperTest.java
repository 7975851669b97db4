/*
 * Tests FileHelper writing, reading, copying, sizing and deleting files in a temporary folder and
 * in the working folder, and its extension helper; isOpen is shared with ImageHelperTest to
 * confirm no stream is left open.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Whether this process holds the file open (Linux: /proc/self/fd). */
	static boolean isOpen(File file) {
		// Each entry of /proc/self/fd links to a file this process has open; where that folder
		// does not exist the list is null and the answer is false.
		File[] fds = new File("/proc/self/fd").listFiles();
		for (int i = 0; fds != null && i < fds.length; i++) {
			try {
				if (Files.readSymbolicLink(fds[i].toPath()).equals(file.getAbsoluteFile().toPath())) return true;
			} catch (IOException e) {
				// closed while listed
			}
		}
		return false;
	}

	@Test
	public void writeReadCopySizeAndDelete() {
		File dir = new File(tmp.getRoot(), "a");
		String file = dir + "/b/c.txt";
		assertFalse(FileHelper.isExist(file));
		// write creates the missing a/b folders first.
		assertTrue(FileHelper.write(file, "hello\nworld"));
		assertTrue(FileHelper.isExist(file));
		// read ends each line with CRLF by default or with the given separator, the last line
		// included.
		assertEquals("hello\r\nworld\r\n", FileHelper.read(file).toString());
		assertEquals("hello|world|", FileHelper.read(file, "|").toString());
		assertFalse(isOpen(new File(file)));
		assertNull(FileHelper.read(dir + "/missing.txt"));
		assertTrue(FileHelper.copyFile(file, dir + "/copy.txt"));
		assertEquals("hello\r\nworld\r\n", FileHelper.read(dir + "/copy.txt").toString());
		// c.txt and copy.txt are 11 bytes each; with false only copy.txt, directly in a, counts,
		// while the default also adds the subfolder's 11.
		assertEquals(11, FileHelper.getTotalSize(dir.getPath(), false));
		assertEquals(22, FileHelper.getTotalSize(dir.getPath()));
		assertEquals(11, FileHelper.getTotalSize(new File(file), false));
		FileHelper.delete(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void bareFileNamesInTheWorkingFolder() {
		// Bare names with no folder part land in the working folder, and finally removes them
		// whatever the result.
		File file = new File("FileHelperTest.tmp"), copy = new File("FileHelperTest.copy.tmp");
		try {
			assertTrue(FileHelper.write(file.getName(), "x"));
			assertTrue(FileHelper.copyFile(file.getName(), copy.getName()));
			assertEquals("x", FileHelper.read(copy.getName(), "").toString());
		} finally {
			file.delete();
			copy.delete();
		}
	}

	@Test
	public void extendName() {
		assertEquals("txt", FileHelper.getExtendName("a.b.txt"));
		assertNull(FileHelper.getExtendName("readme"));
		assertEquals("dat", FileHelper.getExtendName("readme", "dat"));
	}
}
