package de.pellerex.jpmdbc.network;

/**
 * This class is used to represent MySQL-column-flags for a table column. The ColumnFlags object can be got through a ColumnHeader object.
 * 
 * Caching:<br> 
 * there will be no caching
 * 
 */
public class ColumnFlags {
	
	/**
	 * Each check tests its own bit of this value.
	 */
	private int flag = 0;
	
	/**
	 * creates a new ColumnFlags-object and analyzes the given value.
	 * does not do any checks if a *real* flag was given!
	 * @param flag
	 */
	public ColumnFlags(int flag) {
		// No validation is done. Each check tests one bit, so flag 4 gives true for hasUniqueKey
		// only, and flag 32768 (MySQL's NUM_FLAG) for none of them.
		this.flag = flag;
	}
	
	/**
	 * has the column a set?
	 * 
	 * @return If the column is of the SET type this is true.
	 */
	public boolean hasSet(){
		// the SET bit
		if ((flag & 2048) != 0) return true;
		return false;
	}
	
	/**
	 * has the column a timestamp?
	 */
	public boolean hasTimeStamp(){
		// the TIMESTAMP bit
		if ((flag & 1024) != 0) return true;
		return false;
	}
	
	/**
	 * has the column an automatically increasing number ?
	 * 
	 * @return If the field could be automatically incremented this is true.
	 */
	public boolean hasAutoIncrement(){
		if ((flag & 512) != 0) return true;
		return false;
	}
	
	/**
	 * has the column the type enum?
	 */
	public boolean hasEnum(){
		if ((flag & 256) != 0) return true;
		return false;
	}	
	
	/**
	 * Is the column of the binary type?
	 */
	public boolean hasBinary(){
		if ((flag & 128) != 0) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is zero-fill then this is true.
	 */
	public boolean hasZeroFill(){
		if ((flag & 64) != 0) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field cannot contain negative numbers this is true.
	 */
	public boolean hasUnsigned(){
		if ((flag & 32) != 0) return true;
		return false;
	}
	
	/**
	 * is of data type BLOB
	 * */
	public boolean hasBlob(){
		if ((flag & 16) != 0) return true;
		return false;
	}
	
	/**
	 * Does the column participate in a non-unique index (MUL, a key, that can be multiple)
	 * @return true means that this column may be part of a multiple key.
	 */
	public boolean hasMultipleKey(){
		if ((flag & 8) != 0) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is part of a unique index (UNI) then this is true.
	 */
	public boolean hasUniqueKey(){
		if ((flag & 4) != 0) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is a part of a primary index (PRI) then this is true.
	 */
	public boolean hasPrimaryKey(){
		if ((flag & 2) != 0) return true;
		return false;
	}
	
	/**
	 * @return true: field was not_null (but could still be 0, if it is a number field), false otherwise
	 */
	public boolean hasNotNull(){
		// The lowest bit, 1.
		if ((flag & 1) != 0) return true;
		return false;
	}
}
