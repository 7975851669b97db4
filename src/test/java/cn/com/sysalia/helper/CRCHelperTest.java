/*
 * Tests that CRCHelper gives the same CRC32 for one content whether it comes as bytes, a File, a
 * path, a stream or a string in a named charset.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.SequenceInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CRCHelperTest {

	private static final long CRC = 0xCBF43926L; // CRC32 of "123456789"

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crcOfBytesFilesAndContent() throws Exception {
		assertEquals(CRC, CRCHelper.getCRCValue("123456789".getBytes("US-ASCII")));
		File file = tmp.newFile("data.bin");
		FileOutputStream out = new FileOutputStream(file);
		out.write("123456789".getBytes("US-ASCII"));
		out.close();
		assertEquals(CRC, CRCHelper.getCRCValue(file));
		assertEquals(CRC, CRCHelper.getCRCValue(file.getPath()));
		// The content is split over two streams, so the CRC must cover every byte up to the end of
		// the whole sequence.
		assertEquals(CRC, CRCHelper.getCRCValue(new SequenceInputStream(new ByteArrayInputStream("1234".getBytes()),
				new ByteArrayInputStream("56789".getBytes()))));
		assertEquals(CRC, CRCHelper.getCRCValueByContent("123456789", "UTF-8"));
		// The string form encodes with the named charset before computing, so GBK text matches the
		// CRC of its GBK bytes.
		assertEquals(CRCHelper.getCRCValue("春风".getBytes("GBK")), CRCHelper.getCRCValueByContent("春风", "GBK"));
		// A missing file gives a CRC of 0.
		assertEquals(0, CRCHelper.getCRCValue(new File(tmp.getRoot(), "missing")));
	}
}
