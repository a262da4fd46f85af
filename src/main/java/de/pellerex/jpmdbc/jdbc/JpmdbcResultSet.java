/*
 * Presents a table fetched through a result-set handler as a read-only, scrollable JDBC result
 * set. The constructor takes the cell data, the row-count header and the column header from the
 * handler once. After that, the navigation methods only move a 1-based row pointer and compare it
 * with the row count. The column getters read the cell at that row. Most typed getters follow one
 * path: record the column for wasNull, test the cell with isNull, then parse the text that
 * getString decodes from the cell's bytes. Name-based getters first map the name to an index
 * through the column header, and methods outside this read path throw
 * UnsupportedOperationException.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.Data;
import de.pellerex.jpmdbc.network.ResultSetHeader;
import de.pellerex.jpmdbc.network.interfaces.IResultSetHandler;
import de.pellerex.jpmdbc.network.interfaces.IResultSetMetaDataHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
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
 * Cursor model: pointer 0 is before the first row, 1 through numRows are real rows, and afterLast
 * puts it at numRows + 1. Nothing clamps the pointer, so it can reach any int value, and
 * out-of-range values simply make isValidRow false.
 */
public class JpmdbcResultSet implements ResultSet {

    /**
     * Cells of the whole result, addressed by getCell with the current row pointer and a column
     * index; the getters cast each cell to a byte array, and a cell may be null.
     */
    private Data _data = null;
    /**
     * Supplies getNumRows, the only bound the navigation and position checks compare the pointer
     * against.
     */
    private ResultSetHeader _resultSetHeader = null;
    /**
     * Maps column names to the indexes that the int-based getters take.
     */
    private ColumnHeader _columnHeader = null;
    /**
     * Current row; it starts at 0, the before-first position, and next, previous, relative and
     * absolute can push it below 0 or past numRows + 1.
     */
    private int _pointerRow = 0;
    /**
     * Column of the most recent read, kept so that wasNull can look at the same cell again without
     * being told the column.
     */
    private int _pointerLastCol = 0;
    /**
     * Only gates the stack trace print in the constructor; nothing in the class sets it to true.
     */
    private boolean DEBUG = false;
    /**
     * Kept after close so getMetaData can still build metadata; getMetaData casts it, so it must
     * also implement IResultSetMetaDataHandler.
     */
    private IResultSetHandler _resultSetHandler = null;

    /**
     * Reads data, header and column header eagerly, so the result set holds the table from here on
     * and needs no further calls to the handler for navigation or reads. An IOException from any
     * of the three reads becomes an SQLException that carries only the message, without the
     * original exception as its cause.
     */
    protected JpmdbcResultSet(IResultSetHandler resultSetHandler) throws SQLException {
        _resultSetHandler = resultSetHandler;
        try {
            _data = resultSetHandler.getData();
            _resultSetHeader = resultSetHandler.getResultSetHeader();
            _columnHeader = resultSetHandler.getColumnHeader();
        } catch (IOException ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
            throw new SQLException(ex.getMessage());
        }
    }

    /**
     * Stores row unchanged and does not count negative values from the end: absolute(-1) leaves
     * the pointer at -1 and returns false. With 3 rows, absolute(3) returns true, while
     * absolute(4) returns false and leaves the pointer at 4, where isAfterLast reports true.
     */
    @Override
    public boolean absolute(int row) throws SQLException {
        _pointerRow = row;
        return isValidRow();
    }

    /**
     * With 3 rows the pointer becomes 4, one past the last row, so previous() returns to row 3 and
     * next() moves on to 5, which is still invalid. On an empty result the pointer is left where
     * it is.
     */
    @Override
    public void afterLast() throws SQLException {
        if (_resultSetHeader.getNumRows() > 0) {
            _pointerRow = _resultSetHeader.getNumRows() + 1;
        }
    }

    /**
     * Row 0 is the before-first position, so a following next() lands on row 1. Like afterLast, it
     * does nothing when the result has no rows.
     */
    @Override
    public void beforeFirst() throws SQLException {
        if (_resultSetHeader.getNumRows() > 0) {
            _pointerRow = 0;
        }
    }

    /**
     * UnsupportedOperationException is unchecked, so a caller that catches only SQLException
     * around this call does not catch it.
     */
    @Override
    public void cancelRowUpdates() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Throws even though getWarnings always returns null, so code that clears warnings after
     * reading them gets an unchecked exception.
     */
    @Override
    public void clearWarnings() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Drops the references to the table, but the row pointer and the handler stay. Afterwards,
     * navigation and getters dereference null fields and fail with NullPointerException, while
     * getMetaData still works because it uses only the handler. isClosed cannot report this state
     * because it throws.
     */
    @Override
    public void close() throws SQLException {
        _data = null;
        _resultSetHeader = null;
        _columnHeader = null;
    }

    /**
     * Rows cannot be removed; the result only reflects what the constructor received.
     */
    @Override
    public void deleteRow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * All name-based getters go through here. The index is whatever ColumnHeader.getColIndex
     * returns for the name, and it is used as a column with no further check in this class.
     */
    @Override
    public int findColumn(String columnName) throws SQLException {
        return _columnHeader.getColIndex(columnName);
    }

    /**
     * Sets the pointer to 1 even when the result is empty. With zero rows the pointer then sits
     * past the row count, so isAfterLast returns true and the result here is false.
     */
    @Override
    public boolean first() throws SQLException {
        _pointerRow = 1;
        if (_resultSetHeader.getNumRows() < 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Array columns are not read; any such cell is reachable only as raw bytes through getBytes.
     */
    @Override
    public Array getArray(int i) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Array getArray(String colName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Stream access is not offered; getString gives the same cell as text.
     */
    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public InputStream getAsciiStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Parses the cell's text with the BigDecimal string constructor, so "12.50" keeps scale 2.
     * Text that is not a decimal number throws NumberFormatException, which escapes unwrapped as
     * an unchecked exception. A null or empty cell gives null.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return null;
        } else {
            return new BigDecimal(getString(_pointerLastCol));
        }
    }

    /**
     * Resolves the name once and passes the index on; the index overload then sets _pointerLastCol
     * again to the same value.
     */
    @Override
    public BigDecimal getBigDecimal(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getBigDecimal(_pointerLastCol);
    }

    /**
     * Scaled reads are not provided; the unscaled getter above returns the scale written in the
     * cell text.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Raw cell bytes are available only through getBytes, not as a stream.
     */
    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public InputStream getBinaryStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Large binary values are not wrapped; getBytes returns the cell as it is stored.
     */
    @Override
    public Blob getBlob(int i) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Blob getBlob(String colName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Numeric text counts as true when it is non-zero, so "1" and "-3" give true and "0" gives
     * false. Any other text goes through the literal check, where "TRUE" gives true and "yes"
     * gives false. A null or empty cell gives false, which a caller can tell apart from a stored
     * false only through wasNull.
     */
    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return false;
        } else {
            String s = getString(_pointerLastCol);
            try {
                return Integer.parseInt(s) != 0;
            } catch (NumberFormatException e) {
                // non-numeric values are read as a "true"/"false" literal
                return "true".equalsIgnoreCase(s);
            }
        }
    }

    @Override
    public boolean getBoolean(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getBoolean(_pointerLastCol);
    }

    /**
     * Byte reads are not parsed, unlike getShort and getInt, which cover small integer columns.
     */
    @Override
    public byte getByte(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public byte getByte(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Returns the cell object cast to byte[] without the isNull screening that the typed getters
     * do, so a null cell comes back as null and an empty cell comes back as the array stored for
     * it.
     */
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        return (byte[]) _data.getCell(_pointerRow, _pointerLastCol);
    }

    @Override
    public byte[] getBytes(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getBytes(_pointerLastCol);
    }

    /**
     * Character streams are not offered; getString decodes the whole cell at once instead.
     */
    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Reader getCharacterStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Character large objects are not wrapped; their text is read through getString.
     */
    @Override
    public Clob getClob(int i) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Clob getClob(String colName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Read-only matches the update methods further down, each of which throws.
     */
    @Override
    public int getConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    /**
     * Named cursors do not exist here; the cursor is only the integer row pointer.
     */
    @Override
    public String getCursorName() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Date.valueOf accepts only the year-month-day form with dashes, and text in any other form
     * throws IllegalArgumentException, which escapes unwrapped. The resulting Date is built in the
     * JVM's default time zone. A null or empty cell gives null.
     */
    @Override
    public Date getDate(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return null;
        } else {
            return Date.valueOf(getString(_pointerLastCol));
        }
    }

    @Override
    public Date getDate(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getDate(_pointerLastCol);
    }

    /**
     * Calendar-based conversion is not provided; only the plain getDate above parses date text.
     */
    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Date getDate(String columnName, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", which gives 1000.0, and trims
     * surrounding whitespace. A null or empty cell gives 0.0.
     */
    @Override
    public double getDouble(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return 0.0;
        } else {
            return Double.parseDouble(getString(_pointerLastCol));
        }
    }

    @Override
    public double getDouble(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getDouble(_pointerLastCol);
    }

    /**
     * Reports forward even though previous, relative and absolute move the pointer in both
     * directions. setFetchDirection cannot change the reported value because it throws.
     */
    @Override
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * All rows are already held after construction, so there is no fetch batch to report.
     */
    @Override
    public int getFetchSize() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Follows the same path as getDouble but parses to float, so "0.1" becomes the nearest float
     * value, not the nearest double.
     */
    @Override
    public float getFloat(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return 0f;
        } else {
            return Float.parseFloat(getString(_pointerLastCol));
        }
    }

    @Override
    public float getFloat(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getFloat(_pointerLastCol);
    }

    /**
     * Integer.parseInt rejects decimal and padded text: "12" gives 12, but "12.0" and " 12" throw
     * NumberFormatException. Values above 2147483647 also throw here, where getLong would still
     * succeed. A null or empty cell gives 0.
     */
    @Override
    public int getInt(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return 0;
        } else {
            return Integer.parseInt(getString(_pointerLastCol));
        }
    }

    @Override
    public int getInt(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getInt(_pointerLastCol);
    }

    /**
     * Accepts only integer text within the long range; the same text rules as getInt apply, and a
     * null or empty cell gives 0L.
     */
    @Override
    public long getLong(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return 0L;
        } else {
            return Long.parseLong(getString(_pointerLastCol));
        }
    }

    @Override
    public long getLong(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getLong(_pointerLastCol);
    }

    /**
     * Builds a new metadata object on each call from the stored handler. A handler that does not
     * implement the metadata interface makes the cast throw ClassCastException.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return new JpmdbcResultSetMetaData((IResultSetMetaDataHandler) _resultSetHandler);
    }

    /**
     * Null and empty cells return null before any decoding. A cell holding ordinary text returns
     * that text as a String, so the Java type of the result depends on each cell's content rather
     * than on the column.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        if (isNull(columnIndex)) {
            return null;
        }
        _pointerLastCol = columnIndex;
        // The raw bytes are needed because the serialization header check works on the undecoded
        // cell.
        byte[] cell = (byte[]) _data.getCell(_pointerRow, _pointerLastCol);
        // only a cell that starts with the serialization stream's magic holds a Java object; any
        // other cell is an ordinary value and is read as its text
        if (cell.length < 2 || cell[0] != (byte) 0xAC || cell[1] != (byte) 0xED) {
            return getString(columnIndex);
        }
        // readObject consumes one object from the stream; any bytes after it in the cell are left
        // unread.
        ByteArrayInputStream bStream = new ByteArrayInputStream(cell);
        try {
            ObjectInputStream oStream = new ObjectInputStream(bStream);
            // the cell comes from the server: only classes of java.base are read, any other is refused
            oStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.base/*;!*"));
            return oStream.readObject();
        } catch (IOException e) {
            throw new SQLException("Error during object deserialization: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            throw new SQLException("Error during object deserialization: " + e.getMessage());
        }
    }

    @Override
    public Object getObject(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getObject(_pointerLastCol);
    }

    /**
     * Type-map lookups are not performed; getObject(int) above decides the result type from the
     * cell content alone.
     */
    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> typeMap) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Object getObject(String columnName, Map<String, Class<?>> typeMap) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * References to structured values are not modelled; only plain cell values are read.
     */
    @Override
    public Ref getRef(int i) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Ref getRef(String colName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Returns the raw pointer, so values outside the row range come back as they are: 0 before the
     * first row, 4 after afterLast on 3 rows, or -1 after previous from row 0.
     */
    @Override
    public int getRow() throws SQLException {
        return _pointerRow;
    }

    /**
     * Short.parseShort accepts integer text from -32768 to 32767, so "40000" throws
     * NumberFormatException. A null or empty cell gives 0.
     */
    @Override
    public short getShort(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return 0;
        } else {
            return Short.parseShort(getString(_pointerLastCol));
        }
    }

    @Override
    public short getShort(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getShort(_pointerLastCol);
    }

    /**
     * The result set keeps no link back to a statement, only to the handler.
     */
    @Override
    public Statement getStatement() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Base of the text-parsing getters: it decodes the cell's bytes with the platform default
     * charset. It does not screen for a null cell itself; the typed getters call isNull first for
     * that. Each call rewrites _pointerLastCol, including the calls made from isNull and wasNull.
     */
    @Override
    public String getString(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        return new String((byte[]) _data.getCell(_pointerRow, _pointerLastCol));
    }

    @Override
    public String getString(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getString(_pointerLastCol);
    }

    /**
     * Time-of-day values are not parsed; getTimestamp reads columns whose text includes a time
     * part.
     */
    @Override
    public Time getTime(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Time getTime(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Time getTime(String columnName, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Timestamp.valueOf needs the date followed by a space and hours, minutes and seconds, with
     * optional fractional seconds. A date alone throws IllegalArgumentException. A null or empty
     * cell gives null.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        _pointerLastCol = columnIndex;
        if (isNull(columnIndex)) {
            return null;
        } else {
            return Timestamp.valueOf(getString(_pointerLastCol));
        }
    }

    @Override
    public Timestamp getTimestamp(String columnName) throws SQLException {
        _pointerLastCol = findColumn(columnName);
        return getTimestamp(_pointerLastCol);
    }

    /**
     * Calendar-based conversion is not provided; the plain getTimestamp uses the default time
     * zone.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    @Override
    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The table is taken from the handler once, in the constructor, and is not fetched again in
     * this class, so the rows do not change while the result set is scrolled.
     */
    @Override
    public int getType() throws SQLException {
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    /**
     * URL values are not parsed; the cell text is available through getString.
     */
    @Override
    public URL getURL(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public URL getURL(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Unicode streams are not produced; getString returns decoded text instead.
     */
    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public InputStream getUnicodeStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No warnings are collected anywhere in the class, so this always returns null.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    /**
     * There is no insert row, in line with the read-only concurrency reported above.
     */
    @Override
    public void insertRow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * True for any pointer past the row count, for example 4 or 5 with 3 rows. On an empty result,
     * pointer 0 gives false but pointer 1, as left by first(), gives true.
     */
    @Override
    public boolean isAfterLast() throws SQLException {
        if (_pointerRow > _resultSetHeader.getNumRows()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for 0 and for any negative pointer, such as -1 after previous from row 0; on an empty
     * result it stays true until the pointer is moved forward.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        if (_pointerRow < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the pointer value 1 counts, as set by first(), absolute(1) or next() from row 0.
     */
    @Override
    public boolean isFirst() throws SQLException {
        if (_pointerRow == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The pointer > 0 test keeps an empty result, where both the row count and the starting
     * pointer are 0, from reporting true. With 3 rows only pointer 3 gives true.
     */
    @Override
    public boolean isLast() throws SQLException {
        if (_pointerRow > 0 && _pointerRow == _resultSetHeader.getNumRows()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With 3 rows the pointer becomes 3 and the result is true. On an empty result the pointer
     * becomes 0, the before-first position, and the result is false.
     */
    @Override
    public boolean last() throws SQLException {
        _pointerRow = _resultSetHeader.getNumRows();
        return isValidRow();
    }

    /**
     * The single range rule for every move: rows 1 through getNumRows are valid. absolute, last,
     * next, previous and relative each return this result after moving.
     */
    private boolean isValidRow() {
        if (_pointerRow > 0 && _pointerRow <= _resultSetHeader.getNumRows()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * moveToInsertRow throws, so there is never an insert row to leave, and the pointer stays as
     * it is.
     */
    @Override
    public void moveToCurrentRow() throws SQLException {
        // not used here
    }

    /**
     * Without an insert row there is no buffer for new values; every update method throws as well.
     */
    @Override
    public void moveToInsertRow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Increments without bound. With 2 rows, successive calls give pointers 1, 2, 3, 4 with
     * results true, true, false, false, and previous from 4 then needs two calls to get back to
     * row 2.
     */
    @Override
    public boolean next() throws SQLException {
        _pointerRow++;
        return isValidRow();
    }

    /**
     * From row 1 it moves to 0 and returns false; another call goes to -1, from where next needs
     * two calls to reach row 1.
     */
    @Override
    public boolean previous() throws SQLException {
        _pointerRow--;
        return isValidRow();
    }

    /**
     * The table is not re-read after construction, so there is nothing to refresh from.
     */
    @Override
    public void refreshRow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Adds the offset to the pointer without clamping: from row 2 of 3, relative(1) gives 3 and
     * true, while relative(-5) gives -3 and false. A sum beyond the int range wraps around under
     * Java int arithmetic.
     */
    @Override
    public boolean relative(int rows) throws SQLException {
        _pointerRow = _pointerRow + rows;
        return isValidRow();
    }

    /**
     * Row change tracking does not exist because rows cannot be changed.
     */
    @Override
    public boolean rowDeleted() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The reported direction is fixed, as getFetchDirection shows.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Rows arrive all at once through the handler, so there is no batch size to set.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * This and every other update method throws; nothing in the class writes cells, which matches
     * getConcurrency reporting read-only.
     */
    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateArray(String columnName, Array x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBlob(String columnName, Blob x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBoolean(String columnName, boolean x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateByte(String columnName, byte x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBytes(String columnName, byte[] x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(String columnName, Clob x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateDate(String columnName, Date x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateDouble(String columnName, double x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateFloat(String columnName, float x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateInt(String columnName, int x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateLong(String columnName, long x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Cells cannot be set to null either; nulls only come from the data the handler supplied.
     */
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNull(String columnName) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateObject(String columnName, Object x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateObject(String columnName, Object x, int scale) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateRef(String columnName, Ref x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No pending change ever exists to be written back.
     */
    @Override
    public void updateRow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateShort(String columnName, short x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateString(String columnName, String x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateTime(String columnName, Time x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateTimestamp(String columnName, Timestamp x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Checks the cell at the current row and the last column read, using the same rule as isNull:
     * a null cell or a cell whose text is empty. So after getInt returned 0 for an empty cell,
     * this reports true, and an empty string just read with getString also reports true. If the
     * pointer moved after the read, the cell of the new row is checked.
     */
    @Override
    public boolean wasNull() throws SQLException {
        if (_data.getCell(_pointerRow, _pointerLastCol) == null) {
            return true;
        } else if (getString(_pointerLastCol).length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty text counts as SQL NULL, so the typed getters treat an empty-string cell exactly like
     * a missing one. The null test comes first because getString decodes the cell without checking
     * it. Its getString call sets _pointerLastCol to columnIndex.
     */
    private boolean isNull(int columnIndex) throws SQLException {
        if (_data.getCell(_pointerRow, columnIndex) == null) {
            return true;
        } else if (getString(columnIndex).length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * close only clears fields and sets no flag, and this method throws rather than report a
     * state.
     */
    @Override
    public boolean isClosed() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No vendor interface is exposed for unwrapping; isWrapperFor throws as well.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Row identifiers are not part of the data the handler supplies.
     */
    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No holdability is reported for this result set.
     */
    @Override
    public int getHoldability() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * National-character updates throw like every other update method.
     */
    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * National large objects are not wrapped; text cells are read through getString.
     */
    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * XML values are not wrapped; their text is read through getString.
     */
    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * National-character reads are not offered separately; getString decodes the same cell with
     * the platform default charset.
     */
    @Override
    public String getNString(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No reader is built over cell text; getString returns it whole.
     */
    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The length-based stream updates throw like the other update overloads.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Streamed binary updates throw as well; no cell can be written.
     */
    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The length-free stream updates also throw, so there is no way to write cells through
     * streams.
     */
    @Override
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Typed getObject conversion is not provided; callers convert through the specific getters
     * such as getInt or getTimestamp instead.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }
}
