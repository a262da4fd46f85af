/*
 * Answers JDBC metadata questions for one connection, but only a small set of them return data.
 * Server version details come from a ConnectionInfo fetched through the handler given at
 * construction, each time one is asked for. Driver name and version come from static members of
 * JpmdbcDriver, and getConnection hands back the Connection given at construction. Every other
 * DatabaseMetaData method, including unwrap and isWrapperFor, throws UnsupportedOperationException
 * with the same message and reads no state. The instance caches no results, so the order of calls
 * does not matter.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.ConnectionInfo;
import de.pellerex.jpmdbc.network.interfaces.IDatabaseMetaDataHandler;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Metadata of the database: the server's version from the connection info, and the driver's own.
 */
public class JpmdbcDatabaseMetaData implements DatabaseMetaData {

    /**
     * Gates the stack trace print in getConnectionInfo. It is a per-instance field that starts
     * false, and no method in this class assigns it. An IOException from the handler is therefore
     * reported only through the SQLException it becomes.
     */
    private boolean DEBUG = false;
    /**
     * Source of server version data, set once by the constructor. Only getConnectionInfo reads it.
     * If the constructor received null, the first version getter fails with NullPointerException,
     * which is not an IOException and so is not turned into an SQLException.
     */
    private IDatabaseMetaDataHandler _databaseMetaDataHandler = null;
    /**
     * The Connection that getConnection returns unchanged. It is stored as given, null included,
     * and no method in this class calls anything on it.
     */
    private Connection _connection = null;

    /**
     * Stores both arguments without checking them and does no I/O, so building this object cannot
     * fail. Any problem with the handler shows up later, on the first call that reaches
     * getConnectionInfo.
     */
    public JpmdbcDatabaseMetaData(IDatabaseMetaDataHandler databaseMetaDataHandler, Connection connection) {
        _databaseMetaDataHandler = databaseMetaDataHandler;
        _connection = connection;
    }

    /**
     * Shared by the three database version getters. It asks the handler anew on every call and
     * keeps nothing. Calling getDatabaseProductVersion, then getDatabaseMajorVersion, then
     * getDatabaseMinorVersion makes three separate handler calls, and nothing here ties the three
     * answers to one ConnectionInfo object.
     */
    private ConnectionInfo getConnectionInfo() throws SQLException {
        try {
            // Each caller dereferences the returned ConnectionInfo at once. A null from the
            // handler therefore becomes a NullPointerException in the getter rather than an
            // SQLException.
            return _databaseMetaDataHandler.getConnectionInfo();
        } catch (IOException ex) {
            // Printing happens before the throw, so when DEBUG is on the full IOException trace,
            // including any cause chain, is still visible.
            if (DEBUG) {
                ex.printStackTrace();
            }
            // Converts the checked IOException into the SQLException that the JDBC signatures
            // allow. Only the message text carries over: the IOException is not attached as the
            // cause, and if its message is null the SQLException reason is null too. Callers see
            // no record of where the I/O failure started unless DEBUG printed it.
            throw new SQLException(ex.getMessage());
        }
    }

    @Override
    public Connection getConnection() throws SQLException {
        // Returns the stored reference with no closed-state check and no handler call. It answers
        // even when the handler cannot supply connection info.
        return _connection;
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        // The product version string is whatever ConnectionInfo reports as server info, passed
        // through without parsing or trimming. An IOException from the handler reaches the caller
        // as the SQLException built in getConnectionInfo.
        return getConnectionInfo().getServerInfo();
    }

    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        // Read through a handler call separate from the one for the minor version. Nothing here
        // derives it from the string that getDatabaseProductVersion returns, so the number and the
        // string agree only as far as ConnectionInfo makes them agree.
        return getConnectionInfo().getMajorDbVersion();
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        // Also a fresh fetch. A caller that reads major and then minor to compare against a
        // required version gets the two numbers from two distinct handler calls, with no locking
        // or snapshot between them in this class.
        return getConnectionInfo().getMinorDbVersion();
    }

    @Override
    public String getDriverName() throws SQLException {
        // A constant read from JpmdbcDriver. It needs no handler call, so it still answers when
        // connection info cannot be fetched.
        return JpmdbcDriver.DRIVER_NAME;
    }

    @Override
    public String getDriverVersion() throws SQLException {
        // The version string and the integers from getDriverMajorVersion and getDriverMinorVersion
        // come from separate JpmdbcDriver members. Nothing in this class checks that they agree.
        return JpmdbcDriver.VERSION;
    }

    @Override
    public int getDriverMajorVersion() {
        // Declared without throws SQLException, matching the DatabaseMetaData interface. The
        // JpmdbcDriver helper it calls therefore cannot pass a checked exception out through this
        // method.
        return JpmdbcDriver.getMajorVersionInternal();
    }

    @Override
    public int getDriverMinorVersion() {
        // Same contract as the major version: no checked exception, no handler call, value taken
        // straight from JpmdbcDriver.
        return JpmdbcDriver.getMinorVersionInternal();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // UnsupportedOperationException is unchecked, so unlike the SQLException this signature
        // declares, it passes through a caller's catch of SQLException. Every iface argument gets
        // this exception, including this class's own type and DatabaseMetaData itself.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Throws instead of answering true or false. A caller that uses isWrapperFor as a guard
        // before unwrap stops here and never reaches unwrap.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        // This and the methods below it do not touch the handler or the stored connection. They
        // throw identically whether or not connection info is reachable, and none of them inspects
        // its arguments.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getURL() throws SQLException {
        // The URL is not recorded anywhere in this class, and neither the stored Connection nor
        // the handler is asked for it.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getUserName() throws SQLException {
        // The user name is not derived from the ConnectionInfo used for version data. The method
        // throws before any handler call.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        // Throws rather than reporting a mode, so callers cannot use this method to decide whether
        // to attempt writes.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        // The four null-ordering questions (high, low, at start, at end) all throw, so none of
        // them can be combined to work out where NULL values sort.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        // Unlike getDatabaseProductVersion, the product name has no source here. ConnectionInfo is
        // not consulted, and a tool that shows name and version together gets the version but an
        // exception for the name.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean usesLocalFiles() throws SQLException {
        // Both local-file questions throw, so this class gives no answer on whether data is kept
        // in local files.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        // All eight identifier-case questions, quoted and unquoted, throw. A tool that needs to
        // know how identifiers are stored gets no answer from this class and has to handle a
        // runtime exception rather than an SQLException.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException {
        // No quote string is offered. Because the exception is unchecked, a caller that builds
        // quoted SQL and handles only SQLException will see it escape that handler.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getSQLKeywords() throws SQLException {
        // The keyword getter and the four function-list getters that follow throw rather than
        // return an empty string. A caller cannot treat the result as an empty comma-separated
        // list.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getStringFunctions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getSearchStringEscape() throws SQLException {
        // Without an escape string, callers have no way to escape wildcard characters in pattern
        // arguments of the ResultSet-returning methods further down, which throw in any case.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        // Both ALTER TABLE questions throw. Schema migration code that checks them before altering
        // a table stops here.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Both overloads throw. The fromType and toType codes of the two-argument form are ignored, so
     * no pair of java.sql.Types values leads to a different outcome.
     */
    @Override
    public boolean supportsConvert() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The correlation-name, ORDER BY and GROUP BY questions from here to
     * supportsGroupByBeyondSelect throw without inspecting any query feature of the server.
     */
    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The LIKE escape, multiple result set and multiple transaction questions behave the same way,
     * so client code cannot branch on them.
     */
    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The non-nullable column question throws too, although it concerns only the SQL dialect and
     * involves no argument.
     */
    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The grammar-level and ANSI-92 checks, six methods in a row, throw as a group. None of them
     * reports a level, so no ordering between the levels can be read from this class.
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The integrity-enhancement and three outer-join questions throw. Query builders that choose
     * join syntax from them get the exception instead.
     */
    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The schema, procedure and catalog term getters and the catalog placement and separator
     * getters throw. A tool cannot learn from this class how to qualify a name.
     */
    @Override
    public String getSchemaTerm() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getCatalogTerm() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public String getCatalogSeparator() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The ten schema and catalog placement questions that follow throw for every statement kind:
     * data manipulation, procedure calls, table, index and privilege definitions.
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The positioned delete and update questions and SELECT FOR UPDATE throw, giving no basis for
     * choosing an updatable cursor strategy.
     */
    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Stored procedure support and the five subquery questions throw.
     */
    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Both UNION questions throw, so the difference between UNION and UNION ALL support is not
     * reported.
     */
    @Override
    public boolean supportsUnion() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The four questions on cursors and statements staying open across commit and rollback throw.
     * Code that holds a ResultSet across a transaction end gets no guidance here.
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The max-length and max-count getters from here through getMaxUserNameLength throw instead of
     * returning 0. The JDBC convention that 0 means no limit or unknown is never returned by this
     * class.
     */
    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxConnections() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Asked about BLOBs in the row size, this throws just like getMaxRowSize above it, so neither
     * half of that pair can be read.
     */
    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxStatements() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The default isolation level is not reported. Connection code that reads it before changing
     * isolation has to handle the runtime exception.
     */
    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The level argument is never compared with any java.sql.Connection constant, so every level,
     * valid or not, ends in the same exception.
     */
    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The three questions on mixing DDL with transactions throw, so whether DDL commits or is
     * ignored inside a transaction is not stated here.
     */
    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * From here on, the catalog and pattern arguments are never read. A null catalog, an empty
     * pattern or a percent wildcard all lead to the same exception, and no ResultSet is ever
     * created.
     */
    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The types array is ignored as well. A null array and an array of table type names both give
     * the exception.
     */
    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The no-argument schema listing throws, like its two-argument overload near the end of the
     * class.
     */
    @Override
    public ResultSet getSchemas() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getCatalogs() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Column listing throws for every pattern. Tools that browse tables through getTables then
     * getColumns fail at the first of the two.
     */
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The scope and nullable arguments are not checked against the bestRow constants, so any
     * combination throws.
     */
    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Primary, imported and exported key lookups throw for every table, so key relationships
     * cannot be discovered through this class.
     */
    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * All six parent and foreign arguments are ignored. The cross-reference lookup throws even for
     * a pair of tables with no relation.
     */
    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No type info ResultSet is built, so callers cannot map server types to java.sql.Types
     * through this method.
     */
    @Override
    public ResultSet getTypeInfo() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The unique and approximate flags have no effect, since the method throws before either is
     * read.
     */
    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The ResultSet type and concurrency codes are not checked, so TYPE_FORWARD_ONLY gets the same
     * exception as any scrollable type.
     */
    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The nine visibility and detection questions from here to insertsAreDetected take a ResultSet
     * type and ignore it, throwing for each.
     */
    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean updatesAreDetected(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean deletesAreDetected(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean insertsAreDetected(int type) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Batch update support is not reported. A caller that checks this before addBatch has to
     * handle the runtime exception.
     */
    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Neither the patterns nor the types array are read, so a null types array throws the same
     * exception as any list of type codes.
     */
    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The savepoint, named parameter, multiple open result and generated key questions throw.
     */
    @Override
    public boolean supportsSavepoints() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The supertype, supertable and attribute lookups for user-defined types throw regardless of
     * their patterns.
     */
    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The holdability argument is ignored, and the getter below also throws, so neither the
     * supported nor the default holdability can be read.
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Even the JDBC version numbers throw, although answering them would need no handler call.
     */
    @Override
    public int getJDBCMajorVersion() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The SQLSTATE convention is not reported, so callers cannot tell from this class how to
     * interpret SQLState codes.
     */
    @Override
    public int getSQLStateType() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The locator copy and statement pooling questions throw.
     */
    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No RowIdLifetime value is returned, not even ROWID_UNSUPPORTED, so callers probing RowId
     * support get the exception.
     */
    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The two-argument schema listing ignores catalog and schemaPattern and throws, like the
     * no-argument overload.
     */
    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The call-syntax and auto-commit failure questions throw.
     */
    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * No client info property list is built, so client tools cannot learn which properties
     * Connection.setClientInfo would accept.
     */
    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * Function and function column lookups ignore their patterns and throw.
     */
    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The pseudo column lookup throws before reading any of its four arguments.
     */
    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }

    /**
     * The last method of the interface follows the same pattern: it reads no state, ignores the
     * server, and throws the shared message.
     */
    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }
}
