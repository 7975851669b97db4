package cn.com.sysalia.spring.hibernate;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

public class Hibernate3DaoSupportTest extends AbstractPagingDaoTest {

	public static class ItemDao extends Hibernate3DaoSupport implements PagingDao {
	}

	protected PagingDao createDao(DataSource dataSource) throws Exception {
		LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMappingResources(new String[] { "cn/com/sysalia/spring/hibernate/Item3.hbm.xml" });
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setHibernateProperties(properties);
		factory.afterPropertiesSet();
		ItemDao dao = new ItemDao();
		dao.setSessionFactory((SessionFactory) factory.getObject());
		dao.afterPropertiesSet();
		return dao;
	}
}
