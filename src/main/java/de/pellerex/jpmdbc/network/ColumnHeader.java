package de.pellerex.jpmdbc.network;

import de.pellerex.jpmdbc.network.exceptions.ColumnHeaderException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class deals with the header/schema information from the PHP-Response.
 * 
 * Caching:<br> 
 * Fetches the header/schema information *once* only at object creation.
 * 
 */
public class ColumnHeader {
	
	private boolean DEBUG = false;
	
	/**
	 * unknown or unsupported column type
	 */
	public final int TYPE_ERROR 	= -1;
	
	/**
	 * integer database type
	 */
	public final int TYPE_INTEGER 	= 0;
	
	/**
	 * floating point decimal number type
	 */
	public final int TYPE_REAL 		= 1;
	
	/**
	 * null type
	 */
	public final int TYPE_NULL 		= 2;
	
	/**
	 * time stamp type
	 */
	public final int TYPE_TIMESTAMP	= 3;
	
	/**
	 * date type
	 */
	public final int TYPE_DATE 		= 4;
	
	/**
	 * time type
	 */
	public final int TYPE_TIME 		= 5;
	
	/**
	 * datetime type
	 */
	public final int TYPE_DATETIME  = 6;
	
	/**
	 * year type
	 */
	public final int TYPE_YEAR 		= 7;
	
	/**
	 * arbitrary byte block types 
	 */
	public final int TYPE_BLOB 		= 8;
	
	/**
	 * other types
	 */
	public final int TYPE_OTHER 	= 9;
	
	/**
	 * All arrays are sized numCols and indexed from 0; getColName and getColIndex convert to and
	 * from 1-based.
	 */
	private String[] colNames 		= null;
	private int[] colLengths 		= null;
	private String[] tableNameOfCol = null;
	private ResultSetHeader resultSetHeader;
	private int[] colTypes;
	private ColumnFlags[] colFlags;	
	private int numCols				= 0;
	
	
	/**
	 * This will also "consume" the data for the header in the given {@link DataInputStream}.
	 * <b>It is important to call this in the correct order of the PHP-Response!</b>
	 * @param dis
	 * @param resultSetHeader The result-set header/schema-information needs to be read BEFORE.
	 * @throws IOException 
	 */
	public ColumnHeader(final DataInputStream dis, final ResultSetHeader resultSetHeader) throws IOException{
		this.resultSetHeader = resultSetHeader;
		// The column count comes from the result-set header, so that header must already have been
		// read from this same stream.
		this.numCols = resultSetHeader.getNumCols();
		
		// now get the columns
		colNames 		= new String[numCols];
		tableNameOfCol 	= new String[numCols];
		colTypes 		= new int[numCols];
		colLengths		= new int[numCols];
		colFlags		= new ColumnFlags[numCols];
		
		// Per column the stream holds five fields in fixed order: name, table, type, flags,
		// length. Changing the order misaligns every later column and the data body. With numCols
		// 0 nothing is read.
		for (int i = 0; i< numCols;i++){

			// new String(byte[]) decodes with the platform default charset.
			colNames[i] 		= new String(Utils.readBlock(dis));
			if(DEBUG)System.out.println("ColumnHeader::colNames["+i+"]="+colNames[i]);
			tableNameOfCol[i]	= (new String(Utils.readBlock(dis)));
			
			// map the column type
			final int colType   =  Utils.readLongBinary(dis);
			// Codes not listed become TYPE_ERROR and reading continues, so the flags and length
			// are still consumed.
			switch (colType) {
	        case 0:  colTypes[i] = TYPE_REAL;
	                 break;
	        case 1:  colTypes[i] = TYPE_INTEGER;
	                 break;
	        case 2:  colTypes[i] = TYPE_INTEGER;
	                 break;
	        case 3:  colTypes[i] = TYPE_INTEGER;
	                 break;
	        case 4:  colTypes[i] = TYPE_REAL;
	                 break;
	        case 5:  colTypes[i] = TYPE_REAL;
	                 break;
	        case 6:  colTypes[i] = TYPE_NULL;
	                 break;
	        case 7:  colTypes[i] = TYPE_TIMESTAMP;
	                 break;
	        case 8:  colTypes[i] = TYPE_INTEGER;
	                 break;
	        case 9:  colTypes[i] = TYPE_INTEGER;
	                 break;
	        case 10: colTypes[i] = TYPE_DATE;
	                 break;
	        case 11: colTypes[i] = TYPE_TIME;
	                 break;
	        case 12: colTypes[i] = TYPE_DATETIME;
	                 break;
	        case 13: colTypes[i] = TYPE_YEAR;
	                 break;
	        case 246: colTypes[i] = TYPE_REAL;
	                 break;
	        case 249: colTypes[i] = TYPE_BLOB;
	        		 break;
	        case 250: colTypes[i] = TYPE_BLOB;
	        	      break;
	        case 251: colTypes[i] = TYPE_BLOB;
    	      		 break;
	        case 252: colTypes[i] = TYPE_BLOB;
	        	      break;
	        case 253: colTypes[i] = TYPE_OTHER;
	          		 break;
	        case 254: colTypes[i] = TYPE_OTHER;
	                 break;
	        default: colTypes[i] = TYPE_ERROR; break;
			}
			
			// flags of the column
			colFlags[i] = new ColumnFlags(Utils.readLongBinary(dis));
			// length of the column
			colLengths[i] 		= Utils.readLongBinary(dis);
		}
	}
	
	/**
	 * @param column number within resultSet (first column is 1)
	 * @return name of a column
	 */
	public String getColName(int colIndex){
		// Turns the 1-based argument into an array index, so getColName(1) reads colNames[0]. The
		// message shows the shifted value, so getColName(0) reports -1.
		colIndex-=1;
		// Bounds come from the header's column count, which is the same value the arrays were
		// sized with.
		if (colIndex >= resultSetHeader.getNumCols() || colIndex < 0){
			throw new IllegalArgumentException("given colIndex is not valid: colIndex="+colIndex);
		}
		return colNames[colIndex];
	}
	
	/**
	 * only for test/debug purpose
	 * @param args
	 */
	public static void main(String[] args) {
		System.out.println(Integer.MAX_VALUE);
		System.out.println(Short.MAX_VALUE);
		System.out.println(Long.MAX_VALUE);
		System.out.println(Double.MAX_VALUE);
		
		
	}

	/**
	 * @param column number within resultSet (first column is 0)
	 * @return type of a column
	 */
	public int getColType(final int colIndex){
		// Unlike getColName, the index here and in the getters below is 0-based.
		if (colIndex >= resultSetHeader.getNumCols() || colIndex < 0){
			throw new IllegalArgumentException("given colIndex is not valid");
		}
		return colTypes[colIndex];
	}
	
	/**
	 * @param name of the column
	 * @return index of the column (first column is 1)
	 * @throws ColumnHeaderException if column is not found
	 */
	public int getColIndex(final String colName) throws ColumnHeaderException{
		// The match ignores case, and with duplicate names the first column wins. The result is
		// 1-based to match getColName.
		for (int i = 0; i < colNames.length; i++){
			if (colNames[i].equalsIgnoreCase(colName)){
				return i+1;
			}
		}
		throw new ColumnHeaderException("column '" + colName +"' not found");
	}
	
	/**
	 * 
	 * @param colIndex within resultSet (first column is 0)
	 * @return length of a column
	 */
	public int getColLength(final int colIndex){
		if (colIndex >= resultSetHeader.getNumCols() || colIndex < 0){
			throw new IllegalArgumentException("given colIndex is not valid");
		}
		return colLengths[colIndex];
	}
	
	/**
	 * 
	 * @param colIndex within resultSet (first column is 0)
	 * @return <b>tableName</b> where column came from  
	 */
	public String getTableOfCol(final int colIndex){
		if (colIndex >= resultSetHeader.getNumCols() || colIndex < 0){
			throw new IllegalArgumentException("given colIndex is not valid");
		}
		return tableNameOfCol[colIndex];
	}
	
	/**
	 * 
	 * @param colIndex within resultSet (first column is 0)
	 * @return Flags for column
	 */
	public ColumnFlags getColFlags(final int colIndex){
		if (colIndex >= resultSetHeader.getNumCols() || colIndex < 0){
			throw new IllegalArgumentException("given colIndex is not valid");
		}
		return colFlags[colIndex];
	}
	
	/**
	 * 
	 * @return numOfCols
	 */
	public int getNumOfCols(){
		return numCols;
	}
	
}
