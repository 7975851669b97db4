/*
 * Fills an H2 database and checks that the matching JdbcDaoSupport subclass pages rows through a
 * row mapper. The checks cover counts, page clamping, bound values, empty results and a value that
 * holds a quote.
 */
package cn.com.sysalia.spring.jdbc;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import cn.com.sysalia.util.Pagination;

/** MySQL and Oracle paging on H2 in MODE=MySQL and MODE=Oracle, over five rows (1,a)..(5,e). */
public class JdbcDaoSupportTest {

	private static JdbcDaoSupport dao(JdbcDaoSupport dao, String mode) {
		DriverManagerDataSource ds = new DriverManagerDataSource();
		ds.setDriverClassName("org.h2.Driver");
		// Each mode gets its own named in-memory database, and DB_CLOSE_DELAY=-1 keeps it alive
		// between connections, since DriverManagerDataSource opens a new connection on every call.
		ds.setUrl("jdbc:h2:mem:" + mode + ";MODE=" + mode + ";DB_CLOSE_DELAY=-1");
		JdbcTemplate jdbc = new JdbcTemplate(ds);
		jdbc.execute("create table item (id int primary key, name varchar(10))");
		for (int i = 1; i <= 5; i++) {
			jdbc.update("insert into item values (?, ?)", new Object[] { new Integer(i), String.valueOf((char) ('a' + i - 1)) });
		}
		dao.setDataSource(ds);
		return dao;
	}

	private static void assertPages(JdbcDaoSupport dao) {
		// A null values array means the query has no placeholders; page 2 of size 2 holds ids 3
		// and 4, which ArrayStringRowMapper returns as strings.
		Pagination page = dao.createPagination("select id, name from item order by id", null, new ArrayStringRowMapper(), 2, 2);
		assertEquals(5, page.getTotalCount());
		assertEquals(3, page.getPageCount());
		assertEquals(2, page.getRowCount());
		assertEquals("3", ((String[]) page.getRow(0))[0]);
		assertEquals("d", ((String[]) page.getRow(1))[1]);
		// id above 1 leaves four rows; page 5 of size 3 is clamped to page 2, which holds only id
		// 5.
		page = dao.createPagination("select id, name from item where id > ? order by id", new Object[] { new Integer(1) },
				new ArrayObjectRowMapper(), 3, 5);
		assertEquals(4, page.getTotalCount());
		assertEquals(2, page.getPageNumber());
		assertEquals(1, page.getRowCount());
		assertEquals("e", ((Object[]) page.getRow(0))[1]);
		// ArrayObjectRowMapper keeps the column types, so the id comes back as a Number, not as
		// text.
		assertEquals(5, ((Number) ((Object[]) page.getRow(0))[0]).intValue());
		page = dao.createPagination("select id from item where name = ?", new Object[] { "z" }, new ArrayObjectRowMapper(), 2, 1);
		assertTrue(page.isEmpty());
		assertEquals(0, page.getPageCount());
		// The quote must survive binding in both the count query and the page query for row 5 to
		// be found.
		dao.getJdbcTemplate().update("update item set name = ? where id = 5", new Object[] { "o'k" });
		page = dao.createPagination("select id from item where name = ?", new Object[] { "o'k" }, new ArrayStringRowMapper(), 2, 1);
		assertEquals(1, page.getTotalCount());
		assertEquals("5", ((String[]) page.getRow(0))[0]);
	}

	@Test
	public void mySQLPages() {
		assertPages(dao(new MySQLJdbcDaoSupport(), "MySQL"));
	}

	@Test
	public void oraclePages() {
		assertPages(dao(new OracleJdbcDaoSupport(), "Oracle"));
	}
}
