/*
 * Implements java.sql.Blob without holding any data: each method ignores its arguments, lengths
 * and positions come back as 0, byte arrays and streams as null, and truncate and free do nothing.
 */
package cn.com.sysalia.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class BlobProxy implements Blob {

    public long length() throws SQLException {
        // Always reports an empty blob, even after setBytes, because nothing is stored.
        return 0;
    }

    public void truncate(long len) throws SQLException {

    }

    public byte[] getBytes(long pos, int length) throws SQLException {
        return null;
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return 0;
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len)
            throws SQLException {
        return 0;
    }

    public long position(byte[] pattern, long start) throws SQLException {
        return 0;
    }

    public InputStream getBinaryStream() throws SQLException {
        // Callers get null rather than an empty stream and must check it before reading.
        return null;
    }

    public OutputStream setBinaryStream(long pos) throws SQLException {
        return null;
    }

    public long position(Blob pattern, long start) throws SQLException {
        return 0;
    }

    public void free() throws SQLException {

    }

    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        return null;
    }
}
