/*
 * Builds Oracle SQL text around an existing query: one form counts its rows, the other returns a
 * window of them using ROWNUM. Both only concatenate strings; the caller must run the result.
 */
package cn.com.sysalia.spring.jdbc;

public class OracleJdbcDaoSupport extends JdbcDaoSupport {
    /**
     * description: 获得原查询总记录数查询
     * @param query
     * @return
     */
    public String getTotalCountQuery(String query) {
        StringBuffer queryPlus = new StringBuffer();

        queryPlus.append(" select count(*) from ( ");
        queryPlus.append(query);
        queryPlus.append(" )v ");
        return queryPlus.toString();
    }

    /**
     * description: 获得原查询分段查询
     * @param query
     * @param start
     * @param count
     * @return
     */
    public String getPaginationQuery(String query, int start, int count) {
        StringBuffer queryPlus = new StringBuffer();

        queryPlus.append(" select * from ( ");
        // ROWNUM is captured as rownum_ in this middle select so the outer filter can use a range,
        // which a direct ROWNUM > n test cannot do.
        queryPlus.append(" select v_.*,rownum rownum_ from (");
        queryPlus.append(query);
        // For example, start=20 and count=10 keep rownum_ 21 through 30, so start is the number of
        // rows skipped.
        queryPlus.append(" )v_ ) where rownum_ > ").append(start)
                .append(" and rownum_ <= ").append(start + count);
        return queryPlus.toString();
    }
}
