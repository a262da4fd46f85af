package de.pellerex.jpmdbc.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

@SuppressWarnings("unused")
public class Utils{

    
    private static int BLOCKSIZE_SIMPLE = 4;
    private static int BLOCKSIZE_EXTENDED = 16;
    
	private static boolean DEBUG = false;
	
	/**
	 * Reads 4 bytes
	 * @param dis
	 * @return int
	 * @throws IOException
	 */
	public static int readLongBinary(DataInputStream dis) throws IOException{
		return dis.readInt();
	}
	
	/**
	 * Reads 2 bytes
	 * @param dis
	 * @return short
	 * @throws IOException
	 */
	public static short readShortBinary(DataInputStream dis) throws IOException{
		return dis.readShort();
	}
	
	/**
	 * Reads max count bytes and tests if bytes are a dummy, filled with 0 (\00). If *one* of the <code>count</code> bytes
	 * is !=0 the method ends and returns false.
	 * 
	 * @param dis
	 * @param count number of bytes to read for test
	 * @return true if all read bytes are 0
	 * @throws IOException
	 */
	public static boolean getDummy(DataInputStream dis, int count) throws IOException{
		for(int i=0; i<count; i++){
			byte b = dis.readByte();
			if(b != 0){
				return false;
			}
		}
		return true;
	}
    
	/**
	 * Read a data-block, using a leading length-determining byte.
	 * The length of the data-block is determined by the first byte (read unsigned):<br>
	 * if first byte is 254, the length follows as a 4 byte int (Extended Block)<br>
	 * otherwise the first byte is the length of the block (0 gives an empty block)<br>
	 * 
	 * @param dis
	 * @return block as byte[]
	 * @throws IOException
	 */
	public static byte[] readBlock(DataInputStream dis) throws IOException{
		byte[] block = null;
		byte length_byte = dis.readByte();
		int length = unsignedByteToInt(length_byte);
		// 254 marks an extended block whose real length follows as a 4-byte int. Any other value
		// from 0 to 255 is itself the length.
		if(length == 254){
			int length_long = dis.readInt();
			if(DEBUG) System.out.println("   Extended -> Length: "+length_long);
			// A negative length is rejected before any buffer is sized from it.
			if(length_long < 0){
				throw new IOException("Invalid block length: "+length_long);
			}
			
			// the buffer grows with the bytes actually received
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length_long, BLOCKSIZE_EXTENDED));
			byte[] chunk = new byte[BLOCKSIZE_EXTENDED];
			
			// read block within BLOCKSIZE_EXTENDED block-size sections
			int totalread = 0;
			while(totalread < length_long){
				// calc avail bytes
				int avail = length_long - totalread;
				// if more than BLOCKSIZE_EXTENDED are left do read BLOCKSIZE_EXTENDED ...
				int read = dis.read(chunk, 0, Math.min(avail, BLOCKSIZE_EXTENDED));
				if(read < 0){
					throw new EOFException("Unexpected end of stream after "+totalread+" of "+length_long+" bytes");
				}
				buffer.write(chunk, 0, read);
				totalread += read;
			}
			block = buffer.toByteArray();
			if(DEBUG) System.out.println("->"+new String(block)+"<-");
			if(DEBUG) System.out.println("         really read: "+totalread);
			
		}else{
			if(DEBUG) System.out.println("   Simple:    Length: "+length);
			// Here the length is at most 255, so the array is allocated at once.
			block = new byte[length];
			
			// read block within BLOCKSIZE_SIMPLE block-size sections
			int totalread = 0;
			while(totalread < length){
				// calc avail bytes
				int avail = length - totalread;
				// if more than BLOCKSIZE_SIMPLE are left do read BLOCKSIZE_SIMPLE ...
				int read;
				if(avail>BLOCKSIZE_SIMPLE){
					read = dis.read(block, totalread, BLOCKSIZE_SIMPLE);
				}else{
					read = dis.read(block, totalread, avail);
				}
				if(read < 0){
					throw new EOFException("Unexpected end of stream after "+totalread+" of "+length+" bytes");
				}
				totalread += read;
			}
			if(DEBUG) System.out.println("->"+new String(block)+"<-");
			if(DEBUG) System.out.println("         really read: "+totalread);
		}
		return block;
	}
	
	/**
	 * Converts a java byte value to an unsigned value in range 0 - 255.
	 * 
	 * @return the byte read as unsigned value
	 */
	public static int unsignedByteToInt(byte b) {
		if(DEBUG) System.out.println("unsignedByteToInt: "+b+" -> "+(b & 0xff));
		return b & 0xFF;
}

}
