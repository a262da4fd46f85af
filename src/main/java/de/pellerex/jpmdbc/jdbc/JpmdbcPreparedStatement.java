/*
 * Collects parameter values in an index-ordered map and, on each execution, hands the SQL text and
 * those values to one handler, which does the round trip. executeQuery is the single path to the
 * handler. executeUpdate and execute call it first and then read the result set header from the
 * same handler, so that header describes the statement just run. Any IOException from the handler
 * becomes an SQLException that carries only its message. Values stay set across executions until
 * they are overwritten or cleared, and setters for types not stored here throw
 * UnsupportedOperationException.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.interfaces.IPreparedStatementHandler;
import de.pellerex.jpmdbc.network.interfaces.IResultSetHandler;
import de.pellerex.jpmdbc.network.interfaces.IStatementHandler;

import java.io.IOException;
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
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TreeMap;

/**
 * A jPMdbc-implementation of a prepared statement. The parameters are kept by their 1-based index
 * and sent with the statement, which the php app prepares and runs.
 */
public class JpmdbcPreparedStatement extends JpmdbcStatement implements PreparedStatement {

	/**
	 * When true, each IOException's stack trace is printed before it is rethrown as an
	 * SQLException, where only its message survives.
	 */
	private boolean DEBUG = false;

	/**
	 * Fixed at construction, so every execution sends this same text.
	 */
	private String _sql = null;
	private IPreparedStatementHandler _preparedStatementHandler = null;
	/**
	 * Keyed by parameter index. The TreeMap keeps keys ascending, so values() yields them in index
	 * order, and setting an index again replaces its value rather than adding a second one.
	 */
	private TreeMap<Integer, Object> _parameters = new TreeMap<Integer, Object>();

	/**
	 * The handler also serves as the statement handler of the Statement members and, through a cast,
	 * as the source of every result set.
	 */
	public JpmdbcPreparedStatement(final Connection connection, final String sql, final IPreparedStatementHandler preparedStatementHandler){
		// The cast runs before any field is set, so a handler that does not also implement
		// IStatementHandler fails here with ClassCastException.
		super(connection, (IStatementHandler) preparedStatementHandler);
		_sql = sql;
		_preparedStatementHandler = preparedStatementHandler;
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		try {
			// Only the order of the keys reaches the handler, not the indices themselves: with
			// indices 1 and 3 set, the array is {value1, value3}, two elements long. The inherited
			// _progressListener is passed on every call.
			_preparedStatementHandler.executePreparedQuery(_sql, _parameters.values().toArray(), _progressListener);
		} catch (final IOException e) {
			if (DEBUG){e.printStackTrace();}
			throw new SQLException(e.getMessage());
		}
		// Built only after the handler returned without an IOException. Each call replaces the
		// inherited _resultSet with a new wrapper around the same handler.
		_resultSet = new JpmdbcResultSet((IResultSetHandler) _preparedStatementHandler);
		return _resultSet;
	}

	@Override
	public int executeUpdate() throws SQLException {
		// Runs the full query path, so an update also gets a result set object. The count comes
		// from the header the handler holds afterwards, e.g. 1 for the single-row INSERT in the
		// tests.
		executeQuery();
		try {
			return _preparedStatementHandler.getResultSetHeader().getAffectedRows();
		} catch (final IOException e) {
			if (DEBUG){e.printStackTrace();}
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public boolean execute() throws SQLException {
		// Like executeUpdate, this depends on executeQuery having just filled the handler's
		// header.
		executeQuery();
		try {
			// as in JpmdbcStatement: a response with columns is a result set
			return _preparedStatementHandler.getResultSetHeader().getNumCols() > 0;
		} catch (final IOException e) {
			if (DEBUG){e.printStackTrace();}
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public void clearParameters() throws SQLException {
		// After this, only indices that are set again are sent, and the array starts from the
		// lowest of them.
		_parameters.clear();
	}

	@Override
	public void setString(final int parameterIndex, final String x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setInt(final int parameterIndex, final int x) throws SQLException {
		// The int is autoboxed to Integer and no SQL type goes with it, so the handler can tell
		// values apart only by each array element's Java class.
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setLong(final int parameterIndex, final long x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setShort(final int parameterIndex, final short x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setDouble(final int parameterIndex, final double x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setFloat(final int parameterIndex, final float x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setBoolean(final int parameterIndex, final boolean x) throws SQLException {
		// sent as 1 or 0, the way JpmdbcResultSet.getBoolean reads it back
		_parameters.put(parameterIndex, x ? 1 : 0);
	}

	@Override
	public void setBigDecimal(final int parameterIndex, final BigDecimal x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setDate(final int parameterIndex, final Date x) throws SQLException {
		// Date and Timestamp are stored as they are, with no Calendar, and the Calendar overloads
		// further down are not supported.
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setTimestamp(final int parameterIndex, final Timestamp x) throws SQLException {
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setBytes(final int parameterIndex, final byte[] x) throws SQLException {
		// The array reference is stored, not a copy, so changing the array's contents before
		// execution changes what is sent.
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setObject(final int parameterIndex, final Object x) throws SQLException {
		// Accepts any object, including a type whose own setter throws, such as a Time. How that
		// object travels is left to the handler.
		_parameters.put(parameterIndex, x);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// Like every unsupported member here, this throws the unchecked
		// UnsupportedOperationException rather than SQLException, so a caller that catches only
		// SQLException does not catch it.
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		// Only the two-argument setObject stores a value. The overloads that take a target SQL
		// type throw.
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void addBatch() throws SQLException {
		// No batch list is kept, so a statement runs only through the execute methods.
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Column details come from a result set's getMetaData after executing, as the tests do.
		// This method throws, even before any execution.
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		// The Calendar overloads throw rather than falling back to the overloads without a
		// Calendar.
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
	}
}
