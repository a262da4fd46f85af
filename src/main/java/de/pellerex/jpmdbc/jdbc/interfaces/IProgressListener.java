/*
 * Callback for start, end and byte counts of a running statement.
 */
package de.pellerex.jpmdbc.jdbc.interfaces;

public interface IProgressListener {

	void signalStartProgress();
	void signalEndProgress();
	
	void setBytesRead(int bytesRead);
	void setBytesTotal(int bytesTotal);

}
