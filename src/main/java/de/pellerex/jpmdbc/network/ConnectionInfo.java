package de.pellerex.jpmdbc.network;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class provides general host/version information for the current database server connected to.
 * 
 */
public class ConnectionInfo {
	
	private String _hostInfo = null;
	private String _protoInfo = null;
	private String _serverInfo = null;
	
	public ConnectionInfo(final DataInputStream dis) throws IOException{
		System.out.println(dis.available());
		// The three blocks must be read in this order: host, protocol version, server version.
		_hostInfo = new String(Utils.readBlock(dis));
		System.out.println(dis.available());
		_protoInfo = new String(Utils.readBlock(dis));
		System.out.println(dis.available());
		_serverInfo = new String(Utils.readBlock(dis));
		System.out.println(dis.available());
		System.out.println("hostInfo="+_hostInfo);
		System.out.println("protoInfo="+_protoInfo);
		System.out.println("serverInfo="+_serverInfo);
	}
	
	// The response contains three result-blocks:
	//   first "result-block" is the hostname
	//   second is the protocol version
	//   third is the server version
	
	public int getMajorDbVersion(){
		// Example: "5.1.41-log" becomes "5.1.41" and then "5". Without a dot the whole remaining
		// string is parsed, and a non-numeric part throws NumberFormatException.
		String version = _serverInfo;
		if (_serverInfo.contains("-")){
			version = _serverInfo.split("-")[0];
		}
		if (version.contains(".")){
			version = version.split("\\.")[0];
		}
		return Integer.parseInt(version);
	}
	
	public int getMinorDbVersion(){
		String version = _serverInfo;
		if (_serverInfo.contains("-")){
			version = _serverInfo.split("-")[0];
		}
		if (version.contains(".")){
			// "5.1.41" gives "1"; a version with a dot needs at least two dot-separated parts or
			// indexing throws.
			version = version.split("\\.")[1];
		}
		return Integer.parseInt(version);
	}
	
	public int getSubMinorDbVersion(){
		String version = _serverInfo;
		if (_serverInfo.contains("-")){
			version = _serverInfo.split("-")[0];
		}
		if (version.contains(".")){
			// "5.1.41" gives "41"; this needs at least three dot-separated parts.
			version = version.split("\\.")[2];
		}
		return Integer.parseInt(version);
	}
	
	public int getDbProtocolVersion(){
		// Throws NumberFormatException if the protocol block is not a plain integer.
		return Integer.parseInt(_protoInfo);
	}
	
	/**
	 * @return the hostInfo
	 */
	public String getHostInfo() {
		return _hostInfo;
	}

	/**
	 * @return the serverInfo
	 */
	public String getServerInfo() {
		return _serverInfo;
	}

}
