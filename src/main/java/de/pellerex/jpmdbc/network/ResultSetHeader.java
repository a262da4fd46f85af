/*
 * Decodes the result header of a response: six 4-byte big-endian ints in fixed order, then six
 * padding bytes checked for zero. The handler reads it after the general header, raises an error
 * when its error number is above zero, and passes its data size to progress reporting.
 */
package de.pellerex.jpmdbc.network;

import java.io.DataInputStream;
import java.io.IOException;

public class ResultSetHeader {
	private int errNum=0;
	private int affectedRows = 0;
	private int lastInsertID=0;
	private int numRows=0;
	private int numCols=0;
	private int dataSize=0;
	private boolean resultSetHeaderOkay=false;
	
	private boolean DEBUG=false;
	
	public ResultSetHeader(DataInputStream dis) throws IOException{
		errNum = Utils.readLongBinary(dis);
		affectedRows = Utils.readLongBinary(dis);
		lastInsertID = Utils.readLongBinary(dis);
		// The wire order puts the column count before the row count, so reordering these reads
		// would misread every response.
		numCols = Utils.readLongBinary(dis);
		numRows = Utils.readLongBinary(dis);
		dataSize = Utils.readLongBinary(dis);
		// Stops at the first non-zero padding byte, leaving the remaining ones unread and the flag
		// false.
		resultSetHeaderOkay = Utils.getDummy(dis,6);
		if(DEBUG)System.out.println(this);
	}

	public int getAffectedRows() {
		return affectedRows;
	}
	/**
	 * @return Returns the errNum.
	 */
	protected int getErrorNo() {
		return errNum;
	}
	/**
	 * @return Returns the lastInsertID.
	 */
	protected int getLastInsertID() {
		return lastInsertID;
	}
	/**
	 * @return Returns the numCols.
	 */
	public int getNumCols() {
		return numCols;
	}
	/**
	 * @return Returns the numRows.
	 */
	public int getNumRows() {
		return numRows;
	}

	/**
	 * @return Returns the resultSetHeaderOkay.
	 */
	protected boolean isResultSetHeaderOkay() {
		return resultSetHeaderOkay;
	}
	/**
	 * @return Returns the dataSize.
	 */
	protected int getDataSize() {
		return dataSize;
	}
	
	@Override
	public String toString(){
		String text = "ResultSetHeader:\n"
			+ " affected rows: "+affectedRows+"\n"
			+ " data size: "+dataSize+"\n"
			+ " error number: "+errNum+"\n"
			+ " last insert id: "+lastInsertID+"\n"
			+ " number columns: "+numCols+"\n"
			+ " number rows: "+numRows+"\n"
			+ " rs header okay: "+resultSetHeaderOkay+"\n";
		return text;
	}
	
}
