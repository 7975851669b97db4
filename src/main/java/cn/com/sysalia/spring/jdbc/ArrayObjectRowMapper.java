/*
 * Maps each row to an Object array in column order, reading every value with getObject.
 */
package cn.com.sysalia.spring.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * @description: 将查询结果按Array<Object>的结构加载，按列的顺序
 */
public class ArrayObjectRowMapper implements RowMapper{
	public Object mapRow(ResultSet rs, int row) throws SQLException {
		Object[] results = new Object[rs.getMetaData().getColumnCount()];
		for (int i = 0;i < results.length;i++) {
			// JDBC columns count from 1, so array slot 0 holds column 1.
			results[i] = rs.getObject(i + 1);
		}
		return results;
	}
}
