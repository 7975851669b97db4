/*
 * Wraps a JDBC PreparedStatement and forwards every call to it, running String values through the
 * inherited doInEncode on the way in and handing each ResultSet back inside a ResultSetProxy. The
 * charset and page charset are stored on BaseProxy by the constructor and passed unchanged to each
 * ResultSetProxy built here. All delegation reads the wrapped statement through
 * getPreparedStatement, so a statement swapped in with setPreparedStatement is used by every later
 * call. Binary values, numbers, dates, streams and Readers pass through untouched; only String
 * parameters, SQL text and column names are encoded.
 */
package cn.com.sysalia.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class PreparedStatementProxy extends BaseProxy implements PreparedStatement {
    
    /**
     * The wrapped driver statement that every method delegates to; it starts as null and is filled
     * by the constructor, so forwarded calls throw NullPointerException only if null is passed in
     * or set later.
     */
    private PreparedStatement preparedStatement = null;
    
    /**
     * Replaces the delegate for all later calls; the charset settings on BaseProxy stay as they
     * were.
     */
    public void setPreparedStatement(PreparedStatement preparedStatement) {
        this.preparedStatement = preparedStatement;
    }

    public PreparedStatement getPreparedStatement() {
        return preparedStatement;
    }

    /**
     * Java runs the implicit super() first, then this stores the delegate and copies both charsets
     * into BaseProxy, where getCharset and getPageCharset later read them when result sets are
     * wrapped.
     */
    public PreparedStatementProxy(PreparedStatement preparedStatement, String charset,String pageCharset) {
        this.preparedStatement = preparedStatement;
        super.setCharset(charset);
        super.setPageCharset(pageCharset);
    }
    
    /**
     * Runs the statement with the parameters already bound; any String bound through setString,
     * setNString or setObject was encoded when it was bound, not here.
     */
    public int executeUpdate() throws SQLException {
        return this.getPreparedStatement().executeUpdate();
    }

    /**
     * Queues the current parameter set in the driver; the encoding was applied when each parameter
     * was set.
     */
    public void addBatch() throws SQLException {
        this.getPreparedStatement().addBatch();
    }

    public void clearParameters() throws SQLException {
        this.getPreparedStatement().clearParameters();

    }

    public boolean execute() throws SQLException {
        return this.getPreparedStatement().execute();
    }

    /**
     * Numeric and boolean setters bind values as given; only character data goes through
     * doInEncode.
     */
    public void setByte(int parameterIndex, byte x) throws SQLException {
        this.getPreparedStatement().setByte(parameterIndex, x);

    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        this.getPreparedStatement().setDouble(parameterIndex, x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        this.getPreparedStatement().setFloat(parameterIndex, x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        this.getPreparedStatement().setInt(parameterIndex, x);
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        this.getPreparedStatement().setNull(parameterIndex, sqlType);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        this.getPreparedStatement().setLong(parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        this.getPreparedStatement().setShort(parameterIndex, x);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        this.getPreparedStatement().setBoolean(parameterIndex, x);
    }

    /**
     * Byte arrays are bound unchanged, so raw bytes never pass through the charset handling.
     */
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        this.getPreparedStatement().setBytes(parameterIndex, x);
    }

    /**
     * Stream setters forward the stream and length as given; doInEncode applies to Strings only,
     * so a stream's bytes reach the driver as they are.
     */
    public void setAsciiStream(int parameterIndex, InputStream x,
                               int length) throws SQLException {
        this.getPreparedStatement().setAsciiStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x,
                                int length) throws SQLException {
        this.getPreparedStatement().setBinaryStream(parameterIndex, x, length);
    }

    public void setUnicodeStream(int parameterIndex, InputStream x,
                                 int length) throws SQLException {
        this.getPreparedStatement().setUnicodeStream(parameterIndex, x, length);
    }

    /**
     * The Reader is forwarded unchanged, so character data supplied this way skips doInEncode,
     * unlike the same text given through setString.
     */
    public void setCharacterStream(int parameterIndex, Reader reader,
                                   int length) throws SQLException {
        this.getPreparedStatement().setCharacterStream(parameterIndex,
                                                                       reader,
                                                                       length);
    }

    /**
     * Encodes only when the runtime value is a String; a null value or any other type, such as an
     * Integer or a BigDecimal, is forwarded unchanged, because instanceof is false for null.
     */
    public void setObject(int parameterIndex,
                          Object x) throws SQLException {
        if (x instanceof String) {
            x = super.doInEncode((String)x);
        }
        this.getPreparedStatement().setObject(parameterIndex, x);
    }

    /**
     * Same String check as the two-argument form; targetSqlType is passed through, so an encoded
     * String is still converted by the driver to that type.
     */
    public void setObject(int parameterIndex, Object x,
                          int targetSqlType) throws SQLException {
        if (x instanceof String) {
            x = super.doInEncode((String)x);
        }
        this.getPreparedStatement().setObject(parameterIndex, x, targetSqlType);
    }

    /**
     * scaleOrLength refers to the value after encoding, since the encoded String is what the
     * driver receives.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType,
                          int scaleOrLength) throws SQLException {
        if (x instanceof String) {
            x = super.doInEncode((String)x);
        }
        this.getPreparedStatement().setObject(parameterIndex, x, targetSqlType,
                                     scaleOrLength);
    }

    /**
     * typeName is forwarded as given and not passed through doInEncode.
     */
    public void setNull(int parameterIndex, int sqlType,
                        String typeName) throws SQLException {
        this.getPreparedStatement().setNull(parameterIndex, sqlType, typeName);
    }

    /**
     * Unlike setObject, there is no instanceof test here, so a null x is handed to doInEncode as
     * well and the driver gets whatever that call returns.
     */
    public void setString(int parameterIndex,
                          String x) throws SQLException {
        this.getPreparedStatement().setString(parameterIndex,
                                         super.doInEncode(x));
    }

    public void setBigDecimal(int parameterIndex,
                              BigDecimal x) throws SQLException {
        this.getPreparedStatement().setBigDecimal(parameterIndex, x);
    }

    public void setURL(int parameterIndex,
                       URL x) throws SQLException {
        this.getPreparedStatement().setURL(parameterIndex, x);
    }

    public void setArray(int parameterIndex,
                         Array x) throws SQLException {
        this.getPreparedStatement().setArray(parameterIndex, x);
    }

    public void setBlob(int parameterIndex,
                        Blob x) throws SQLException {
        this.getPreparedStatement().setBlob(parameterIndex, x);
    }

    public void setClob(int parameterIndex,
                        Clob x) throws SQLException {
        this.getPreparedStatement().setClob(parameterIndex, x);

    }

    public void setDate(int parameterIndex,
                        Date x) throws SQLException {
        this.getPreparedStatement().setDate(parameterIndex, x);

    }

    /**
     * Parameter metadata comes straight from the driver without any wrapping.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        return this.getPreparedStatement().getParameterMetaData();
    }

    public void setRef(int parameterIndex,
                       Ref x) throws SQLException {
        this.getPreparedStatement().setRef(parameterIndex, x);
    }


    /**
     * The driver's result set is wrapped so that reads go through ResultSetProxy with the same
     * charset pair that this statement holds.
     */
    public ResultSet executeQuery() throws SQLException {
        return new ResultSetProxy(this.getPreparedStatement().executeQuery(), super.getCharset(),super.getPageCharset());
    }

    /**
     * Column metadata is returned from the driver directly; it is not wrapped, so column labels
     * reach the caller as the driver reports them.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return this.getPreparedStatement().getMetaData();
    }

    public void setTime(int parameterIndex,
                        Time x) throws SQLException {
        this.getPreparedStatement().setTime(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex,
                             Timestamp x) throws SQLException {
        this.getPreparedStatement().setTimestamp(parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x,
                        Calendar cal) throws SQLException {
        this.getPreparedStatement().setDate(parameterIndex, x, cal);
    }

    public void setTime(int parameterIndex, Time x,
                        Calendar cal) throws SQLException {
        this.getPreparedStatement().setTime(parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x,
                             Calendar cal) throws SQLException {
        this.getPreparedStatement().setTimestamp(parameterIndex, x, cal);
    }

    /**
     * The statement property getters and setters below forward directly, with no encoding and no
     * local state.
     */
    public int getFetchDirection() throws SQLException {
        return this.getPreparedStatement().getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return this.getPreparedStatement().getFetchSize();
    }

    public int getMaxFieldSize() throws SQLException {
        return this.getPreparedStatement().getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        return this.getPreparedStatement().getMaxRows();
    }

    public int getQueryTimeout() throws SQLException {
        return this.getPreparedStatement().getQueryTimeout();
    }

    public int getResultSetConcurrency() throws SQLException {
        return this.getPreparedStatement().getResultSetConcurrency();
    }

    public int getResultSetHoldability() throws SQLException {
        return this.getPreparedStatement().getResultSetHoldability();
    }

    public int getResultSetType() throws SQLException {
        return this.getPreparedStatement().getResultSetType();
    }

    public int getUpdateCount() throws SQLException {
        return this.getPreparedStatement().getUpdateCount();
    }

    public void cancel() throws SQLException {
        this.getPreparedStatement().cancel();

    }

    public void clearBatch() throws SQLException {
        this.getPreparedStatement().clearBatch();

    }

    public void clearWarnings() throws SQLException {
        this.getPreparedStatement().clearWarnings();

    }

    /**
     * Closes only the wrapped statement; nothing here tracks or closes ResultSetProxy objects
     * handed out earlier.
     */
    public void close() throws SQLException {
        this.getPreparedStatement().close();

    }

    public boolean getMoreResults() throws SQLException {
        return this.getPreparedStatement().getMoreResults();
    }

    /**
     * Runs the batch queued through addBatch; the update counts come back from the driver
     * unchanged.
     */
    public int[] executeBatch() throws SQLException {
        return this.getPreparedStatement().executeBatch();
    }

    public void setFetchDirection(int direction) throws SQLException {
        this.getPreparedStatement().setFetchDirection(direction);

    }

    public void setFetchSize(int rows) throws SQLException {
        this.getPreparedStatement().setFetchSize(rows);

    }

    public void setMaxFieldSize(int max) throws SQLException {
        this.getPreparedStatement().setMaxFieldSize(max);
    }

    public void setMaxRows(int max) throws SQLException {
        this.getPreparedStatement().setMaxRows(max);

    }

    public void setQueryTimeout(int seconds) throws SQLException {
        this.getPreparedStatement().setQueryTimeout(seconds);
    }

    public boolean getMoreResults(int current) throws SQLException {
        return this.getPreparedStatement().getMoreResults(current);
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        this.getPreparedStatement().setEscapeProcessing(enable);
    }

    /**
     * The SQL text itself is passed through doInEncode before the driver sees it, and the same
     * holds for every execute, executeUpdate, executeQuery and addBatch form that takes a String.
     */
    public int executeUpdate(String sql) throws SQLException {
        return this.getPreparedStatement().executeUpdate(super.doInEncode(sql));
    }

    public void addBatch(String sql) throws SQLException {
        this.getPreparedStatement().addBatch(super.doInEncode(sql));
    }

    /**
     * The cursor name is sent raw, not through doInEncode, so it differs from SQL text handled in
     * the same class.
     */
    public void setCursorName(String name) throws SQLException {
        this.getPreparedStatement().setCursorName(name);
    }

    public boolean execute(String sql) throws SQLException {
        return this.getPreparedStatement().execute(super.doInEncode(sql));
    }

    public int executeUpdate(String sql,
                             int autoGeneratedKeys) throws SQLException {
        return this.getPreparedStatement().executeUpdate(super.doInEncode(sql),
                                                    autoGeneratedKeys);
    }

    public boolean execute(String sql,
                           int autoGeneratedKeys) throws SQLException {
        return this.getPreparedStatement().execute(super.doInEncode(sql),
                                              autoGeneratedKeys);
    }

    public int executeUpdate(String sql,
                             int[] columnIndexes) throws SQLException {
        return this.getPreparedStatement().executeUpdate(super.doInEncode(sql),
                                                    columnIndexes);
    }

    public boolean execute(String sql,
                           int[] columnIndexes) throws SQLException {
        return this.getPreparedStatement().execute(super.doInEncode(sql),
                                              columnIndexes);
    }

    /**
     * Returns the driver's own Connection, not a proxy, so statements created from it are not
     * wrapped by this class.
     */
    public Connection getConnection() throws SQLException {
        return this.getPreparedStatement().getConnection();
    }

    /**
     * Generated keys are wrapped like query results, so key values are read through ResultSetProxy
     * with this statement's charsets.
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        return new ResultSetProxy(this.getPreparedStatement().getGeneratedKeys(), super.getCharset(),super.getPageCharset());
    }

    /**
     * The driver may return null when the current result is an update count or there are no more
     * results; the null is passed on instead of being wrapped.
     */
    public ResultSet getResultSet() throws SQLException {
        ResultSet resultSet = this.getPreparedStatement().getResultSet();
        return resultSet == null ? null : new ResultSetProxy(resultSet,super.getCharset(),super.getPageCharset());
    }

    /**
     * Warnings are returned from the driver as they are, with no decoding of message text.
     */
    public SQLWarning getWarnings() throws SQLException {
        return this.getPreparedStatement().getWarnings();
    }

    /**
     * Each column name is encoded one by one into a new array the same length as the input, so the
     * caller's array is left unmodified. A null columnNames throws NullPointerException at the
     * length read before the driver is called.
     */
    public int executeUpdate(String sql,
                             String[] columnNames) throws SQLException {
        String[] tmp = new String[columnNames.length];
        for (int i=0;i<columnNames.length;i++) {
            tmp[i] =  super.doInEncode(columnNames[i]);
        }
        // The SQL string and the encoded names are handed over together; for example, names
        // {"id","name"} become a two-element array of encoded names in the same order.
        return this.getPreparedStatement().executeUpdate(super.doInEncode(sql), tmp);
    }

    /**
     * Same per-name encoding as the executeUpdate form above; the input array is copied, not
     * modified in place.
     */
    public boolean execute(String sql,
                           String[] columnNames) throws SQLException {
        String[] tmp = new String[columnNames.length];
        for (int i=0;i<columnNames.length;i++) {
            tmp[i] =  super.doInEncode(columnNames[i]);
        }
        return this.getPreparedStatement().execute(super.doInEncode(sql), tmp);
    }

    /**
     * The SQL is encoded on the way in and the resulting set is wrapped on the way out, so both
     * directions use this proxy's charsets.
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        return new ResultSetProxy(this.getPreparedStatement().executeQuery(super.doInEncode(sql)), super.getCharset(),super.getPageCharset());
    }

    public boolean isClosed() throws SQLException {
        return this.getPreparedStatement().isClosed();
    }

    public void setPoolable(boolean poolable) throws SQLException {
        this.getPreparedStatement().setPoolable(poolable);
    }

    public boolean isPoolable() throws SQLException {
        return this.getPreparedStatement().isPoolable();
    }

    public void closeOnCompletion() throws SQLException {
        this.getPreparedStatement().closeOnCompletion();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return this.getPreparedStatement().isCloseOnCompletion();
    }

    /**
     * The request goes to the wrapped driver statement, so the answer describes that statement
     * rather than this proxy.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return this.getPreparedStatement().unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return this.getPreparedStatement().isWrapperFor(iface);
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        this.getPreparedStatement().setRowId(parameterIndex, x);
    }

    /**
     * National-character strings are encoded the same way as setString values.
     */
    public void setNString(int parameterIndex, String value) throws SQLException {
        this.getPreparedStatement().setNString(parameterIndex, super.doInEncode(value));
    }

    /**
     * National-character Readers, like the other Readers in this class, are forwarded without any
     * encoding.
     */
    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        this.getPreparedStatement().setNCharacterStream(parameterIndex, value, length);
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        this.getPreparedStatement().setNCharacterStream(parameterIndex, value);
    }

    /**
     * Clob, NClob and Blob values, whether given as objects or as streams, reach the driver
     * unchanged.
     */
    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        this.getPreparedStatement().setNClob(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        this.getPreparedStatement().setNClob(parameterIndex, reader, length);
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        this.getPreparedStatement().setNClob(parameterIndex, reader);
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        this.getPreparedStatement().setClob(parameterIndex, reader, length);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        this.getPreparedStatement().setClob(parameterIndex, reader);
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        this.getPreparedStatement().setBlob(parameterIndex, inputStream, length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        this.getPreparedStatement().setBlob(parameterIndex, inputStream);
    }

    /**
     * The SQLXML object is bound as given, without touching its content.
     */
    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        this.getPreparedStatement().setSQLXML(parameterIndex, xmlObject);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        this.getPreparedStatement().setAsciiStream(parameterIndex, x, length);
    }

    /**
     * The stream setters without a length leave the driver to read until the end of the stream;
     * nothing is buffered here.
     */
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        this.getPreparedStatement().setAsciiStream(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        this.getPreparedStatement().setBinaryStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        this.getPreparedStatement().setBinaryStream(parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        this.getPreparedStatement().setCharacterStream(parameterIndex, reader, length);
    }

    /**
     * As with the sized form, the Reader is not passed through doInEncode, so its text reaches the
     * driver as it is.
     */
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        this.getPreparedStatement().setCharacterStream(parameterIndex, reader);
    }
}
