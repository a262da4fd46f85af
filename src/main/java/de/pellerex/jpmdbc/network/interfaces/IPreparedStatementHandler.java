package de.pellerex.jpmdbc.network.interfaces;

import de.pellerex.jpmdbc.jdbc.interfaces.IProgressListener;
import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.ResultSetHeader;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Network side of a prepared statement: send the query with its parameters, then read the result
 * headers.
 */
public interface IPreparedStatementHandler {
	/**
	 * Execute a query defined through jpmdbc packets
	 * @param query
	 * @param parameters
	 * @param progressListener
	 * @throws IOException
	 * @throws SQLException
	 */
	public abstract void executePreparedQuery(String query, Object[] parameters, IProgressListener progressListener)
			throws IOException, SQLException;

	/**
	 * Read after executePreparedQuery, as the headers describe that query's result.
	 */
	public abstract ResultSetHeader getResultSetHeader() throws IOException;

	public abstract ColumnHeader getColumnHeader() throws IOException;
}
