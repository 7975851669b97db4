package cn.com.sysalia.spring.hibernate;

import java.util.List;

import cn.com.sysalia.spring.Query;
import cn.com.sysalia.util.Pagination;

/** What the tests call on either DAO base: both have these members, so a subclass implements this with no code. */
public interface PagingDao {
	Pagination createPagination(String query, int pageMaxSize, int pageNumber);
	Pagination createPagination(Query query, int pageMaxSize, int pageNumber);
	Pagination createPagination(Class clazz, int pageMaxSize, int pageNumber);
	Pagination createPagination(String query, Object[] values, int pageMaxSize, int pageNumber);
	List findAll(Class clazz);
	Object findFirstByQuery(String query);
	Object findFirstByQuery(String query, Object value);
	int queryForInt(String query, int defaultValue);
	int queryForInt(String query, Object[] values, int defaultValue);
	List findByQuery(String query, Object[] values, int start, int count);
}
