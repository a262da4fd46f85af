/*
 * Validates a jpmdbc JDBC URL and splits it into the HTTP(S) script address and the database name
 * carried in its query string. getUrl must run before getDatabaseName, since only getUrl parses
 * and stores the inner URL; the constructor only keeps the raw string.
 */
package de.pellerex.jpmdbc.network;

import de.pellerex.jpmdbc.jdbc.JpmdbcDriver;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;

public class DatabaseUrl {

	private String _urlString = null;
	private URL _url = null;

	public DatabaseUrl(final String urlString){
		_urlString = urlString;
	}

	public URL getUrl() throws SQLException{
		// The prefix check ignores case.
		if ( !_urlString.regionMatches(true, 0, JpmdbcDriver.jpmdbc_prefix, 0, JpmdbcDriver.jpmdbc_prefix.length()) ){
			throw new SQLException("url-prefix 'jdbc:jpmdbc:' not found in jdbc-url '"+_urlString+"'");
		}
		//                            0          12345  12       12
		//                            jdbc:jpmdbc:http://127.0.0.1? <-- Template for DRIVER_URL
		// split URL for checking    0    1     2      3 4         5

		String hosturl = _urlString.split(":")[2] + ":"+_urlString.split(":")[3]; // first "http:"      
		if (_urlString.split(":").length > 3){	
			for (int i = 4; i<_urlString.split(":").length;i++){
				hosturl += ":"+_urlString.split(":")[i];
			} 
		}
		// check the hosturl
		try {
			_url = new URL(hosturl);
			// http: or https: protocol?
			if (_url.getProtocol().equalsIgnoreCase("http") || _url.getProtocol().equalsIgnoreCase("https")){
				// is a host given?
				if (_url.getHost() == null){
					throw new SQLException("missing host in jdbc-url");
				}
				// is the path given (e.g. /scripts/jpmdbc/database.php)
				if (_url.getPath() == null || _url.getPath().length() == 0){
					throw new SQLException("missing path in host-url");
				}							
				// is the query given (e.g. database name)
				if (_url.getQuery() == null){
					throw new SQLException("databasename missing in url");
				}
			}
			else{
				throw new SQLException("wrong host-url-protocoll given. supported protocols: http, https");
			}
		} catch (final MalformedURLException e) {
			throw new SQLException("host-url malformed: '"+hosturl+"'");
		}
		URL u = null;
		try {
			u = new URL(_url.toString().split("\\?")[0]);
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		}
		return u;
	}

	public String getDatabaseName(){
		return _url.getQuery();
	}
}
