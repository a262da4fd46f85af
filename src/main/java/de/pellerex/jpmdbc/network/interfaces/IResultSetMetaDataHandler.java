/*
 * Declares access to a result's ColumnHeader and ResultSetHeader, both of which may fail with
 * IOException, plus the database name, which throws no checked exception.
 */
package de.pellerex.jpmdbc.network.interfaces;

import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.ResultSetHeader;

import java.io.IOException;

public interface IResultSetMetaDataHandler {
	public abstract ColumnHeader getColumnHeader() throws IOException;

	public abstract ResultSetHeader getResultSetHeader() throws IOException;

	public abstract String getDatabasename();
}
