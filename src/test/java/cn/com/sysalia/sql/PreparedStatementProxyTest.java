/*
 * Wraps H2 prepared statements in PreparedStatementProxy and checks charset translation. When the
 * charsets differ, strings set through setString or setObject are stored re-encoded and decoded
 * again on the way out through ResultSetProxy. When the charsets are equal, values and statement
 * results pass straight through.
 */
package cn.com.sysalia.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PreparedStatementProxyTest {

	/**
	 * A new connection is opened for each test; the unnamed-delay in-memory database is dropped
	 * when it closes, so setUp creates table t again.
	 */
	private Connection conn;

	@Before
	public void setUp() throws Exception {
		conn = DriverManager.getConnection("jdbc:h2:mem:proxy");
		conn.createStatement().execute("create table t (id int, name varchar(50), note varchar(50))");
	}

	@After
	public void tearDown() throws Exception {
		conn.close();
	}

	private PreparedStatement proxy(String sql, String charset) throws Exception {
		// As the assertions show, strings go in as their GBK bytes read in the given charset.
		return new PreparedStatementProxy(conn.prepareStatement(sql), charset, "GBK");
	}

	private ResultSet plain(String sql) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		assertTrue(rs.next());
		return rs;
	}

	@Test
	public void stringsConvertedInAndOut() throws Exception {
		PreparedStatement ps = proxy("insert into t values (?, ?, ?)", "ISO8859_1");
		ps.setInt(1, 7);
		ps.setString(2, "中文");
		ps.setObject(3, "春风");
		assertEquals(1, ps.executeUpdate());
		ResultSet stored = plain("select name, note from t");
		// The plain statement sees the re-encoded text, with each GBK byte of the value as one
		// ISO8859_1 character.
		assertEquals(new String("中文".getBytes("GBK"), "ISO8859_1"), stored.getString(1));
		assertEquals(new String("春风".getBytes("GBK"), "ISO8859_1"), stored.getString(2));
		ps = proxy("select name, note, id from t where name = ?", "ISO8859_1");
		ps.setString(1, "中文");
		ResultSet rs = ps.executeQuery();
		assertTrue(rs instanceof ResultSetProxy);
		assertTrue(rs.next());
		assertEquals("中文", rs.getString(1));
		assertEquals("春风", rs.getString("note"));
		// getObject on a string column is decoded too, while the integer id comes back unchanged.
		assertEquals("中文", rs.getObject(1));
		assertEquals(new Integer(7), rs.getObject("id"));
		assertFalse(rs.next());
	}

	@Test
	public void equalCharsetsPassThroughToTheStatement() throws Exception {
		// With both charsets set to GBK there is no conversion, so the stored text equals the
		// input.
		PreparedStatement ps = proxy("insert into t values (?, ?, ?)", "GBK");
		ps.setInt(1, 1);
		ps.setString(2, "中文");
		ps.setNull(3, java.sql.Types.VARCHAR);
		// execute, getUpdateCount and getResultSet must reach the wrapped statement: an insert
		// gives no result set and one changed row.
		assertFalse(ps.execute());
		assertEquals(1, ps.getUpdateCount());
		assertNull(ps.getResultSet());
		// Batches pass through as well: two added rows give two update counts.
		for (int i = 2; i <= 3; i++) {
			ps.setInt(1, i);
			ps.setString(2, "b");
			ps.addBatch();
		}
		assertEquals(2, ps.executeBatch().length);
		assertEquals("中文", plain("select name from t where id = 1").getString(1));
		ps = proxy("select count(*), max(id), min(name) from t", "GBK");
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(3, rs.getInt(1));
		assertEquals(new Integer(3), rs.getObject(2));
		assertEquals("b", rs.getString(3));
	}
}
