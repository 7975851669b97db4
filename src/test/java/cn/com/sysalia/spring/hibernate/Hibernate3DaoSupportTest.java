/*
 * Runs the shared paging tests on Hibernate3DaoSupport, wiring Spring's hibernate3 session factory
 * with the Item3 mapping and the Hibernate 3 HSQL dialect.
 */
package cn.com.sysalia.spring.hibernate;

import javax.sql.DataSource;

import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

public class Hibernate3DaoSupportTest extends AbstractPagingDaoTest {

	public static class ItemDao extends Hibernate3DaoSupport implements PagingDao {
	}

	protected PagingDao createDao(DataSource dataSource) throws Exception {
		return wire(dataSource, new LocalSessionFactoryBean(), "Item3.hbm.xml", "org.hibernate.dialect.HSQLDialect",
				new ItemDao());
	}
}
