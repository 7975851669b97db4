/*
 * Wraps a JDBC ResultSet and forwards every call through getResultSet, changing only string values
 * on the way in and out. Reads from getString, getNString and the two single-argument getObject
 * overloads pass through the inherited doOutEncode. Writes through updateString and updateNString
 * pass through doInEncode. All other getters, updaters and cursor calls reach the wrapped result
 * set unchanged. The proxy keeps no row, cursor or warning state of its own, so position, pending
 * updates and warnings all live in the wrapped object. The two charset names are handed to the
 * base class once, in the constructor.
 */
package cn.com.sysalia.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * ResultSet的代理：读出的字符串(getString、getObject)由数据库字符集转换为页面字符集，
 * 写入的字符串(updateString)由页面字符集转换为数据库字符集，其它方法直接交给被代理的ResultSet
 */
public class ResultSetProxy extends BaseProxy implements ResultSet {

    /**
     * The wrapped result set can be replaced later by setResultSet, and every method reads it
     * through the getter rather than the field.
     */
    private ResultSet resultSet = null;

    /**
     * Swapping the target keeps the charsets from the constructor and moves all later calls,
     * including cursor moves, to the new result set; the old one is not closed here.
     */
    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * All delegation goes through this getter, so a subclass that overrides it redirects every
     * method at once.
     */
    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * No null check is made: a null resultSet is stored, and each later call then fails with
     * NullPointerException. The delegate and both base-class charsets are all set before the
     * constructor returns.
     */
    public ResultSetProxy(ResultSet resultSet, String charset, String pageCharset) {
        this.resultSet = resultSet;
        super.setCharset(charset);
        super.setPageCharset(pageCharset);
    }

    /**
     * Cursor methods return the wrapped set's answer as is; the proxy has no cursor of its own, so
     * moving through the proxy or through getResultSet() changes the same position.
     */
    public boolean absolute(int row) throws SQLException {
        return this.getResultSet().absolute(row);
    }

    /**
     * afterLast and beforeFirst move only the wrapped cursor; the wrapped set's rules, such as its
     * result set type, decide whether they succeed.
     */
    public void afterLast() throws SQLException {
        this.getResultSet().afterLast();
    }

    public void beforeFirst() throws SQLException {
        this.getResultSet().beforeFirst();
    }

    /**
     * Discards the updates the wrapped set holds for the current row, including strings already
     * passed through doInEncode by updateString.
     */
    public void cancelRowUpdates() throws SQLException {
        this.getResultSet().cancelRowUpdates();
    }

    /**
     * Clears the wrapped set's warnings; the proxy keeps none.
     */
    public void clearWarnings() throws SQLException {
        this.getResultSet().clearWarnings();
    }

    /**
     * Closes the wrapped result set; the proxy has nothing else to release, and isClosed
     * afterwards reports the wrapped set's state.
     */
    public void close() throws SQLException {
        this.getResultSet().close();
    }

    /**
     * Deletes the current row in the wrapped set; there is no proxy-side copy to update.
     */
    public void deleteRow() throws SQLException {
        this.getResultSet().deleteRow();
    }

    /**
     * Column labels are looked up unchanged; only column values are converted, never names.
     */
    public int findColumn(String columnLabel) throws SQLException {
        return this.getResultSet().findColumn(columnLabel);
    }

    public boolean first() throws SQLException {
        return this.getResultSet().first();
    }

    /**
     * Arrays come back as the driver's java.sql.Array objects, with no conversion of any strings
     * inside them.
     */
    public Array getArray(int columnIndex) throws SQLException {
        return this.getResultSet().getArray(columnIndex);
    }

    public Array getArray(String columnLabel) throws SQLException {
        return this.getResultSet().getArray(columnLabel);
    }

    /**
     * Byte streams are returned as the driver provides them; no charset step is applied to their
     * bytes.
     */
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        return this.getResultSet().getAsciiStream(columnIndex);
    }

    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return this.getResultSet().getAsciiStream(columnLabel);
    }

    /**
     * Numeric getters are plain forwards; for SQL NULL the caller gets the wrapped set's value,
     * and wasNull afterwards still refers to this read.
     */
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        return this.getResultSet().getBigDecimal(columnIndex);
    }

    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return this.getResultSet().getBigDecimal(columnLabel);
    }

    /**
     * The scale overloads pass scale unchanged to the wrapped set's matching method.
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        return this.getResultSet().getBigDecimal(columnIndex, scale);
    }

    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return this.getResultSet().getBigDecimal(columnLabel, scale);
    }

    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        return this.getResultSet().getBinaryStream(columnIndex);
    }

    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return this.getResultSet().getBinaryStream(columnLabel);
    }

    /**
     * LOB objects come straight from the driver, so content read from them later never passes
     * through doOutEncode.
     */
    public Blob getBlob(int columnIndex) throws SQLException {
        return this.getResultSet().getBlob(columnIndex);
    }

    public Blob getBlob(String columnLabel) throws SQLException {
        return this.getResultSet().getBlob(columnLabel);
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        return this.getResultSet().getBoolean(columnIndex);
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return this.getResultSet().getBoolean(columnLabel);
    }

    public byte getByte(int columnIndex) throws SQLException {
        return this.getResultSet().getByte(columnIndex);
    }

    public byte getByte(String columnLabel) throws SQLException {
        return this.getResultSet().getByte(columnLabel);
    }

    /**
     * Raw bytes are returned untouched, so a string column read this way is not passed through
     * doOutEncode.
     */
    public byte[] getBytes(int columnIndex) throws SQLException {
        return this.getResultSet().getBytes(columnIndex);
    }

    public byte[] getBytes(String columnLabel) throws SQLException {
        return this.getResultSet().getBytes(columnLabel);
    }

    /**
     * Readers are handed back as is: characters read from them skip doOutEncode, unlike getString
     * on the same column.
     */
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        return this.getResultSet().getCharacterStream(columnIndex);
    }

    public Reader getCharacterStream(String columnLabel) throws SQLException {
        return this.getResultSet().getCharacterStream(columnLabel);
    }

    public Clob getClob(int columnIndex) throws SQLException {
        return this.getResultSet().getClob(columnIndex);
    }

    public Clob getClob(String columnLabel) throws SQLException {
        return this.getResultSet().getClob(columnLabel);
    }

    /**
     * Concurrency, holdability, type and cursor name describe the wrapped set, since the proxy
     * adds no state of its own.
     */
    public int getConcurrency() throws SQLException {
        return this.getResultSet().getConcurrency();
    }

    public String getCursorName() throws SQLException {
        return this.getResultSet().getCursorName();
    }

    /**
     * Date, time and timestamp values are forwarded; the Calendar overloads pass the caller's
     * calendar unchanged for the driver to use.
     */
    public Date getDate(int columnIndex) throws SQLException {
        return this.getResultSet().getDate(columnIndex);
    }

    public Date getDate(String columnLabel) throws SQLException {
        return this.getResultSet().getDate(columnLabel);
    }

    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        return this.getResultSet().getDate(columnIndex, cal);
    }

    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        return this.getResultSet().getDate(columnLabel, cal);
    }

    public double getDouble(int columnIndex) throws SQLException {
        return this.getResultSet().getDouble(columnIndex);
    }

    public double getDouble(String columnLabel) throws SQLException {
        return this.getResultSet().getDouble(columnLabel);
    }

    /**
     * Fetch direction and size are read from the wrapped set, the same place the setters below
     * write to.
     */
    public int getFetchDirection() throws SQLException {
        return this.getResultSet().getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return this.getResultSet().getFetchSize();
    }

    public float getFloat(int columnIndex) throws SQLException {
        return this.getResultSet().getFloat(columnIndex);
    }

    public float getFloat(String columnLabel) throws SQLException {
        return this.getResultSet().getFloat(columnLabel);
    }

    public int getHoldability() throws SQLException {
        return this.getResultSet().getHoldability();
    }

    /**
     * Integer getters leave conversion of the column value to the wrapped set; a string column
     * read as an int is converted there, not by doOutEncode.
     */
    public int getInt(int columnIndex) throws SQLException {
        return this.getResultSet().getInt(columnIndex);
    }

    public int getInt(String columnLabel) throws SQLException {
        return this.getResultSet().getInt(columnLabel);
    }

    public long getLong(int columnIndex) throws SQLException {
        return this.getResultSet().getLong(columnIndex);
    }

    public long getLong(String columnLabel) throws SQLException {
        return this.getResultSet().getLong(columnLabel);
    }

    /**
     * The metadata is the wrapped set's own, so its column count and labels match what this proxy
     * reads by index or label.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return this.getResultSet().getMetaData();
    }

    /**
     * National character readers are forwarded without conversion, while getNString further down
     * does convert.
     */
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        return this.getResultSet().getNCharacterStream(columnIndex);
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return this.getResultSet().getNCharacterStream(columnLabel);
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        return this.getResultSet().getNClob(columnIndex);
    }

    public NClob getNClob(String columnLabel) throws SQLException {
        return this.getResultSet().getNClob(columnLabel);
    }

    /**
     * Reads the national string from the wrapped set and returns it after doOutEncode, matching
     * getString.
     */
    public String getNString(int columnIndex) throws SQLException {
        return super.doOutEncode(this.getResultSet().getNString(columnIndex));
    }

    public String getNString(String columnLabel) throws SQLException {
        return super.doOutEncode(this.getResultSet().getNString(columnLabel));
    }

    /**
     * Reads the value once, then converts only String instances. A value the driver returns as the
     * String "abc" goes through doOutEncode, an Integer 5 is returned as is, and SQL NULL gives
     * null without calling doOutEncode, because instanceof is false for null.
     */
    public Object getObject(int columnIndex) throws SQLException {
        Object x = this.getResultSet().getObject(columnIndex);
        if (x instanceof String) {
            x = super.doOutEncode((String)x);
        }
        return x;
    }

    /**
     * Reading the column only once keeps wasNull accurate for it after the conversion.
     */
    public Object getObject(String columnLabel) throws SQLException {
        Object x = this.getResultSet().getObject(columnLabel);
        if (x instanceof String) {
            x = super.doOutEncode((String)x);
        }
        return x;
    }

    /**
     * The Map and Class overloads are forwarded without conversion, so getObject(1, String.class)
     * returns the driver's string without passing it through doOutEncode.
     */
    public Object getObject(int columnIndex, Map map) throws SQLException {
        return this.getResultSet().getObject(columnIndex, map);
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        return this.getResultSet().getObject(columnIndex, type);
    }

    public Object getObject(String columnLabel, Map map) throws SQLException {
        return this.getResultSet().getObject(columnLabel, map);
    }

    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return this.getResultSet().getObject(columnLabel, type);
    }

    /**
     * Refs, row ids and SQLXML values are driver objects returned unchanged.
     */
    public Ref getRef(int columnIndex) throws SQLException {
        return this.getResultSet().getRef(columnIndex);
    }

    public Ref getRef(String columnLabel) throws SQLException {
        return this.getResultSet().getRef(columnLabel);
    }

    /**
     * The row number comes from the wrapped cursor, which reports 0 when there is no current row.
     */
    public int getRow() throws SQLException {
        return this.getResultSet().getRow();
    }

    public RowId getRowId(int columnIndex) throws SQLException {
        return this.getResultSet().getRowId(columnIndex);
    }

    public RowId getRowId(String columnLabel) throws SQLException {
        return this.getResultSet().getRowId(columnLabel);
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        return this.getResultSet().getSQLXML(columnIndex);
    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        return this.getResultSet().getSQLXML(columnLabel);
    }

    public short getShort(int columnIndex) throws SQLException {
        return this.getResultSet().getShort(columnIndex);
    }

    public short getShort(String columnLabel) throws SQLException {
        return this.getResultSet().getShort(columnLabel);
    }

    public Statement getStatement() throws SQLException {
        return this.getResultSet().getStatement();
    }

    /**
     * Converts the driver's string with doOutEncode; SQL NULL reaches doOutEncode as null, so how
     * doOutEncode handles null decides what callers see.
     */
    public String getString(int columnIndex) throws SQLException {
        return super.doOutEncode(this.getResultSet().getString(columnIndex));
    }

    public String getString(String columnLabel) throws SQLException {
        return super.doOutEncode(this.getResultSet().getString(columnLabel));
    }

    public Time getTime(int columnIndex) throws SQLException {
        return this.getResultSet().getTime(columnIndex);
    }

    public Time getTime(String columnLabel) throws SQLException {
        return this.getResultSet().getTime(columnLabel);
    }

    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        return this.getResultSet().getTime(columnIndex, cal);
    }

    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return this.getResultSet().getTime(columnLabel, cal);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return this.getResultSet().getTimestamp(columnIndex);
    }

    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return this.getResultSet().getTimestamp(columnLabel);
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        return this.getResultSet().getTimestamp(columnIndex, cal);
    }

    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return this.getResultSet().getTimestamp(columnLabel, cal);
    }

    public int getType() throws SQLException {
        return this.getResultSet().getType();
    }

    public URL getURL(int columnIndex) throws SQLException {
        return this.getResultSet().getURL(columnIndex);
    }

    public URL getURL(String columnLabel) throws SQLException {
        return this.getResultSet().getURL(columnLabel);
    }

    /**
     * getUnicodeStream is forwarded like the other byte streams, with no charset step.
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        return this.getResultSet().getUnicodeStream(columnIndex);
    }

    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return this.getResultSet().getUnicodeStream(columnLabel);
    }

    /**
     * The warnings are the wrapped set's chain; the proxy adds none of its own.
     */
    public SQLWarning getWarnings() throws SQLException {
        return this.getResultSet().getWarnings();
    }

    /**
     * Inserts the row built on the wrapped set, so any strings set there through updateString have
     * already been through doInEncode.
     */
    public void insertRow() throws SQLException {
        this.getResultSet().insertRow();
    }

    public boolean isAfterLast() throws SQLException {
        return this.getResultSet().isAfterLast();
    }

    public boolean isBeforeFirst() throws SQLException {
        return this.getResultSet().isBeforeFirst();
    }

    /**
     * Reflects only the wrapped set; after setResultSet it reports the new target's state.
     */
    public boolean isClosed() throws SQLException {
        return this.getResultSet().isClosed();
    }

    public boolean isFirst() throws SQLException {
        return this.getResultSet().isFirst();
    }

    public boolean isLast() throws SQLException {
        return this.getResultSet().isLast();
    }

    /**
     * Wrapper checks are answered by the wrapped set alone, so the result depends on that object
     * rather than on this proxy.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return this.getResultSet().isWrapperFor(iface);
    }

    public boolean last() throws SQLException {
        return this.getResultSet().last();
    }

    /**
     * Leaving the insert row restores the wrapped cursor's position; the proxy has none to
     * restore.
     */
    public void moveToCurrentRow() throws SQLException {
        this.getResultSet().moveToCurrentRow();
    }

    /**
     * Moving to the insert row happens in the wrapped set; strings set afterwards through
     * updateString are converted before they are staged there.
     */
    public void moveToInsertRow() throws SQLException {
        this.getResultSet().moveToInsertRow();
    }

    /**
     * Advances the shared cursor, so columns read afterwards through either the proxy or the
     * wrapped set come from the same row.
     */
    public boolean next() throws SQLException {
        return this.getResultSet().next();
    }

    public boolean previous() throws SQLException {
        return this.getResultSet().previous();
    }

    /**
     * Reloads the current row in the wrapped set, so a later getString reads and converts the
     * fresh value.
     */
    public void refreshRow() throws SQLException {
        this.getResultSet().refreshRow();
    }

    /**
     * Negative and out-of-range offsets follow the wrapped set's rules, as they do for absolute.
     */
    public boolean relative(int rows) throws SQLException {
        return this.getResultSet().relative(rows);
    }

    /**
     * Row status flags come straight from the wrapped set.
     */
    public boolean rowDeleted() throws SQLException {
        return this.getResultSet().rowDeleted();
    }

    public boolean rowInserted() throws SQLException {
        return this.getResultSet().rowInserted();
    }

    public boolean rowUpdated() throws SQLException {
        return this.getResultSet().rowUpdated();
    }

    /**
     * Fetch hints go straight to the wrapped set; the proxy stores no copy.
     */
    public void setFetchDirection(int direction) throws SQLException {
        this.getResultSet().setFetchDirection(direction);
    }

    public void setFetchSize(int rows) throws SQLException {
        this.getResultSet().setFetchSize(rows);
    }

    /**
     * Returns whatever the wrapped set gives, so reads made on that returned object skip this
     * proxy's doOutEncode.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return this.getResultSet().unwrap(iface);
    }

    /**
     * From here on, non-string updaters forward their value unchanged; only updateString and
     * updateNString call doInEncode.
     */
    public void updateArray(int columnIndex, Array x) throws SQLException {
        this.getResultSet().updateArray(columnIndex, x);
    }

    public void updateArray(String columnLabel, Array x) throws SQLException {
        this.getResultSet().updateArray(columnLabel, x);
    }

    /**
     * Stream updaters pass the caller's stream and length through; the int and long length
     * overloads call the wrapped set's overload with the same parameter type.
     */
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        this.getResultSet().updateAsciiStream(columnIndex, x);
    }

    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        this.getResultSet().updateAsciiStream(columnLabel, x);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        this.getResultSet().updateAsciiStream(columnIndex, x, length);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        this.getResultSet().updateAsciiStream(columnIndex, x, length);
    }

    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        this.getResultSet().updateAsciiStream(columnLabel, x, length);
    }

    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        this.getResultSet().updateAsciiStream(columnLabel, x, length);
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        this.getResultSet().updateBigDecimal(columnIndex, x);
    }

    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        this.getResultSet().updateBigDecimal(columnLabel, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        this.getResultSet().updateBinaryStream(columnIndex, x);
    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        this.getResultSet().updateBinaryStream(columnLabel, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        this.getResultSet().updateBinaryStream(columnIndex, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        this.getResultSet().updateBinaryStream(columnIndex, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        this.getResultSet().updateBinaryStream(columnLabel, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        this.getResultSet().updateBinaryStream(columnLabel, x, length);
    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        this.getResultSet().updateBlob(columnIndex, x);
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        this.getResultSet().updateBlob(columnIndex, x);
    }

    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        this.getResultSet().updateBlob(columnLabel, x);
    }

    public void updateBlob(String columnLabel, InputStream x) throws SQLException {
        this.getResultSet().updateBlob(columnLabel, x);
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        this.getResultSet().updateBlob(columnIndex, x, length);
    }

    public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
        this.getResultSet().updateBlob(columnLabel, x, length);
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        this.getResultSet().updateBoolean(columnIndex, x);
    }

    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        this.getResultSet().updateBoolean(columnLabel, x);
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        this.getResultSet().updateByte(columnIndex, x);
    }

    public void updateByte(String columnLabel, byte x) throws SQLException {
        this.getResultSet().updateByte(columnLabel, x);
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        this.getResultSet().updateBytes(columnIndex, x);
    }

    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        this.getResultSet().updateBytes(columnLabel, x);
    }

    /**
     * Character streams given to an updater are not converted, unlike the same text given to
     * updateString.
     */
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        this.getResultSet().updateCharacterStream(columnIndex, x);
    }

    public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
        this.getResultSet().updateCharacterStream(columnLabel, x);
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        this.getResultSet().updateCharacterStream(columnIndex, x, length);
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        this.getResultSet().updateCharacterStream(columnIndex, x, length);
    }

    public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
        this.getResultSet().updateCharacterStream(columnLabel, x, length);
    }

    public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        this.getResultSet().updateCharacterStream(columnLabel, x, length);
    }

    /**
     * Clob and NClob updaters, including the Reader forms, forward the value with no doInEncode
     * step.
     */
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        this.getResultSet().updateClob(columnIndex, x);
    }

    public void updateClob(int columnIndex, Reader x) throws SQLException {
        this.getResultSet().updateClob(columnIndex, x);
    }

    public void updateClob(String columnLabel, Clob x) throws SQLException {
        this.getResultSet().updateClob(columnLabel, x);
    }

    public void updateClob(String columnLabel, Reader x) throws SQLException {
        this.getResultSet().updateClob(columnLabel, x);
    }

    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        this.getResultSet().updateClob(columnIndex, x, length);
    }

    public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
        this.getResultSet().updateClob(columnLabel, x, length);
    }

    /**
     * Temporal updaters forward the value untouched.
     */
    public void updateDate(int columnIndex, Date x) throws SQLException {
        this.getResultSet().updateDate(columnIndex, x);
    }

    public void updateDate(String columnLabel, Date x) throws SQLException {
        this.getResultSet().updateDate(columnLabel, x);
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        this.getResultSet().updateDouble(columnIndex, x);
    }

    public void updateDouble(String columnLabel, double x) throws SQLException {
        this.getResultSet().updateDouble(columnLabel, x);
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        this.getResultSet().updateFloat(columnIndex, x);
    }

    public void updateFloat(String columnLabel, float x) throws SQLException {
        this.getResultSet().updateFloat(columnLabel, x);
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        this.getResultSet().updateInt(columnIndex, x);
    }

    public void updateInt(String columnLabel, int x) throws SQLException {
        this.getResultSet().updateInt(columnLabel, x);
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        this.getResultSet().updateLong(columnIndex, x);
    }

    public void updateLong(String columnLabel, long x) throws SQLException {
        this.getResultSet().updateLong(columnLabel, x);
    }

    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        this.getResultSet().updateNCharacterStream(columnIndex, x);
    }

    public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
        this.getResultSet().updateNCharacterStream(columnLabel, x);
    }

    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        this.getResultSet().updateNCharacterStream(columnIndex, x, length);
    }

    public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        this.getResultSet().updateNCharacterStream(columnLabel, x, length);
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        this.getResultSet().updateNClob(columnIndex, x);
    }

    public void updateNClob(int columnIndex, Reader x) throws SQLException {
        this.getResultSet().updateNClob(columnIndex, x);
    }

    public void updateNClob(String columnLabel, NClob x) throws SQLException {
        this.getResultSet().updateNClob(columnLabel, x);
    }

    public void updateNClob(String columnLabel, Reader x) throws SQLException {
        this.getResultSet().updateNClob(columnLabel, x);
    }

    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
        this.getResultSet().updateNClob(columnIndex, x, length);
    }

    public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
        this.getResultSet().updateNClob(columnLabel, x, length);
    }

    /**
     * Runs the string through doInEncode before the wrapped set stores it, the write-side
     * counterpart of getNString.
     */
    public void updateNString(int columnIndex, String x) throws SQLException {
        this.getResultSet().updateNString(columnIndex, super.doInEncode(x));
    }

    public void updateNString(String columnLabel, String x) throws SQLException {
        this.getResultSet().updateNString(columnLabel, super.doInEncode(x));
    }

    /**
     * Setting a column to NULL needs no conversion and is forwarded as is.
     */
    public void updateNull(int columnIndex) throws SQLException {
        this.getResultSet().updateNull(columnIndex);
    }

    public void updateNull(String columnLabel) throws SQLException {
        this.getResultSet().updateNull(columnLabel);
    }

    /**
     * Forwards the object unchanged even when it is a String, so updateObject(1, "abc") skips
     * doInEncode while updateString(1, "abc") does not.
     */
    public void updateObject(int columnIndex, Object x) throws SQLException {
        this.getResultSet().updateObject(columnIndex, x);
    }

    public void updateObject(String columnLabel, Object x) throws SQLException {
        this.getResultSet().updateObject(columnLabel, x);
    }

    /**
     * scaleOrLength is forwarded as given, for the driver to interpret.
     */
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        this.getResultSet().updateObject(columnIndex, x, scaleOrLength);
    }

    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        this.getResultSet().updateObject(columnLabel, x, scaleOrLength);
    }

    public void updateRef(int columnIndex, Ref x) throws SQLException {
        this.getResultSet().updateRef(columnIndex, x);
    }

    public void updateRef(String columnLabel, Ref x) throws SQLException {
        this.getResultSet().updateRef(columnLabel, x);
    }

    /**
     * Writes the pending values held by the wrapped set; the proxy buffers nothing, so the strings
     * stored are the ones doInEncode already produced.
     */
    public void updateRow() throws SQLException {
        this.getResultSet().updateRow();
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        this.getResultSet().updateRowId(columnIndex, x);
    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        this.getResultSet().updateRowId(columnLabel, x);
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        this.getResultSet().updateSQLXML(columnIndex, x);
    }

    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
        this.getResultSet().updateSQLXML(columnLabel, x);
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        this.getResultSet().updateShort(columnIndex, x);
    }

    public void updateShort(String columnLabel, short x) throws SQLException {
        this.getResultSet().updateShort(columnLabel, x);
    }

    /**
     * Runs the caller's string through doInEncode first, then stages the result in the wrapped
     * set's current row; a null x is passed to doInEncode as well.
     */
    public void updateString(int columnIndex, String x) throws SQLException {
        this.getResultSet().updateString(columnIndex, super.doInEncode(x));
    }

    public void updateString(String columnLabel, String x) throws SQLException {
        this.getResultSet().updateString(columnLabel, super.doInEncode(x));
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        this.getResultSet().updateTime(columnIndex, x);
    }

    public void updateTime(String columnLabel, Time x) throws SQLException {
        this.getResultSet().updateTime(columnLabel, x);
    }

    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        this.getResultSet().updateTimestamp(columnIndex, x);
    }

    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        this.getResultSet().updateTimestamp(columnLabel, x);
    }

    /**
     * Asks the wrapped set about its last read; every getter here reads from it exactly once, so
     * the answer matches the column just fetched even after doOutEncode.
     */
    public boolean wasNull() throws SQLException {
        return this.getResultSet().wasNull();
    }
}
