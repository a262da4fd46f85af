/*
 * Declares closing a connection and asking whether it is already closed.
 */
package de.pellerex.jpmdbc.network.interfaces;

public interface IConnectionHandler {
	public abstract void close();

	public abstract boolean isClosed();
}
