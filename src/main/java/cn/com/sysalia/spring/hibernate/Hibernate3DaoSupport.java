/*
 * Adds paging, counting and first-row helpers over Spring's Hibernate 3 template for DAO
 * subclasses. A paged request turns the HQL into a count query through getTotalCountQuery, derives
 * the page count, clamps the page number, then fetches one page with findByQuery using an offset
 * and a row limit. Query objects go to the bound or unbound variant depending on whether they
 * carry any values. Bound values are set by position with a typed setter chosen from each value's
 * class.
 */
package cn.com.sysalia.spring.hibernate;

import cn.com.sysalia.spring.Query;
import cn.com.sysalia.util.Pagination;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public abstract class Hibernate3DaoSupport extends org.springframework.orm.hibernate3.support.HibernateDaoSupport {

    /**
     * Page size used when a caller passes zero or a negative size.
     */
    private int DEFAULT_PAGE_MAX_SIZE = 20;

    /**
     * Pages an HQL query without bind values. Example: 45 rows at size 20 gives 45 / 20 + 1 = 3
     * pages; a requested page 5 is clamped to 3 and reads from offset 40, so the last 5 rows. With
     * no rows it returns a Pagination with a null list and the normalized size and page.
     */
    public Pagination createPagination(String query, int pageMaxSize, int pageNumber) {
        pageMaxSize = pageMaxSize <= 0 ? DEFAULT_PAGE_MAX_SIZE : pageMaxSize;
        pageNumber = pageNumber <= 0 ? 1 : pageNumber;
        int totalCount = getTotalCount(query);
        if (totalCount == 0) {
            return new Pagination(totalCount, pageMaxSize, pageNumber, null);
        }
        int pageCount = (totalCount % pageMaxSize == 0) ? totalCount / pageMaxSize
                : totalCount / pageMaxSize + 1;
        if (pageNumber > pageCount) {
            pageNumber = pageCount;
        }
        List list = findByQuery(query, pageMaxSize * (pageNumber - 1), pageMaxSize);

        return new Pagination(totalCount, pageMaxSize, pageNumber, list);
    }

    /**
     * Uses the bound variant only when the Query has at least one value; null or empty values take
     * the unbound path.
     */
    public Pagination createPagination(Query query, int pageMaxSize, int pageNumber) {
        if (query.getValues() != null && query.getValues().length > 0) {
            return createPagination(query.getQuery(), query.getValues(), pageMaxSize, pageNumber);
        } else {
            return createPagination(query.getQuery(), pageMaxSize, pageNumber);
        }
    }

    /**
     * Pages every persistent instance of the class, using its fully qualified name as the HQL
     * entity name.
     */
    public Pagination createPagination(Class clazz, int pageMaxSize, int pageNumber) {
        StringBuffer query = new StringBuffer();
        query.append(" select entity from ").append(clazz.getName()).append(" entity ");
        return createPagination(query.toString(), pageMaxSize, pageNumber);
    }

    /**
     * Same paging as the unbound form, but the values are bound to both the count query and the
     * page query; a count of zero or less returns Pagination.getEmptyInstance() instead of a
     * Pagination built from the inputs.
     */
    public Pagination createPagination(String query, Object[] values, int pageMaxSize, int pageNumber) {
        pageMaxSize = pageMaxSize <= 0 ? DEFAULT_PAGE_MAX_SIZE : pageMaxSize;
        pageNumber = pageNumber <= 0 ? 1 : pageNumber;
        int totalCount = getTotalCount(query, values);
        if (totalCount <= 0) {
            return Pagination.getEmptyInstance();
        }
        int pageCount = (totalCount % pageMaxSize == 0) ? totalCount / pageMaxSize
                : totalCount / pageMaxSize + 1;
        if (pageNumber > pageCount) {
            pageNumber = pageCount;
        }
        List list = findByQuery(query, values, pageMaxSize * (pageNumber - 1), pageMaxSize);

        return new Pagination(totalCount, pageMaxSize, pageNumber, list);
    }

    /**
     * Runs inside a session through the template; start is the zero-based first row and count the
     * row limit, and a HibernateException is converted into Spring's data access exception.
     */
    public List findByQuery(final String query, final int start, final int count) {
        return getHibernateTemplate().executeFind(new HibernateCallback() {

            public Object doInHibernate(Session session) {
                try {
                    org.hibernate.Query q = session.createQuery(query);
                    q.setFirstResult(start);
                    q.setMaxResults(count);
                    return q.list();
                } catch (HibernateException he) {
                    throw convertHibernateAccessException(he);
                }
            }
        });
    }

    /**
     * Returns the first row, or null when the query returns none.
     */
    public Object findFirstByQuery(String query) {
        List list = getHibernateTemplate().find(query);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public Object findFirstByQuery(String query, Object[] values) {
        List list = getHibernateTemplate().find(query, values);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public List findAll(Class clazz) {
        StringBuffer query = new StringBuffer();
        query.append(" select entity from ").append(clazz.getName()).append(" entity ");
        return super.getHibernateTemplate().find(query.toString());
    }

    public Object findFirstByQuery(String query, Object value) {
        List list = super.getHibernateTemplate().find(query, value);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    /**
     * Binds values by position from 0 before applying the row window; a value of any unlisted type
     * raises a HibernateException, which is converted like any other.
     */
    public List findByQuery(final String query, final Object[] values, final int start,
            final int count) {
        return getHibernateTemplate().executeFind(new HibernateCallback() {

            public Object doInHibernate(Session session) {
                try {
                    org.hibernate.Query q = session.createQuery(query);
                    for (int i = 0; i < values.length; i++) {
                        if (values[i] instanceof Integer) {
                            q.setInteger(i, ((Integer) values[i]).intValue());
                        } else if (values[i] instanceof String) {
                            q.setString(i, (String) values[i]);
                        } else if (values[i] instanceof Timestamp) {
                            q.setTimestamp(i, (Timestamp) values[i]);
                        } else if (values[i] instanceof Date) {
                            q.setDate(i, (Date) values[i]);
                        } else if (values[i] instanceof Double) {
                            q.setDouble(i, ((Double) values[i]).doubleValue());
                        } else if (values[i] instanceof Float) {
                            q.setFloat(i, ((Float) values[i]).floatValue());
                        } else if (values[i] instanceof Long) {
                            q.setLong(i, ((Long) values[i]).longValue());
                        } else {
                            throw new HibernateException("can not support the type:"
                                    + values[i].getClass().getName());
                        }
                    }
                    q.setFirstResult(start);
                    q.setMaxResults(count);
                    return q.list();
                } catch (HibernateException he) {
                    throw convertHibernateAccessException(he);
                }
            }
        });
    }

    public List findByQuery(Query query, int start, int count) {
        if (query.getValues() != null && query.getValues().length > 0) {
            return findByQuery(query.getQuery(), query.getValues(), start, count);
        } else {
            return findByQuery(query.getQuery(), start, count);
        }
    }

    public List findByQuery(Query query) {
        if (query.getValues() != null && query.getValues().length > 0) {
            return getHibernateTemplate().find(query.getQuery(), query.getValues());
        } else {
            return getHibernateTemplate().find(query.getQuery());
        }
    }

    /**
     * Keeps the text from the first " from " on and drops a trailing order by, since ordering does
     * not change the count; the query must contain " from " in some letter case. Example: "select
     * u from User u where u.age > ? order by u.name" becomes " select count(*)  from User u where
     * u.age > ?".
     */
    private String getTotalCountQuery(String query) {
        // The leading space lets a query that begins with "from" still match " from ".
        query = " " + query;
        String suffix = query.substring(query.toLowerCase().indexOf(" from "));
        int orderBy = suffix.toLowerCase().lastIndexOf(" order by ");
        if (orderBy > 0) {
            suffix = suffix.substring(0, orderBy);
        }
        return new StringBuffer(" select count(*) ").append(suffix).toString();
    }

    public int getTotalCount(String query) {
        return queryForInt(getTotalCountQuery(query), 0);
    }

    public int getTotalCount(String query, Object[] values) {
        return queryForInt(getTotalCountQuery(query), values, 0);
    }

    /**
     * Expects the first row of the count query to be an Integer; with no row, defaultValue is
     * returned.
     */
    public int queryForInt(String query, int defaultValue) {
        Integer result = (Integer) findFirstByQuery(query);
        if (result == null) {
            return defaultValue;
        } else {
            return result.intValue();
        }
    }

    /**
     * Wraps the single value in a one-element array and uses the array form.
     */
    public int queryForInt(String query, Object value, int defaultValue) {
        return queryForInt(query, new Object[] { value }, defaultValue);
    }

    public int queryForInt(String query, Object[] values, int defaultValue) {
        Integer result = (Integer) findFirstByQuery(query, values);
        if (result == null) {
            return defaultValue;
        } else {
            return result.intValue();
        }
    }

}
