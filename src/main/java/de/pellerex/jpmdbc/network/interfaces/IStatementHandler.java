package de.pellerex.jpmdbc.network.interfaces;

import de.pellerex.jpmdbc.jdbc.interfaces.IProgressListener;
import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.ResultSetHeader;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Network side of a plain statement; call executeQuery before reading either header.
 */
public interface IStatementHandler {
	/**
	 * Execute a query defined through jpmdbc packets
	 * @param query
	 * @param progressListener
	 * @throws IOException
	 * @throws SQLException
	 */
	public abstract void executeQuery(String query, IProgressListener progressListener) throws IOException, SQLException;

	
	/**
	 * Transfer the resultset header, containing information about the columns and general resultset-infos
	 * @return
	 * @throws IOException
	 */
	public abstract ResultSetHeader getResultSetHeader() throws IOException;
	
	
	/**
	 * Transfer the resultsets columnheader
	 * @return
	 * @throws IOException
	 */
	public abstract ColumnHeader getColumnHeader() throws IOException;
}
