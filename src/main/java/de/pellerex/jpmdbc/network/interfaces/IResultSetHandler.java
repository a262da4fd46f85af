/*
 * Declares the three reads a result set needs, its Data, its ColumnHeader and its ResultSetHeader,
 * each of which may fail with IOException.
 */
package de.pellerex.jpmdbc.network.interfaces;

import de.pellerex.jpmdbc.network.ColumnHeader;
import de.pellerex.jpmdbc.network.Data;
import de.pellerex.jpmdbc.network.ResultSetHeader;

import java.io.IOException;

public interface IResultSetHandler {
	public abstract Data getData() throws IOException;

	public abstract ColumnHeader getColumnHeader() throws IOException;

	public abstract ResultSetHeader getResultSetHeader() throws IOException;
}
