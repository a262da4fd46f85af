/*
 * Integration tests that drive the driver through DriverManager against a live gateway at a fixed
 * local address. Before each test a fresh table is created with two rows: anna with every column
 * set, and bert with only a name. Tests can therefore count on ids 1 and 2 and on bert's null
 * cells, and after each test the table is dropped over a new connection. The tests check typed
 * reads and cursor moves, update counts, passed-through error messages, parameters, metadata,
 * progress events, compressed and plain answers, session reuse seen through a relay server,
 * closing, and getObject deserialization.
 */
package de.pellerex.jpmdbc.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import de.pellerex.jpmdbc.jdbc.interfaces.IProgressListener;
import de.pellerex.jpmdbc.jdbc.interfaces.IProgressProvider;
import de.pellerex.jpmdbc.testing.ProgressPrinter;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the jobs through the gateway that stubs/start.sh serves, on a table made and dropped here.
 */
class GatewayTest {

	/**
	 * Driver URLs put this address after jdbc:jpmdbc: and the database name after a question mark.
	 */
	static final String GATEWAY = "http://127.0.0.1:8088/jpmdbc.php";

	private Connection connection;

	static Connection connect(String url, String password, String compression) throws Exception {
		// Class.forName loads and initializes the driver class before DriverManager is asked for a
		// connection.
		Class.forName("de.pellerex.jpmdbc.jdbc.JpmdbcDriver");
		Properties properties = new Properties();
		properties.setProperty("user", "myUser");
		properties.setProperty("password", password);
		properties.setProperty("compression", compression);
		// Every property goes in as a string, including compression as the text true or false.
		properties.setProperty("NO_DRIVER_INFO", "1");
		return DriverManager.getConnection(url, properties);
	}

	static Connection connect() throws Exception {
		return connect("jdbc:jpmdbc:" + GATEWAY + "?myDbName", "myPassword", "true");
	}

	@BeforeEach
	void createTable() throws Exception {
		connection = connect();
		Statement statement = connection.createStatement();
		// IF EXISTS lets setup run whether or not a table is left over from an earlier run.
		statement.executeUpdate("DROP TABLE IF EXISTS jpmdbc_test");
		statement.executeUpdate("CREATE TABLE jpmdbc_test (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50) NOT NULL,"
				+ " amount DOUBLE, born DATE, seen DATETIME, active TINYINT)");
		PreparedStatement insert = connection.prepareStatement(
				"INSERT INTO jpmdbc_test (name, amount, born, seen, active) VALUES (?, ?, ?, ?, ?)");
		insert.setString(1, "anna");
		insert.setDouble(2, 1.5);
		insert.setDate(3, Date.valueOf("2000-01-02"));
		insert.setTimestamp(4, Timestamp.valueOf("2020-03-04 05:06:07"));
		// The value true is stored as 1 in the TINYINT column, which the query test reads back
		// with getBoolean as true.
		insert.setBoolean(5, true);
		// A one-row INSERT must report one affected row through the prepared statement's
		// executeUpdate.
		assertEquals(1, insert.executeUpdate());
		// bert gets only a name, so amount, born, seen and active are NULL. The null reads and the
		// DELETE on amount IS NULL depend on this.
		PreparedStatement insertName = connection.prepareStatement("INSERT INTO jpmdbc_test (name) VALUES (?)");
		insertName.setString(1, "bert");
		insertName.executeUpdate();
	}

	@AfterEach
	void dropTable() throws Exception {
		connect().createStatement().executeUpdate("DROP TABLE jpmdbc_test");
	}

	private ResultSet selectAll() throws SQLException {
		// ORDER BY id makes anna row 1 and bert row 2 for the positional asserts.
		return connection.createStatement().executeQuery("SELECT id, name, amount, born, seen, active FROM jpmdbc_test ORDER BY id");
	}

	@Test
	void queryReadsTypedValuesNullsAndNavigates() throws Exception {
		ResultSet rs = selectAll();
		assertTrue(rs.next());
		assertEquals(1, rs.getInt("id"));
		assertEquals(1L, rs.getLong(1));
		assertEquals("anna", rs.getString(2));
		assertEquals(1.5, rs.getDouble("amount"));
		// BigDecimal.equals also compares scale, so the driver must return 1.5 with scale 1, not
		// 1.50.
		assertEquals(new BigDecimal("1.5"), rs.getBigDecimal(3));
		assertEquals(Date.valueOf("2000-01-02"), rs.getDate("born"));
		assertEquals(Timestamp.valueOf("2020-03-04 05:06:07"), rs.getTimestamp("seen"));
		assertTrue(rs.getBoolean("active"));
		assertTrue(rs.next());
		// bert's NULL amount reads as 0.0, and only wasNull tells it apart from a real zero. A
		// NULL date reads as null.
		assertEquals(0.0, rs.getDouble("amount"));
		assertTrue(rs.wasNull());
		assertNull(rs.getDate(4));
		assertFalse(rs.next());
		assertTrue(rs.isAfterLast());
		// The cursor can still move back after running past the last row.
		assertTrue(rs.first());
		assertEquals("anna", rs.getString("name"));
		assertTrue(rs.last());
		assertEquals("bert", rs.getString("name"));
		assertTrue(rs.absolute(1) && rs.isFirst());
		rs.beforeFirst();
		assertTrue(rs.isBeforeFirst());
	}

	@Test
	void updateAndDdlReportAffectedRows() throws Exception {
		Statement statement = connection.createStatement();
		// UPPER changes both rows, giving 2. Afterwards only bert has a NULL amount, so the DELETE
		// reports 1 and the CREATE reports 0.
		assertEquals(2, statement.executeUpdate("UPDATE jpmdbc_test SET name = UPPER(name)"));
		assertFalse(statement.execute("DELETE FROM jpmdbc_test WHERE amount IS NULL"));
		assertEquals(1, statement.getUpdateCount());
		assertFalse(statement.execute("CREATE TABLE jpmdbc_test2 (id INT)"));
		assertEquals(0, statement.getUpdateCount());
		statement.executeUpdate("DROP TABLE jpmdbc_test2");
		ResultSet rs = statement.executeQuery("SELECT name FROM jpmdbc_test");
		assertTrue(rs.next());
		assertFalse(rs.next());
		// After a query the update count is -1, the JDBC value for a result set.
		assertEquals(-1, statement.getUpdateCount());
	}

	@Test
	void failuresCarryTheMessagesOfMysqlAndTheGateway() throws Exception {
		SQLException failed = assertThrows(SQLException.class,
				() -> connection.createStatement().executeQuery("SELECT * FROM jpmdbc_missing"));
		// MySQL's own error text reaches the SQLException message.
		assertTrue(failed.getMessage().contains("jpmdbc_missing' doesn't exist"), failed.getMessage());

		// Connecting with a wrong password does not throw. The refusal arrives with the first
		// query, which is the request that carries the login.
		Connection wrong = connect("jdbc:jpmdbc:" + GATEWAY + "?myDbName", "wrongPassword", "true");
		SQLException denied = assertThrows(SQLException.class, () -> wrong.createStatement().executeQuery("SELECT name FROM jpmdbc_test"));
		assertTrue(denied.getMessage().contains("Access denied for user 'myUser'"), denied.getMessage());
	}

	@Test
	void preparedStatementQueriesAndUpdatesWithParameters() throws Exception {
		PreparedStatement update = connection.prepareStatement("UPDATE jpmdbc_test SET amount = ? WHERE name = ?");
		update.setBigDecimal(1, new BigDecimal("2.25"));
		update.setString(2, "bert");
		// Only bert matches, so one row changes and bert's amount becomes 2.25.
		assertEquals(1, update.executeUpdate());

		PreparedStatement query = connection.prepareStatement("SELECT name FROM jpmdbc_test WHERE amount > ? AND id = ?");
		// The condition amount > 2 and id = 2 selects bert. After clearParameters, amount > 0 and
		// id = 1 selects anna, whose amount is 1.5.
		query.setInt(1, 2);
		query.setLong(2, 2L);
		ResultSet rs = query.executeQuery();
		assertTrue(rs.next());
		assertEquals("bert", rs.getString(1));
		assertFalse(rs.next());
		query.clearParameters();
		query.setFloat(1, 0f);
		query.setShort(2, (short) 1);
		// execute answers true because the answer has columns, and getResultSet gives the rows of
		// that run.
		assertTrue(query.execute());
		assertTrue(query.getResultSet().next());
		assertEquals("anna", query.getResultSet().getString("name"));
	}

	@Test
	void resultSetMetaDataDescribesTheColumns() throws Exception {
		ResultSetMetaData meta = selectAll().getMetaData();
		// Six columns are selected. getColumnName takes the 1-based 2 for name, and the INT id
		// column shows display size 11.
		assertEquals(6, meta.getColumnCount());
		assertEquals("name", meta.getColumnName(2));
		assertEquals("amount", meta.getColumnLabel(3));
		assertEquals("jpmdbc_test", meta.getTableName(2));
		assertEquals(11, meta.getColumnDisplaySize(1));
		assertEquals(Types.INTEGER, meta.getColumnType(1));
		assertEquals(Types.REAL, meta.getColumnType(3));
		assertEquals(Types.DATE, meta.getColumnType(4));
		// seen is DATETIME and is reported as TIMESTAMP, while amount is DOUBLE and is reported as
		// REAL.
		assertEquals(Types.TIMESTAMP, meta.getColumnType(5));
		assertEquals(ResultSetMetaData.columnNoNulls, meta.isNullable(1));
		assertEquals(ResultSetMetaData.columnNullable, meta.isNullable(3));
		assertTrue(meta.isAutoIncrement(1));
		assertFalse(meta.isAutoIncrement(3));
		// The catalog is the database name from the URL.
		assertEquals("myDbName", meta.getCatalogName(1));
	}

	@Test
	void databaseMetaDataNamesServerAndDriver() throws Exception {
		Statement statement = connection.createStatement();
		Recorder recorder = recordProgress(statement);
		statement.executeQuery("SELECT name FROM jpmdbc_test");
		DatabaseMetaData meta = connection.getMetaData();
		assertSame(connection, meta.getConnection());
		// The version text must start with the major number, a dot, the minor number and another
		// dot.
		assertTrue(meta.getDatabaseProductVersion().startsWith(meta.getDatabaseMajorVersion() + "." + meta.getDatabaseMinorVersion() + "."),
				meta.getDatabaseProductVersion());
		assertEquals("jPMdbc", meta.getDriverName());
		assertEquals(JpmdbcDriver.VERSION, meta.getDriverVersion());
		assertEquals(0, meta.getDriverMajorVersion());
		assertEquals(1, meta.getDriverMinorVersion());
		// asking the server is no statement of the last query's listener
		assertEquals(List.of("start", "total", "end"), recorder.events);
	}

	/** Keeps what a statement tells its progress listener. */
	static class Recorder implements IProgressListener {
		final List<String> events = new ArrayList<String>();
		/**
		 * Stays -1 until setBytesTotal is called, so a test can tell never told apart from a zero
		 * total.
		 */
		int total = -1;
		/**
		 * Holds only the last count given, not a sum.
		 */
		int read = 0;

		public void signalStartProgress() { events.add("start"); }
		public void signalEndProgress() { events.add("end"); }
		public void setBytesRead(int bytesRead) { read = bytesRead; }
		public void setBytesTotal(int bytesTotal) { total = bytesTotal; events.add("total"); }
	}

	private Recorder recordProgress(Statement statement) {
		Recorder recorder = new Recorder();
		((IProgressProvider) statement).setProgressListener(recorder);
		return recorder;
	}

	@Test
	void progressListenerIsToldStartTotalBytesAndEnd() throws Exception {
		Statement statement = connection.createStatement();
		Recorder recorder = recordProgress(statement);
		statement.executeQuery("SELECT name FROM jpmdbc_test ORDER BY id");
		assertEquals(List.of("start", "total", "end"), recorder.events);
		// Only cell bytes count: anna plus bert is 8 bytes, and the last setBytesRead must reach
		// that total.
		assertEquals("annabert".length(), recorder.total);
		assertEquals(recorder.total, recorder.read);
	}

	@Test
	void compressedAndPlainAnswersReadTheSameRows() throws Exception {
		List<String> rows = new ArrayList<String>();
		for (String compression : new String[] { "true", "false" }) {
			ResultSet rs = connect("jdbc:jpmdbc:" + GATEWAY + "?myDbName", "myPassword", compression).createStatement()
					.executeQuery("SELECT name, amount, born FROM jpmdbc_test ORDER BY id");
			StringBuilder text = new StringBuilder();
			while (rs.next()) {
				// bert's NULL amount and born must come back as empty strings here, since
				// appending a null String would add the text null to the expected bert;.
				text.append(rs.getString(1)).append(rs.getString(2)).append(rs.getString(3)).append(';');
			}
			rows.add(text.toString());
		}
		assertEquals("anna1.52000-01-02;bert;", rows.get(0));
		// The compressed and the plain answer must give exactly the same text.
		assertEquals(rows.get(0), rows.get(1));
	}

	@Test
	void secondRequestGoesBySession() throws Exception {
		// a relay before the gateway keeps each request's form fields
		List<String> requests = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back with getAddress.
		HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		relay.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			requests.add(new String(body, StandardCharsets.UTF_8));
			// Each request body is forwarded to the real gateway, and the gateway's answer is
			// returned unchanged.
			HttpURLConnection gateway = (HttpURLConnection) new URL(GATEWAY).openConnection();
			gateway.setDoOutput(true);
			gateway.getOutputStream().write(body);
			byte[] answer = gateway.getInputStream().readAllBytes();
			// Passing Set-Cookie back lets the driver learn the session id from the first answer.
			if (gateway.getHeaderField("Set-Cookie") != null) {
				exchange.getResponseHeaders().add("Set-Cookie", gateway.getHeaderField("Set-Cookie"));
			}
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		relay.start();
		try {
			Statement statement = connect("jdbc:jpmdbc:http://127.0.0.1:" + relay.getAddress().getPort() + "/jpmdbc.php?myDbName",
					"myPassword", "false").createStatement();
			statement.executeQuery("SELECT name FROM jpmdbc_test");
			ResultSet rs = statement.executeQuery("SELECT name FROM jpmdbc_test ORDER BY id");
			assertTrue(rs.next());
			assertEquals("anna", rs.getString(1));
		} finally {
			relay.stop(0);
		}
		// The first request logs in and has no session id. The second carries PHPSESSID and no
		// login fields.
		assertTrue(requests.get(0).contains("login=myUser") && !requests.get(0).contains("PHPSESSID"), requests.get(0));
		assertTrue(requests.get(1).contains("PHPSESSID=") && !requests.get(1).contains("login="), requests.get(1));
	}

	@Test
	void closeMarksStatementAndConnectionClosed() throws Exception {
		// A separate connection, so closing it does not touch the field that the other tests use.
		Connection other = connect();
		Statement statement = other.createStatement();
		assertFalse(statement.isClosed());
		statement.close();
		assertTrue(statement.isClosed());
		// Closing a statement leaves its connection open.
		assertFalse(other.isClosed());
		other.close();
		assertTrue(other.isClosed());
	}

	private static String serializedHex(Object object) throws Exception {
		ByteArrayOutputStream serialized = new ByteArrayOutputStream();
		ObjectOutputStream objects = new ObjectOutputStream(serialized);
		objects.writeObject(object);
		objects.close();
		StringBuilder hex = new StringBuilder();
		for (byte b : serialized.toByteArray()) {
			// %02X writes each byte as two upper-case hex digits. A negative byte is shown
			// unsigned, so -1 becomes FF.
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	@Test
	void getObjectReadsItsOwnColumn() throws Exception {
		// UNHEX turns the hex parameters back into the serialized bytes on the server. Columns 1
		// and 3 then hold Java-serialized objects, and column 2 holds plain text.
		PreparedStatement query = connection.prepareStatement("SELECT UNHEX(?) AS object, ? AS text, UNHEX(?) AS other");
		query.setString(1, serializedHex("stored"));
		query.setString(2, "plain");
		query.setString(3, serializedHex(new java.awt.Point(1, 2)));
		ResultSet rs = query.executeQuery();
		assertTrue(rs.next());
		assertEquals("plain", rs.getString(2));
		// Column 1 deserializes to the String that was stored.
		assertEquals("stored", rs.getObject(1));
		// an ordinary cell is its value; a class outside java.base is not read
		assertEquals("plain", rs.getObject(2));
		assertThrows(SQLException.class, () -> rs.getObject(3));
	}

	@Test
	void secondQueryCountsOnlyItsOwnBytes() throws Exception {
		Statement statement = connection.createStatement();
		Recorder recorder = recordProgress(statement);
		statement.executeQuery("SELECT name FROM jpmdbc_test");
		// The second query's total is 10, the length of anna's date alone, because bert's born is
		// NULL. A running total across both queries would give 18.
		statement.executeQuery("SELECT born FROM jpmdbc_test");
		assertEquals("2000-01-02".length(), recorder.total);
		assertEquals(recorder.total, recorder.read);
	}

	@Test
	void progressPrinterEndsWhenNoCellIsRead() throws Exception {
		Statement statement = connection.createStatement();
		ProgressPrinter printer = new ProgressPrinter();
		((IProgressProvider) statement).setProgressListener(printer);
		// An UPDATE reads no cell, yet the printer thread must still finish within the five-second
		// join.
		statement.executeUpdate("UPDATE jpmdbc_test SET active = NULL");
		printer.join(5000);
		assertFalse(printer.isAlive());

		// a refused login never ends the transfer: the printer must not keep the JVM alive
		Statement refused = connect("jdbc:jpmdbc:" + GATEWAY + "?myDbName", "wrongPassword", "true").createStatement();
		ProgressPrinter waiting = new ProgressPrinter();
		((IProgressProvider) refused).setProgressListener(waiting);
		assertThrows(SQLException.class, () -> refused.executeQuery("SELECT 1"));
		assertTrue(waiting.isDaemon());
	}

	@Test
	void executeAnswersTrueForASelectThatFindsNoRows() throws Exception {
		Statement statement = connection.createStatement();
		// A SELECT that matches no rows still has a column, so execute answers true and the result
		// set is empty.
		assertTrue(statement.execute("SELECT name FROM jpmdbc_test WHERE name IS NULL"));
		assertFalse(statement.getResultSet().next());
	}
}
