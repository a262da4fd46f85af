package de.pellerex.jpmdbc.network;

import de.pellerex.jpmdbc.jdbc.JpmdbcDriver;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class deals with the header-information from the PHP-Response.
 * Please make sure to give a correct {@link DataInputStream}.
 * jPMdbc always expects the header before the data/body during communcaition with PHP!<br>
 * 
 * The header consists of the major version, the minor version, the error number
 * and a dummy block.
 *  
 * Caching:<br> 
 * saves MAJOR_VERSION, MINOR_VERSION, errorNo and headerOkay in memory.
 * 
 */
public class Header {
	
	private int minorVersion 	= -1; 
	private int majorVersion 	= -1;
	/**
	 * Stays -1 unless both versions match.
	 */
	private int errorNo		= -1;
	/**
	 * Becomes false only just before the constructor throws, so any constructed Header reports
	 * true.
	 */
	private boolean headerOkay 	= true;
	
	private boolean DEBUG = false;
	
	/**
	 * This will also "consume" the data for the header in the given {@link DataInputStream}.
	 * <b>It is important to call this in the correct order of the PHP-Response!</b>
	 * @throws IOException 
	 */
	public Header(final DataInputStream dis) throws IOException{
			// Fixed field order: major version, minor version, error number, dummy block. All four
			// must be consumed before the column header is read.
			majorVersion = Utils.readLongBinary(dis);
			minorVersion = Utils.readLongBinary(dis);

			// check if phpversion is the same as jpmdbc-version
			if (majorVersion == JpmdbcDriver.getMajorVersionInternal() && minorVersion == JpmdbcDriver.getMinorVersionInternal())
			{
				// read the error-code
				errorNo = Utils.readLongBinary(dis);
				
				// check dummy-data
				headerOkay = Utils.getDummy(dis,5);
				// Utils.getDummy with argument 5 checks the trailing dummy; false means the rest
				// of the header was not sent.
				if (!headerOkay){
					// if the dummy is missing
					// php didn't send the rest of the header
					throw new IOException("header corrupted");
				}
				// header ok
				if (DEBUG)System.out.println(this);
			}
			else{
				// On a version mismatch neither errorNo nor the dummy is read, and the unchecked
				// exception leaves the stream partway through the header.
				throw new IllegalArgumentException("protocol version mismatch. jPMdbc JAVA: "+JpmdbcDriver.VERSION_MAJOR+"."+JpmdbcDriver.VERSION_MINOR+" jPMdbc PHP: "+majorVersion+"."+minorVersion);
			}
	}

	/**
	 * @return the errorNo
	 */
	protected int getErrorNo() {
		return errorNo;
	}

	/**
	 * @return the headerOkay
	 */
	protected boolean isHeaderOkay() {
		return headerOkay;
	}

	/**
	 * @return the minorVersion
	 */
	protected int getMinorVersion() {
		return minorVersion;
	}

	/**
	 * @return the majorVersion
	 */
	protected int getMajorVersion() {
		return majorVersion;
	}
	
	@Override
	public String toString() {
		String header = "MINOR_VERSION="+this.minorVersion+"\n";
		header += "MAJOR_VERSION="+this.majorVersion+"\n";
		header += "errorNo="+this.errorNo+"\n";
		header += "headerOkay=" +this.headerOkay +"\n";
		return header;
	}



}
