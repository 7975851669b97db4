/*
 * Runs the same paging and query checks against a DAO whose class and mapping come from a
 * subclass. setUp builds the DAO first, because its session factory creates the item table. It
 * then inserts five rows with amounts 10 to 50 and one creation day each, so every page and filter
 * below has a known answer.
 */
package cn.com.sysalia.spring.hibernate;

import static org.junit.Assert.*;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import cn.com.sysalia.spring.BaseQuery;
import cn.com.sysalia.util.Pagination;

/** The DAO jobs, run on Hibernate 2 and Hibernate 3 by the subclasses over five items a..e in HSQLDB. */
public abstract class AbstractPagingDaoTest {

	/**
	 * Replaced by setUp before each test.
	 */
	protected PagingDao dao;

	/** Builds the session factory (which creates the table) and the DAO. */
	protected abstract PagingDao createDao(DataSource dataSource) throws Exception;

	/** Wires a LocalSessionFactoryBean of either package and a DAO as a Spring context would, by their properties. */
	protected static PagingDao wire(DataSource dataSource, Object factory, String mapping, String dialect, PagingDao dao)
			throws Exception {
		// With hbm2ddl.auto set to create, the item table is built from the mapping when the
		// session factory starts.
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", dialect);
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		// Setting properties by name lets one method serve both factory classes without naming
		// either one.
		BeanWrapper bean = new BeanWrapperImpl(factory);
		bean.setPropertyValue("dataSource", dataSource);
		bean.setPropertyValue("mappingResources", new String[] { "cn/com/sysalia/spring/hibernate/" + mapping });
		bean.setPropertyValue("hibernateProperties", properties);
		((InitializingBean) factory).afterPropertiesSet();
		// getObject is called only after the factory's afterPropertiesSet above; the DAO's own
		// afterPropertiesSet then runs once its sessionFactory is set.
		new BeanWrapperImpl(dao).setPropertyValue("sessionFactory", ((FactoryBean) factory).getObject());
		((InitializingBean) dao).afterPropertiesSet();
		return dao;
	}

	@Before
	public void setUp() throws Exception {
		DriverManagerDataSource ds = new DriverManagerDataSource();
		ds.setDriverClassName("org.hsqldb.jdbcDriver");
		// The database is named after the subclass, so each Hibernate run gets its own in-memory
		// database.
		ds.setUrl("jdbc:hsqldb:mem:" + getClass().getSimpleName());
		ds.setUsername("sa");
		ds.setPassword("");
		// The DAO must exist before the inserts, since building its session factory creates the
		// table.
		dao = createDao(ds);
		for (int i = 1; i <= 5; i++) {
			// Row i has id i, name letter a+i-1, amount 10*i and day i; for example, row 3 is (3,
			// c, 30, third day).
			new JdbcTemplate(ds).update("insert into item (id, name, amount, created) values (?, ?, ?, ?)", new Object[] {
					new Long(i), String.valueOf((char) ('a' + i - 1)), new Integer(i * 10), Date.valueOf("2024-01-0" + i) });
		}
	}

	/**
	 * Joins the item names of a page in order; for example, page 2 of size 2 gives "cd".
	 */
	private static String names(Pagination page) {
		StringBuffer names = new StringBuffer();
		for (Iterator it = page.iterator(); it.hasNext();) {
			names.append(((Item) it.next()).getName());
		}
		return names.toString();
	}

	@Test
	public void pagesOfAQueryString() {
		// Five rows at two per page give three pages, and page 2 holds rows 3 and 4.
		Pagination page = dao.createPagination("select e from Item e", 2, 2);
		assertEquals(5, page.getTotalCount());
		assertEquals(3, page.getPageCount());
		assertEquals(2, page.getRowCount());
		assertEquals("cd", names(page));
		// Page 9 is past the end, so it is clamped to the last page, 3, which holds only e.
		page = dao.createPagination("select e from Item e", 2, 9);
		assertEquals(3, page.getPageNumber());
		assertEquals("e", names(page));
		// A size and number of zero fall back to a page size of 20, so one page holds all five
		// rows.
		page = dao.createPagination("select e from Item e", 0, 0);
		assertEquals(20, page.getPageMaxSize());
		assertEquals("abcde", names(page));
		// A query without select is accepted and keeps its order: names descending are e d c b a,
		// so page 2 is c b.
		assertEquals("cb", names(dao.createPagination("from Item e order by e.name desc", 2, 2)));
		page = dao.createPagination("select e from Item e where e.name = 'z'", 2, 1);
		assertEquals(0, page.getTotalCount());
		assertTrue(page.isEmpty());
	}

	@Test
	public void pagesOfAQueryObjectAndAClass() {
		// process fills the query and values fields that createPagination then uses as the query
		// and its bound values.
		BaseQuery query = new BaseQuery() {
			public void process() {
				query = "select e from Item e where e.amount > ?";
				values = new Object[] { new Integer(20) };
			}
		};
		// Amount above 20 leaves c, d and e; page 1 of size 2 is c d.
		assertEquals("cd", names(dao.createPagination(query, 2, 1)));
		query = new BaseQuery() {
			public void process() {
				query = "select e from Item e where e.amount > 30";
			}
		};
		// With no values set, the inline literal alone filters the rows to d and e.
		assertEquals("de", names(dao.createPagination(query, 2, 1)));
		// Paging a class covers all its items, so page 3 of size 2 is e.
		assertEquals("e", names(dao.createPagination(Item.class, 2, 3)));
	}

	@Test
	public void pagesWithValues() {
		String query = "select e from Item e where e.amount >= ? and e.name <> ? and e.created <= ? and e.id > ?";
		// Amount at least 20, name not c, created by day 4 and id above 1 leave b and d. Page 5 of
		// size 1 is clamped to page 2, which is d.
		Pagination page = dao.createPagination(query, new Object[] { new Integer(20), "c", Date.valueOf("2024-01-04"),
				new Long(1) }, 1, 5);
		assertEquals(2, page.getTotalCount());
		assertEquals(2, page.getPageNumber());
		assertEquals("d", names(page));
		// A Timestamp value also binds; items created before noon of day 3 are a, b and c, which
		// fit on one page of five.
		assertEquals("abc", names(dao.createPagination("select e from Item e where e.created < ?",
				new Object[] { Timestamp.valueOf("2024-01-03 12:00:00") }, 5, 1)));
		// Amount 99 matches nothing, so there are no pages at all.
		page = dao.createPagination(query, new Object[] { new Integer(99), "c", Date.valueOf("2024-01-04"), new Long(1) }, 1, 1);
		assertEquals(0, page.getPageCount());
		assertTrue(page.isEmpty());
	}

	@Test
	public void findAndCount() {
		assertEquals(5, dao.findAll(Item.class).size());
		assertEquals("b", ((Item) dao.findFirstByQuery("select e from Item e where e.amount = 20")).getName());
		// The single value binds to the query's one placeholder.
		assertEquals("c", ((Item) dao.findFirstByQuery("select e from Item e where e.name = ?", "c")).getName());
		// When nothing matches, findFirstByQuery returns null instead of throwing.
		assertNull(dao.findFirstByQuery("select e from Item e where e.name = 'z'"));
		assertEquals(5, dao.queryForInt("select count(*) from Item e", -1));
		assertEquals(3, dao.queryForInt("select count(*) from Item e where e.amount > ?", new Object[] { new Integer(20) }, -1));
		// Start 1 and count 2 skip the first of the five rows, so the list begins at b.
		List list = dao.findByQuery("select e from Item e where e.name like ?", new Object[] { "%" }, 1, 2);
		assertEquals("b", ((Item) list.get(0)).getName());
	}

	/**
	 * A Boolean value must make the call fail with DataAccessException.
	 */
	@Test(expected = DataAccessException.class)
	public void unsupportedValueType() {
		dao.findByQuery("select e from Item e where e.name = ?", new Object[] { Boolean.TRUE }, 0, 1);
	}
}
