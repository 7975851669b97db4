/*
 * Runs the download, CRC and HttpConnection code against an in-process server on a free loopback
 * port. startServer binds the socket and starts a daemon accept loop that hands each connection to
 * answer and then closes it; stopServer closes the socket, which makes accept throw and ends the
 * loop. The tests fetch /page.html, /image.png, /echo and /slow and compare the results with PAGE
 * and IMAGE, while a 404 path and a refused port exercise the failure returns.
 */
package cn.com.sysalia.beta;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.com.sysalia.helper.CRCHelper;
import cn.com.sysalia.helper.FileHelper;
import cn.com.sysalia.helper.ImageHelper;

/**
 * The HTTP jobs against a small server on 127.0.0.1 that answers each request at once, and then closes:
 * /page.html a page, /image.png some bytes, /echo "content-type|body" of the request, anything else 404;
 * /slow the page, its body written 300 ms after its head.
 */
public class HttpJobsTest {

	private static final String PAGE = "<html><title>t</title><body><a href=\"x.html\">x</a></body></html>";
	private static final byte[] IMAGE = { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff };

	private static ServerSocket server;
	private static String base;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		base = "http://127.0.0.1:" + server.getLocalPort();
		Thread t = new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = server.accept();
						answer(s);
						s.close();
					}
				} catch (Exception e) {
					// closed
				}
			}
		};
		// Daemon, so the thread blocked in accept never keeps the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.close();
	}

	private static void answer(Socket s) throws Exception {
		InputStream in = s.getInputStream();
		StringBuffer head = new StringBuffer();
		// Reads one byte at a time up to the blank line, so the body bytes are still in the stream
		// for the Content-Length loop below.
		while (head.indexOf("\r\n\r\n") < 0) {
			head.append((char) in.read());
		}
		String[] lines = head.toString().split("\r\n");
		String contentType = null;
		int length = 0;
		for (int i = 1; i < lines.length; i++) {
			// Header names are lower-cased so Content-Type and Content-Length match whatever case
			// the client sends.
			String name = lines[i].substring(0, lines[i].indexOf(':')).trim().toLowerCase();
			String value = lines[i].substring(lines[i].indexOf(':') + 1).trim();
			if (name.equals("content-type")) contentType = value;
			if (name.equals("content-length")) length = Integer.parseInt(value);
		}
		byte[] body = new byte[length];
		for (int i = 0; i < length; i++) {
			body[i] = (byte) in.read();
		}
		// The path is the second word of the request line: "GET /echo HTTP/1.1" gives /echo.
		String path = lines[0].split(" ")[1];
		byte[] out = path.equals("/page.html") || path.equals("/slow") ? PAGE.getBytes() : path.equals("/image.png") ? IMAGE
				: path.equals("/echo") ? (contentType + "|" + new String(body)).getBytes() : null;
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		// Content-Length carries the body size even for HEAD, whose body is left out below; this
		// is how the HEAD test sees the page length with no text.
		response.write(((out == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nServer: test\r\nContent-Length: "
				+ (out == null ? 0 : out.length) + "\r\nConnection: close\r\n\r\n").getBytes());
		if (out != null && !lines[0].startsWith("HEAD")) response.write(out);
		OutputStream os = s.getOutputStream();
		if (path.equals("/slow")) {
			// For /slow the head goes out first and the body 300 ms later, so a client that takes
			// only what has arrived at first would miss the page.
			os.write(response.toByteArray(), 0, response.size() - out.length);
			os.flush();
			Thread.sleep(300);
			os.write(out);
		} else {
			os.write(response.toByteArray());
		}
		os.flush();
	}

	private static String refusedURL() throws Exception {
		// Binds and then closes a socket to learn a port that nothing listens on, so connections
		// to it are refused.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		free.close();
		return "http://127.0.0.1:" + free.getLocalPort() + "/page.html";
	}

	@Test
	public void grabFilesAndPages() throws Exception {
		// The new/ folder does not exist yet, so fileGrabber must create it before writing.
		String page = tmp.getRoot() + "/new/page.html";
		assertTrue(FileHelper.fileGrabber(base + "/page.html", page));
		assertEquals(PAGE, FileHelper.read(page, "").toString());
		String image = tmp.getRoot() + "/img/a.png";
		assertTrue(ImageHelper.imageGrabber(base + "/image.png", image));
		assertEquals(CRCHelper.getCRCValue(IMAGE), CRCHelper.getCRCValue(image));
		assertEquals(PAGE, HTMLHelper.getHTMLCode(base + "/page.html"));
		assertEquals("t", HTMLHelper.getFirstTagValue(HTMLHelper.getHTMLCode(base + "/page.html"), "title"));
		// fileGrab returns false both for a 404 answer and for a refused connection.
		assertFalse(FileHelper.fileGrab(base + "/missing", tmp.getRoot() + "/missing.html"));
		assertFalse(FileHelper.fileGrab(refusedURL(), tmp.getRoot() + "/refused.html"));
		assertNull(HTMLHelper.getHTMLCode(base + "/missing"));
		assertNull(HTMLHelper.getHTMLCode(refusedURL()));
	}

	@Test
	public void crcOfServedBytes() throws Exception {
		assertEquals(CRCHelper.getCRCValue(IMAGE), CRCHelper.getCRCValueByURL(base + "/image.png"));
		assertEquals(CRCHelper.getCRCValue(PAGE.getBytes()), CRCHelper.getCRCValue(new java.net.URL(base + "/page.html")));
		// A URL that cannot be read gives a CRC of 0.
		assertEquals(0, CRCHelper.getCRCValueByURL(refusedURL()));
	}

	@Test
	public void httpConnectionGetAndHead() throws Exception {
		// The URL constructor performs the GET at once; the status line parts and headers are then
		// read from the same object.
		HttpConnection http = new HttpConnection(base + "/page.html");
		assertEquals(200, http.getResponseCode());
		assertEquals("OK", http.getResponseMessage());
		assertEquals("HTTP/1.1", http.getServerVersion());
		assertEquals("test", http.getHeaderValue("Server"));
		assertEquals(PAGE, http.getResponseText());
		// /slow checks that the whole body is read even when it arrives after a pause.
		assertEquals(PAGE, new HttpConnection(base + "/slow").getResponseText());
		http = new HttpConnection();
		http.doHead(base + "/page.html");
		assertEquals(200, http.getResponseCode());
		assertEquals(String.valueOf(PAGE.length()), http.getHeaderValue("Content-Length"));
		// HEAD gets the headers but no body, so the response text is null.
		assertNull(http.getResponseText());
		assertTrue(HttpConnection.isURLExists(base + "/page.html"));
		assertFalse(HttpConnection.isURLExists(base + "/missing"));
		http.doHead(base + "/missing");
		assertEquals(404, http.getResponseCode());
		assertNull(http.client);
		http = new HttpConnection();
		// A non-HTTP scheme gets no response, and the code stays -1.
		http.doGet("ftp://127.0.0.1/page.html");
		assertEquals(-1, http.getResponseCode());
	}

	@Test
	public void httpConnectionPostSendsItsForm() throws Exception {
		HttpConnection http = new HttpConnection();
		http.doPost(base + "/echo", "a=1&b=2");
		assertEquals(200, http.getResponseCode());
		// The echo shows the POST went out with the form content type and its body unchanged.
		assertEquals("application/x-www-form-urlencoded|a=1&b=2", http.getResponseText());
	}
}
