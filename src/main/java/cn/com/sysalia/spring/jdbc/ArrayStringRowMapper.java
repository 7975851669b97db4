/*
 * Converts one result row into a String array by taking the Object[] built by ArrayObjectRowMapper
 * and passing each element through String.valueOf.
 */
package cn.com.sysalia.spring.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * @description: 将查询结果按Array<String>的结构加载
 */
public class ArrayStringRowMapper implements RowMapper{
	public Object mapRow(ResultSet rs, int row) throws SQLException {
		ArrayObjectRowMapper mapper = new ArrayObjectRowMapper();
		Object rets[] = (Object[]) mapper.mapRow(rs, row);
		String[] results = new String[rets.length];
		for (int i = 0;i < rets.length;i++) {
			// A null element becomes the text "null" rather than staying null.
			results[i] = String.valueOf(rets[i]);
		}
		return results;
	}
}
