package de.pellerex.jpmdbc.network;

import de.pellerex.jpmdbc.jdbc.interfaces.IProgressListener;
import de.pellerex.jpmdbc.network.interfaces.IConnectionHandler;
import de.pellerex.jpmdbc.network.interfaces.IDatabaseMetaDataHandler;
import de.pellerex.jpmdbc.network.interfaces.IPreparedStatementHandler;
import de.pellerex.jpmdbc.network.interfaces.IResultSetHandler;
import de.pellerex.jpmdbc.network.interfaces.IResultSetMetaDataHandler;
import de.pellerex.jpmdbc.network.interfaces.IStatementHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.zip.GZIPInputStream;

/**
 * PhpHandler implements all interacitons with the php app.<br>
 * The name say PhpHandler because its handling all the interaction with the php app. 
 * Anyway, the name is not a (good) choice, because in theory, the handler is written for a remote (php) app. 
 */
public class PhpHandler implements IStatementHandler, IConnectionHandler, IResultSetHandler, IDatabaseMetaDataHandler, IResultSetMetaDataHandler, IPreparedStatementHandler {

	private boolean DEBUG = false;
	/**
	 * The protocol header contains a list of columns and their type
	 */
	private ColumnHeader _columnHeader = null;
	/**
	 * The protocol header contains error number, affected rows, row/column count and data size
	 */
	private ResultSetHeader _resultSetHeader = null;
	/**
	 * The protocol header contains info about success or failure
	 */
	private Header _header = null;
	/**
	 * The protocol header contains the data rows
	 */
	private Data _data = null;

	private DataInputStream _dis = null;
	
	private String _sessionid = null;
	
	/**
	 * the username for the database
	 */
	private String _dbUser = null;
	/**
	 * the password for the database
	 */
	private String _dbPassword = null;
	/**
	 * the name of the database
	 */
	private String _dbName = null;
	
	private URL _hostUrl = null;
	
	private IProgressListener _progressListener = null;
	
	private int _bytesRead = 0;

	private String _dbHost = null;

	private String _dbPort = null;

	private ConnectionInfo _connectionInfo;

	private URLConnection _urlConn;

	private boolean _compression = false;

	private boolean _closed = false;
	
	/**
	 * Construct a new PhpHandler
	 * @param hostUrl url to the host / php app
	 * @param dbHost databse host
	 * @param dbPort database port
	 * @param dbName database name
	 * @param dbUser database user
	 * @param dbPassword database password
	 * @param compression true: use compression (gzip only atm), false: don't use compression
	 */
	public PhpHandler(URL hostUrl, String dbHost, String dbPort, String dbName, String dbUser, String dbPassword, boolean compression) {
		_hostUrl = hostUrl;
		_dbHost = dbHost;
		_dbPort = dbPort;
		_dbName = dbName;
		_dbUser = dbUser;
		_dbPassword = dbPassword;
		_compression = compression;
	}

	private void readData() throws IOException{
		if(DEBUG) System.out.println("Reading data");
		_data = new Data(_dis, _resultSetHeader, _columnHeader, this);
		if(_progressListener != null) _progressListener.signalEndProgress();
		if(DEBUG) System.out.println("-> Finished reading data");
	}
	
	private void readColumnHeader() throws IOException {
		if (DEBUG) System.out.println("Reading ColumnHeader");
		_columnHeader = new ColumnHeader(_dis, _resultSetHeader);
		if(DEBUG) System.out.println("-> Finished reading column-header");
	}

	private void readResultSetHeader() throws IOException {
		if (DEBUG) System.out.println("Reading RS-Header");
		_resultSetHeader = new ResultSetHeader(_dis);
		// a new result: its bytes are counted from zero
		_bytesRead = 0;
		if(_progressListener != null) _progressListener.setBytesTotal(_resultSetHeader.getDataSize());
		if (DEBUG) System.out.println("-> Finished reading RS-Header");
		
	}

	private void readHeader() throws IOException {
		if (DEBUG) System.out.println("Reading Header");
		if(_progressListener != null) _progressListener.signalStartProgress();
		_header = new Header(_dis);
		if (DEBUG) System.out.println("-> Finished reading header");
	}
	
	public ColumnHeader getColumnHeader() throws IOException {
		return _columnHeader;
	}
	
	public Data getData() throws IOException {
		return _data;
	}
	
	public Header getHeader() throws IOException {
		return _header;
	}
	
	public ResultSetHeader getResultSetHeader() throws IOException {
		return _resultSetHeader;
	}
	
	/**
	 * Sends the query with action "Q", reads the full reply into the header fields, and then
	 * closes the stream. The results stay available through the getters.
	 */
	public void executeQuery(String query, IProgressListener progressListener) throws IOException, SQLException{
		_progressListener = progressListener;
		sendToPhp("Q",query);
		try {
			readFromPhp();
		} finally {
			// also after an error, so the stream is closed and the session kept
			cleanUpPhpInteraction();
		}
	}
	
	/**
	 * Joins the statement and each parameter with "|_|". Example: "SELECT ?" with parameter 5
	 * becomes "SELECT ?|_|5". Byte arrays are turned into text with the platform charset.
	 */
	public void executePreparedQuery(String prepared_statement, Object[] parameters, IProgressListener progressListener) throws IOException, SQLException{
		if(DEBUG) System.out.println("exectig ps ..." + prepared_statement);
		_progressListener = progressListener;
		
		String query = prepared_statement + "|_|";
		for(int i=0; i<parameters.length; i++){
			if(parameters[i] instanceof String){
				query += (String)parameters[i];
				
			}else if(parameters[i] instanceof byte[]){
				query += new String((byte[])parameters[i]);
			
			}else {
				query += parameters[i];
			}
			// No separator is written after the last parameter.
			if (i<(parameters.length-1)) query += "|_|";
		}
	
		if(DEBUG) System.out.println("Sende: ["+query+"]");
		sendToPhp("QPS", query);
		try {
			readFromPhp();
		} finally {
			cleanUpPhpInteraction();
		}
	}
	
	/**
	 * Reads one complete reply in the order the server writes it: header, result-set header,
	 * column header, then data. Each step consumes bytes from the same stream, so the order cannot
	 * change. An error code above zero stops the read early, and the error text is taken from the
	 * next block.
	 */
	private void readFromPhp() throws IOException, SQLException{
		readHeader();
		// Check if php app returned error
		if(_header.getErrorNo()>0){
			// On a header error, no result-set header follows; the next block on the stream is the
			// error message as UTF-8 text.
			throw new SQLException("HeaderErrorNo: "+_header.getErrorNo()+" -> ErrorFromPhp: "+ new String(Utils.readBlock(_dis),"UTF8"));
		}
		readResultSetHeader();
		// Check if php app returned error
		if(_resultSetHeader.getErrorNo()>0){
			throw new SQLException("ResultSetHeaderErrorNo: "+_resultSetHeader.getErrorNo()+" -> ErrorFromPhp: "+ new String(Utils.readBlock(_dis),"UTF8"));
		}
		// The column header is read with the result-set header, which gives the column count.
		readColumnHeader();
		// Data parsing needs both headers and this handler, which reports read progress through
		// addToBytesRead.
		readData();
	}
	
	/**
	 * Close this connection
	 */
	public void close(){
		_closed = true;
		_sessionid = null;
	}

	/**
	 * check if connection is closed 
	 * @return true if the connection is closed
	 */
	public boolean isClosed(){
		return _closed;
	}
	
	/**
	 * Add given integer to bytes read so far.<br>
	 * The method will call {@link IProgressListener#setBytesRead(int)} to indicate a progress
	 * @param bytesRead
	 */
	public void addToBytesRead(int bytesRead){
		_bytesRead += bytesRead;
		if(_progressListener != null) _progressListener.setBytesRead(_bytesRead);
	}
	
	/**
	 * Return the total size of thre databuffer (sum of all elements)
	 * @return datasize
	 */
	public int getDataSize(){
		return _resultSetHeader.getDataSize();
	}
	
	/**
	 * Get name of current datebase
	 * @return the database name
	 */
	public String getDatabasename() {
		return _dbName;
	}
	
	/**
	 * Opens a new HTTP connection for every request and posts the form-encoded fields. On return,
	 * _dis holds the response stream, and the caller must read it and then call
	 * cleanUpPhpInteraction.
	 */
	private void sendToPhp(String action, String query) throws IOException{
		String postdata = null;
		try {
			postdata = URLEncoder.encode("action", "UTF-8") + "=" + URLEncoder.encode(action, "UTF-8");
			
			// it session is found, pass it to php
			if(_sessionid!=null && _sessionid.length()>=1){
				if(DEBUG) System.out.println("Session found: "+_sessionid);
				postdata += "&" + URLEncoder.encode("PHPSESSID", "UTF-8") + "=" + URLEncoder.encode(_sessionid, "UTF-8");
				
			// if no session is found we need al the login info	
			}else{
				if(DEBUG) System.out.println("No session found: "+_sessionid);
				
				postdata += "&" + URLEncoder.encode("login", "UTF-8") + "=" + URLEncoder.encode(_dbUser, "UTF-8");
				postdata += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(_dbPassword, "UTF-8");
				postdata += "&" + URLEncoder.encode("host", "UTF-8") + "=" + URLEncoder.encode(_dbHost, "UTF-8");
				postdata += "&" + URLEncoder.encode("port", "UTF-8") + "=" + URLEncoder.encode(_dbPort, "UTF-8");
				postdata += "&" + URLEncoder.encode("db", "UTF-8") + "=" + URLEncoder.encode(_dbName, "UTF-8");
			}
			// The query field is always sent; getConnectionInfo sends it as an empty string.
			postdata += "&" + URLEncoder.encode("query", "UTF-8") + "=" + URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		// connect to php-app 
		if(DEBUG) System.out.println("Connecting HTTP: " + _hostUrl);
		_urlConn = _hostUrl.openConnection();
		// Gzip is only requested here. The response is unpacked only if the server's
		// Content-Encoding really names gzip.
		if(_compression){
			_urlConn.setRequestProperty("Accept-Encoding","gzip, deflate");
		}
		// Output must be enabled before connect() so that the body can be written as a POST.
		_urlConn.setDoOutput(true);
		_urlConn.connect();
		if(DEBUG) System.out.println("-> Connection established");
		
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(_urlConn.getOutputStream());
		// post, instead of get'ing data to server
		if(DEBUG ) System.out.println("Sending POST");
		// postdata may contain the database password, so only its length is logged
		if(DEBUG) System.out.println("-> data length=" + (postdata == null ? 0 : postdata.length()));
		outputStreamWriter.write(postdata);
		outputStreamWriter.flush();
		if(DEBUG) System.out.println("-> Finished sending POST");
		outputStreamWriter.close();
		
		// LISTEN TO RESPONSE
		if (_urlConn.getContentEncoding() != null && _urlConn.getContentEncoding().contains("gzip")) {
			if(DEBUG) System.out.println("gzipped input");
			GZIPInputStream is = new GZIPInputStream(_urlConn.getInputStream());
			_dis = new DataInputStream(is);
			
		} else {
			if(DEBUG) System.out.println("normal input");
			_dis = new DataInputStream(_urlConn.getInputStream());
	 	}
	}
	
	/**
	 * Closes the response stream, then keeps the value of the first Set-Cookie pair as the session
	 * id for the next request. Example: "PHPSESSID=ab12; path=/" stores "ab12".
	 */
	private void cleanUpPhpInteraction() throws IOException{
		if(DEBUG) System.out.println("Closing HTTP");
		_dis.close();
		if(DEBUG) System.out.println("-> HTTP closed");

		// save session communicated from server
		String cookie = _urlConn.getHeaderField("Set-Cookie");
		// Without a Set-Cookie header, the session id from earlier requests is kept.
		if(cookie != null){
			String session = cookie.split(";")[0].split("=")[1];
			if(DEBUG) System.out.println("Session read from header: session="+session);
			_sessionid = session;
		}
	}
	
	/**
	 * Asks the server only once; later calls return the stored ConnectionInfo. The reply carries a
	 * header but no result-set header.
	 */
	public ConnectionInfo getConnectionInfo() throws IOException{
		if(_connectionInfo == null){
			// not a statement: the listener of the last query is not told of it
			_progressListener = null;
			sendToPhp("C", "");
			try {
				readHeader();
				_connectionInfo = new ConnectionInfo(_dis);
			} finally {
				cleanUpPhpInteraction();
			}
		}
		return _connectionInfo;
	}
}
