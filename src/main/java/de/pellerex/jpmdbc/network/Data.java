package de.pellerex.jpmdbc.network;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * This class deals with the current data-body (or DataSet) from the PHP-Response.<br>
 * It reads one block per cell for every row and column of the result from the given<br>
 * {@link DataInputStream}.<br>
 * 
 * Caching: <br> 
 * a HashMap(HashMap(ColumnNum, Value))
 * 
 */
public class Data {
	
	private boolean DEBUG = false;
	
	private ResultSetHeader resultSetHeader;
	private ColumnHeader columnHeader;
	/**
	 * Keys are the 0-based row and then the column; values are the raw byte[] of each cell, not
	 * decoded here.
	 */
	public HashMap<Integer,HashMap<Integer,Object>> data  = new HashMap<Integer, HashMap<Integer,Object>>();

	
	public Data(final DataInputStream dis, final ResultSetHeader resultSetHeader, final ColumnHeader columnHeader, final PhpHandler phpHandler) throws IOException{
		this.resultSetHeader = resultSetHeader;
		this.columnHeader = columnHeader;
		
		final int numRows = resultSetHeader.getNumRows();
		final int numCols = resultSetHeader.getNumCols();
		if (DEBUG) System.out.println("Data avail bytes: "+dis.available());
		// Cells arrive row by row, so 2 rows by 3 columns read 6 blocks in the order r0c0, r0c1,
		// r0c2, r1c0, and so on. With 0 rows the map stays empty.
		for (int rowNum = 0; rowNum < numRows; rowNum++){
			if (DEBUG) System.out.println( "\n--------------------------------------------");
			if (DEBUG) System.out.println("Lese Row=" + rowNum);
			
			final HashMap<Integer,Object> row = new HashMap<Integer, Object>();
			for (int colNum = 0; colNum < numCols; colNum++){
				if (DEBUG) System.out.println(" Lese col="+ colNum);
				
				// read a cell from data
				final byte[] cell = Utils.readBlock(dis);
				// Progress advances by each cell's payload length.
				phpHandler.addToBytesRead(cell.length);
				row.put(colNum, cell);
			}
			data.put(rowNum, row);
		}
	}
	
	/**
	 * returns the Object in a specific cell.
	 * @param row number within resultSet (first row is 1)
	 * @param col number within resultSet (first column is 1)
	 * @return the object in the cell or null;
	 */
	public Object getCell(final int row, final int col){
		// Both arguments are 1-based, so getCell(1,1) reads row key 0 and column key 0.
		return data.get(row-1).get(col-1);
	}

}
