/*
 * Builds MySQL query strings by wrapping a caller's SELECT as a derived table, either to count its
 * rows or to fetch one page of them.
 */
package cn.com.sysalia.spring.jdbc;

public class MySQLJdbcDaoSupport extends JdbcDaoSupport {

    /**
     * Method getTotalCountQuery.
     * @param query
     * @return String
     * @description:获得原查询总记录数查询
     */
    public String getTotalCountQuery(String query) {
        StringBuffer queryPlus = new StringBuffer();

        queryPlus.append(" select count(*) from ( ");
        queryPlus.append(query);
        // MySQL requires every derived table to have an alias, so the wrapped query is named v.
        queryPlus.append(" )v ");
        return queryPlus.toString();
    }

    /**
     * Method getPaginationQuery.
     * @param query
     * @param start
     * @param count
     * @return String
     * @description:获得原查询分段查询
     */
    public String getPaginationQuery(String query, int start, int count) {
        StringBuffer queryPlus = new StringBuffer();

        queryPlus.append(" select * from ( ");
        queryPlus.append(query);
        // MySQL reads LIMIT offset,count with a zero-based offset, so start 20 and count 10 return
        // rows 21 to 30.
        queryPlus.append(" )v limit ")
                .append(start).append(",").append(count);
        return queryPlus.toString();
    }
}
