package cn.com.sysalia.spring.hibernate;

import java.util.Properties;

import javax.sql.DataSource;

import net.sf.hibernate.SessionFactory;

import org.springframework.orm.hibernate.LocalSessionFactoryBean;

public class HibernateDaoSupportTest extends AbstractPagingDaoTest {

	public static class ItemDao extends HibernateDaoSupport implements PagingDao {
	}

	protected PagingDao createDao(DataSource dataSource) throws Exception {
		LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMappingResources(new String[] { "cn/com/sysalia/spring/hibernate/Item.hbm.xml" });
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", "net.sf.hibernate.dialect.HSQLDialect");
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setHibernateProperties(properties);
		factory.afterPropertiesSet();
		ItemDao dao = new ItemDao();
		dao.setSessionFactory((SessionFactory) factory.getObject());
		dao.afterPropertiesSet();
		return dao;
	}
}
