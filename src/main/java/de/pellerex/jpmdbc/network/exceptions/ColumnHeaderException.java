/*
 * Signals a column-header problem as an SQLException that carries only a message.
 */
package de.pellerex.jpmdbc.network.exceptions;

import java.sql.SQLException;

public class ColumnHeaderException extends SQLException {

	private static final long serialVersionUID = -4915915534664253079L;

	public ColumnHeaderException(String msg) {
		super(msg);
	}

}
