/*
 * Declares fetching a ConnectionInfo, where any I/O failure surfaces as IOException.
 */
package de.pellerex.jpmdbc.network.interfaces;

import de.pellerex.jpmdbc.network.ConnectionInfo;

import java.io.IOException;

public interface IDatabaseMetaDataHandler {
	public abstract ConnectionInfo getConnectionInfo() throws IOException;
}
