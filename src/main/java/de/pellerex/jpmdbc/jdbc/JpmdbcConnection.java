/*
 * Adapts one network handler to the JDBC Connection interface. The constructor builds a single
 * PhpHandler and keeps it for the life of the connection. Every statement, prepared statement and
 * metadata object this connection creates receives that same handler object, cast to a narrower
 * interface. Close and isClosed delegate straight to the handler. Transactions are not modelled:
 * autocommit is always reported as true, and commit, rollback and setAutoCommit do nothing. Most
 * other Connection methods throw UnsupportedOperationException.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.PhpHandler;
import de.pellerex.jpmdbc.network.interfaces.IConnectionHandler;
import de.pellerex.jpmdbc.network.interfaces.IDatabaseMetaDataHandler;
import de.pellerex.jpmdbc.network.interfaces.IPreparedStatementHandler;
import de.pellerex.jpmdbc.network.interfaces.IStatementHandler;

import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class JpmdbcConnection implements Connection {

    /**
     * Set once in the constructor and never reassigned. The same instance is cast to
     * IStatementHandler, IPreparedStatementHandler and IDatabaseMetaDataHandler below, so it must
     * implement all of them.
     */
    private IConnectionHandler _connectionHandler = null;

    public JpmdbcConnection(URL hosturl, String dbHost, String dbPort, String database, String user, String password, boolean compression) {
        // The arguments are passed through unchanged and in the same order. The URL is the HTTP
        // endpoint, while dbHost and dbPort are handed on separately for the database itself.
        _connectionHandler = new PhpHandler(hosturl, dbHost, dbPort, database, user, password, compression);
    }

    public void clearWarnings() throws SQLException {
        // UnsupportedOperationException is unchecked and is not an SQLException. Callers that
        // catch only SQLException will not catch it from this or any of the other unsupported
        // methods.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void close() throws SQLException {
        // Closing is delegated, and isClosed reads the same handler, so the two stay consistent.
        // Statements created earlier still hold a reference to this handler.
        _connectionHandler.close();
    }

    /**
     * Returns normally instead of throwing. Code that calls setAutoCommit(false) and later
     * commit() gets no error, but its statements are not grouped into a transaction.
     */
    public void commit() throws SQLException {
    // NO OP - Transactions are not supported by jPMdbc
    }

    public Statement createStatement() throws SQLException {
        // Each call returns a new statement tied to this connection. If the handler did not
        // implement IStatementHandler, the cast would fail at runtime with ClassCastException.
        return new JpmdbcStatement(this, (IStatementHandler) _connectionHandler);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Any type or concurrency is accepted, for example TYPE_SCROLL_INSENSITIVE with
        // CONCUR_UPDATABLE, and a plain createStatement() result comes back.
        return createStatement(); // resultSetType and resultSetConcurrency are ignored
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        // Unlike the two-argument overload, this one does not fall back to createStatement() and
        // throws instead.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public boolean getAutoCommit() throws SQLException {
        // Because setAutoCommit ignores its argument, this still returns true after
        // setAutoCommit(false).
        return true; // Always set - Transactions are not supported from client     
    }

    public String getCatalog() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public int getHoldability() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        // Builds a new metadata object on every call. The argument order here is handler first,
        // then connection, which is the reverse of the statement constructors.
        return new JpmdbcDatabaseMetaData((IDatabaseMetaDataHandler) _connectionHandler, this);
    }

    public int getTransactionIsolation() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    public SQLWarning getWarnings() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public boolean isClosed() throws SQLException {
        // Depends entirely on the handler's own closed state; this class keeps no flag of its own.
        return _connectionHandler.isClosed();
    }

    public boolean isReadOnly() throws SQLException {
        // setReadOnly throws instead of changing this, and updates run on every connection.
        return false; // Never read-only
    }

    public String nativeSQL(String sql) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // The SQL text is handed over unchanged. This is the only prepareStatement overload that
        // works; every variant with extra arguments throws.
        return new JpmdbcPreparedStatement(this, sql, (IPreparedStatementHandler) _connectionHandler);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    /**
     * Unlike createStatement, the type-and-concurrency variant of prepareStatement is not mapped
     * to the plain form.
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Returns normally, so changes made by earlier statements are not undone and the caller is not
     * told so.
     */
    public void rollback() throws SQLException {
        // jPMdbc - Transactions are currently not supported from client
    }

    /**
     * Only the argument-free rollback is a no-op; rolling back to a savepoint throws, as does
     * creating one.
     */
    public void rollback(Savepoint savepoint) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
     // jPMdbc is currently always in autocommit=true and this value cannot be changed
    }

    public void setCatalog(String catalog) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setHoldability(int holdability) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");        
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Savepoint setSavepoint() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setTransactionIsolation(int level) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");

    }

    /**
     * unwrap and isWrapperFor both throw, so code that probes with isWrapperFor gets an exception
     * instead of false.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Clob createClob() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Blob createBlob() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public NClob createNClob() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public SQLXML createSQLXML() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public boolean isValid(int timeout) throws SQLException {
        // Callers that test liveness with isValid receive an unchecked exception; isClosed is the
        // handler-backed check available here.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // The declared SQLClientInfoException is never thrown; the unchecked exception is thrown
        // instead, for both setClientInfo overloads.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public String getClientInfo(String name) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Properties getClientInfo() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setSchema(String schema) throws SQLException {
        // Schema cannot be read or changed; the database comes only from the constructor argument.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public String getSchema() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void abort(Executor executor) throws SQLException {
        // abort and the network-timeout methods all throw, so no timeout can be set through this
        // connection.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    public int getNetworkTimeout() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }
}
