/*
 * Tests ImageHelper's thumbnail, centred crop and watermark on images drawn in a temporary folder
 * as three vertical colour bands, checking the output's sizes and pixel colours.
 */
package cn.com.sysalia.helper;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 画一张图：左、中、右三块分别为红、绿、蓝 */
	private File draw(String name, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		Color[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			g.setColor(colors[i]);
			// Each band is a third wide plus 1 so rounding leaves no gap; for 300 wide the bands
			// start at 0, 100 and 200.
			g.fillRect(width * i / 3, 0, width / 3 + 1, height);
		}
		File file = new File(tmp.getRoot(), name);
		ImageIO.write(image, FileHelper.getExtendName(name), file);
		return file;
	}

	private BufferedImage read(String name) throws Exception {
		return ImageIO.read(new File(tmp.getRoot(), name));
	}

	@Test
	public void thumbnailKeepsRatio() throws Exception {
		// A 300x150 image fitted into 60x60 scales by 0.2 to 60x30.
		ImageHelper.createThumbnail(draw("big.jpg", 300, 150).getPath(), tmp.getRoot() + "/t/big.jpg", 60, 60);
		assertEquals(60, read("t/big.jpg").getWidth());
		assertEquals(30, read("t/big.jpg").getHeight());
		File small = draw("small.png", 30, 20), copy = new File("ImageHelperTest.png");
		try {
			// A 30x20 image already fits, so the output has the source's CRC, and the written file
			// must not stay open.
			ImageHelper.createThumbnail(small, copy.getName(), 60, 60);
			assertEquals(CRCHelper.getCRCValue(small), CRCHelper.getCRCValue(copy));
			assertFalse(FileHelperTest.isOpen(copy));
		} finally {
			copy.delete();
		}
	}

	@Test
	public void subImageFromTheCentre() throws Exception {
		ImageHelper.createSubImage(draw("wide.png", 300, 100).getPath(), tmp.getRoot() + "/s/sub.png", 40, 40);
		BufferedImage sub = read("s/sub.png");
		assertEquals(40, sub.getWidth());
		assertEquals(40, sub.getHeight());
		// The 40x40 crop centred in 300x100 covers x 130 to 170 and y 30 to 70, so its pixel
		// (20,20) is source (150,50), in the green band.
		assertEquals(Color.GREEN.getRGB(), sub.getRGB(20, 20));
	}

	@Test
	public void waterMarkAtXY() throws Exception {
		File source = draw("source.png", 90, 90);
		BufferedImage mark = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		File markFile = new File(tmp.getRoot(), "mark.png");
		ImageIO.write(mark, "png", markFile);
		ImageHelper.addWaterMark(source.getPath(), markFile.getPath(), tmp.getRoot() + "/w/out.png", 5, 40);
		BufferedImage out = read("w/out.png");
		// The 10x10 black mark at (5,40) covers x 5 to 14 and y 40 to 49, while (10,10) stays in
		// the red band.
		assertEquals(Color.BLACK.getRGB(), out.getRGB(10, 45));
		assertEquals(Color.RED.getRGB(), out.getRGB(10, 10));
	}
}
