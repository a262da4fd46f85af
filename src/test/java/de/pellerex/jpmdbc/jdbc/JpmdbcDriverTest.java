/*
 * Checks which connection strings the driver accepts and how DatabaseUrl splits an accepted one
 * into the HTTP endpoint and the database name.
 */
package de.pellerex.jpmdbc.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerex.jpmdbc.network.DatabaseUrl;
import org.junit.jupiter.api.Test;

class JpmdbcDriverTest {

	@Test
	void acceptsOnlyJpmdbcUrlsOverHttpWithADatabaseName() throws Exception {
		JpmdbcDriver driver = new JpmdbcDriver();
		assertTrue(driver.acceptsURL("jdbc:jpmdbc:http://127.0.0.1:8088/jpmdbc.php?myDbName"));
		// An upper-case prefix and an https endpoint are accepted too, so the prefix is matched
		// regardless of case.
		assertTrue(driver.acceptsURL("JDBC:JPMDBC:https://localhost/scripts/jpmdbc.php?myDbName"));
		assertFalse(driver.acceptsURL(null));
		assertFalse(driver.acceptsURL("jdbc:mysql://localhost:3306/myDbName"));
		assertFalse(driver.acceptsURL("jdbc:jpmdbc:ftp://localhost/jpmdbc.php?myDbName"));
		// Rejected because no query part names a database.
		assertFalse(driver.acceptsURL("jdbc:jpmdbc:http://localhost/jpmdbc.php"));
	}

	@Test
	void goodUrlYieldsHostUrlAndDatabaseName() throws Exception {
		DatabaseUrl url = new DatabaseUrl("jdbc:jpmdbc:http://127.0.0.1:8088/jpmdbc.php?myDbName");
		// Both the jdbc:jpmdbc: prefix and the query part are stripped from the host URL.
		assertEquals("http://127.0.0.1:8088/jpmdbc.php", url.getUrl().toString());
		assertEquals("myDbName", url.getDatabaseName());
	}
}
