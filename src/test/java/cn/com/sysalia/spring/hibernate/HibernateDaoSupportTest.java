/*
 * Runs the shared paging tests on HibernateDaoSupport, wiring Spring's Hibernate 2 session factory
 * with the Item mapping and the net.sf HSQL dialect.
 */
package cn.com.sysalia.spring.hibernate;

import javax.sql.DataSource;

import org.springframework.orm.hibernate.LocalSessionFactoryBean;

public class HibernateDaoSupportTest extends AbstractPagingDaoTest {

	public static class ItemDao extends HibernateDaoSupport implements PagingDao {
	}

	protected PagingDao createDao(DataSource dataSource) throws Exception {
		return wire(dataSource, new LocalSessionFactoryBean(), "Item.hbm.xml", "net.sf.hibernate.dialect.HSQLDialect",
				new ItemDao());
	}
}
