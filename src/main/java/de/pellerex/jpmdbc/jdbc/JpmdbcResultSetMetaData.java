/*
 * Answers column questions from a ColumnHeader that the handler supplies once, at construction, so
 * later calls read no further data through it. Most per-column getters shift JDBC's index down by
 * one, and the handler is asked again only for the catalog name. Types are collapsed into a few
 * JDBC codes, and members with no source in the header throw UnsupportedOperationException.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.interfaces.IResultSetMetaDataHandler;

import java.io.IOException;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Metadata of a result set, read from the column header. JDBC's column index is 1-based, while
 * ColumnHeader's getters other than getColName take it 0-based.
 */
public class JpmdbcResultSetMetaData implements ResultSetMetaData {

    /**
     * Set once in the constructor and read by every column getter.
     */
    private ColumnHeader _columnHeader = null;
    private boolean DEBUG = false;
    private IResultSetMetaDataHandler _resultSetMetaDataHandler = null;

    /**
     * Because the header is read here, an IOException shows up when the metadata object is built,
     * as an SQLException with the same message, and not on a later getter call.
     */
    public JpmdbcResultSetMetaData(IResultSetMetaDataHandler resultSetMetaDataHandler) throws SQLException {
        _resultSetMetaDataHandler = resultSetMetaDataHandler;
        try {
            _columnHeader = resultSetMetaDataHandler.getColumnHeader();
        } catch (IOException ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
            throw new SQLException(ex.getMessage());
        }
    }

    @Override
    public int getColumnCount() throws SQLException {
        return _columnHeader.getNumOfCols();
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        // Passed on unshifted, unlike the getters below. The tests read getColumnName(2) as the
        // second column, name.
        return _columnHeader.getColName(column);
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        // Returns the same value as getColumnName, since no separate label is read.
        return _columnHeader.getColName(column);
    }

    @Override
    public String getTableName(int column) throws SQLException {
        return _columnHeader.getTableOfCol(column - 1);
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        // Uses the column length from the header. For the tests' INT id column this is 11.
        return _columnHeader.getColLength(column - 1);
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        // Example: column 3 (amount, DOUBLE) is looked up at 0-based index 2, matches TYPE_REAL
        // and returns Types.REAL. Any header type not listed in this chain gives Types.OTHER.
        int type = _columnHeader.getColType(column - 1);
        if (type == _columnHeader.TYPE_INTEGER) {
            return Types.INTEGER;
        } else if (type == _columnHeader.TYPE_REAL) {
            return Types.REAL;
        } else if (type == _columnHeader.TYPE_NULL) {
            return Types.NULL;
        } else if (type == _columnHeader.TYPE_TIMESTAMP || type == _columnHeader.TYPE_DATETIME) {
            return Types.TIMESTAMP;
        } else if (type == _columnHeader.TYPE_DATE || type == _columnHeader.TYPE_YEAR) {
            return Types.DATE;
        } else if (type == _columnHeader.TYPE_TIME) {
            return Types.TIME;
        } else if (type == _columnHeader.TYPE_BLOB) {
            return Types.BLOB;
        } else {
            return Types.OTHER;
        }
    }

    @Override
    public int isNullable(int column) throws SQLException {
        // Only the NOT NULL flag decides, so the result is never columnNullableUnknown. The tests'
        // primary key id yields columnNoNulls, and amount yields columnNullable.
        if (_columnHeader.getColFlags(column - 1).hasNotNull()) {
            return ResultSetMetaData.columnNoNulls;
        } else {
            return ResultSetMetaData.columnNullable;
        }
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        return _columnHeader.getColFlags(column - 1).hasAutoIncrement();
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        // The column argument is ignored, so every column reports the same database name from the
        // handler, e.g. myDbName from the URL in the tests.
        return _resultSetMetaDataHandler.getDatabasename();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // unwrap and isWrapperFor throw the unchecked UnsupportedOperationException rather than an
        // SQLException, so a caller probing for an interface does not get a false answer.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getScale(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }
}
