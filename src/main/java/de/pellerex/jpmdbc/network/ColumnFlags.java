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
	 * Held as a double so each check is a plain division; every int is stored exactly.
	 */
	private double flag = 0;
	
	/**
	 * creates a new ColumnFlags-object and analyzes the given value.
	 * does not do any checks if a *real* flag was given!
	 * @param flag
	 */
	public ColumnFlags(int flag) {
		// No validation is done. Each check compares the whole value against a threshold, since
		// flag / t >= 1 means flag >= t. For example, flag 4 gives true for hasUniqueKey,
		// hasPrimaryKey and hasNotNull.
		this.flag = flag;
	}
	
	/**
	 * has the column a set?
	 * 
	 * @return If the column is of the SET type this is true.
	 */
	public boolean hasSet(){
		// 64*32 = 2048, so this is true for any flag of 2048 or more.
		if (flag / (64d*32d) >=1) return true;
		return false;
	}
	
	/**
	 * has the column a timestamp?
	 */
	public boolean hasTimeStamp(){
		// 64*16 = 1024; a value that passes a check above also passes every check below it.
		if (flag / (64d*16d) >=1) return true;
		return false;
	}
	
	/**
	 * has the column an automatically increasing number ?
	 * 
	 * @return If the field could be automatically incremented this is true.
	 */
	public boolean hasAutoIncrement(){
		if (flag / (64d*8d) >=1) return true;
		return false;
	}
	
	/**
	 * has the column the type enum?
	 */
	public boolean hasEnum(){
		if (flag / (64d*4d) >=1) return true;
		return false;
	}	
	
	/**
	 * Is the column of the binary type?
	 */
	public boolean hasBinary(){
		if (flag / (64d*2d) >=1) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is zero-fill then this is true.
	 */
	public boolean hasZeroFill(){
		if (flag / (64d) >=1) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field cannot contain negative numbers this is true.
	 */
	public boolean hasUnsigned(){
		if (flag / (32d) >=1) return true;
		return false;
	}
	
	/**
	 * is of data type BLOB
	 * */
	public boolean hasBlob(){
		if (flag / (16d) >=1) return true;
		return false;
	}
	
	/**
	 * Does the column participate in a non-unique index (MUL, a key, that can be multiple)
	 * @return true means that this column may be part of a multiple key.
	 */
	public boolean hasMultipleKey(){
		if (flag / (8d) >=1) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is part of a unique index (UNI) then this is true.
	 */
	public boolean hasUniqueKey(){
		if (flag / (4d) >=1) return true;
		return false;
	}
	
	/**
	 * 
	 * @return If the field is a part of a primary index (PRI) then this is true.
	 */
	public boolean hasPrimaryKey(){
		if (flag / (2d) >=1) return true;
		return false;
	}
	
	/**
	 * @return true: field was not_null (but could still be 0, if it is a number field), false otherwise
	 */
	public boolean hasNotNull(){
		// True for any flag of 1 or more; zero and negative values make every check false.
		if (flag / (1d) >=1) return true;
		return false;
	}
}
