package de.pellerex.jpmdbc.jdbc.interfaces;

/**
 * a {@link IProgressListener} can be set through {@link #setProgressListener(IProgressListener)} to get information
 * about a running statement. 
 * 
 */
public interface IProgressProvider {
	
	/**
	 * JpmdbcStatement forwards the listener to each query.
	 */
	public abstract void setProgressListener(
			IProgressListener progressListener);

}
