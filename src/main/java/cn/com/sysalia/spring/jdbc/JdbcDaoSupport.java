/*
 * Runs paginated queries. A subclass turns the original SQL into a count query and a limited
 * query. createPagination clamps its inputs, counts the rows, then fetches one page with the same
 * bind values.
 */
package cn.com.sysalia.spring.jdbc;

import cn.com.sysalia.util.Pagination;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * JDBC分页查询的基类，子类按数据库给出总记录数查询和分段查询
 */
public abstract class JdbcDaoSupport extends org.springframework.jdbc.core.support.JdbcDaoSupport {

    private int DEFAULT_PAGE_MAX_SIZE = 20;

    /**
     * @description:获得原查询总记录数查询
     */
    public abstract String getTotalCountQuery(String query);

    /**
     * @description:获得原查询分段查询
     */
    public abstract String getPaginationQuery(String query, int start, int count);

    public Pagination createPagination(String query, Object[] values, RowMapper rowMapper, int pageMaxSize, int pageNumber) {
        // A non-positive page size falls back to 20, and a non-positive page number falls back to
        // 1.
        pageMaxSize = pageMaxSize <= 0 ? DEFAULT_PAGE_MAX_SIZE : pageMaxSize;
        pageNumber = pageNumber <= 0 ? 1 : pageNumber;
        int totalCount = getJdbcTemplate().queryForInt(getTotalCountQuery(query), values);
        if (totalCount <= 0) {
            return Pagination.getEmptyInstance();
        }
        // Ceiling division: 45 rows at 20 per page give 3 pages, so page 5 is clamped to 3 and the
        // query starts at offset 40.
        int pageCount = (totalCount % pageMaxSize == 0) ? totalCount / pageMaxSize
                : totalCount / pageMaxSize + 1;
        if (pageNumber > pageCount) {
            pageNumber = pageCount;
        }
        List list = getJdbcTemplate().query(getPaginationQuery(query, pageMaxSize * (pageNumber - 1), pageMaxSize), values, rowMapper);

        return new Pagination(totalCount, pageMaxSize, pageNumber, list);
    }
}
