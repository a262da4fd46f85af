package de.pellerex.jpmdbc.testing;

import de.pellerex.jpmdbc.jdbc.interfaces.IProgressProvider;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

public class JpmdbcTest {

	public static void main(String[] args) throws SQLException {
		// JVM-wide proxy and truststore settings; set before the driver opens its first HTTP
		// connection.
		System.setProperty("http.proxySet", "true");
		System.setProperty("proxyHost", "myProxy.example");
		System.setProperty("proxyPort", "80");
		System.setProperty("http.proxyUser", "myProxyUser");
		System.setProperty("http.proxyPassword", "myProxyPass");
		System.setProperty("javax.net.ssl.trustStore", "keystorefile");

		try {

			// Loading the class by name is expected to register it with DriverManager; the loop
			// below lists what got registered.
			Class.forName("de.pellerex.jpmdbc.jdbc.JpmdbcDriver");

			// Java Docs DriverManager: When the method getConnection is called,
			// the DriverManager will attempt to locate a suitable driver from
			// among those loaded at initialization and those loaded explicitly
			// using the same classloader as the current applet or application.

			Enumeration<Driver> e = DriverManager.getDrivers();
			while (e.hasMoreElements()) {
				System.out.println(e.nextElement().getClass().getName());
			}

			DriverManager.setLogWriter(new PrintWriter(System.out));

			Properties connProperties = new Properties();
			connProperties.setProperty("user", "myUser");
			connProperties.setProperty("password", "myPassword");
			connProperties.setProperty("host", "localhost");
			connProperties.setProperty("port", "3306");
			connProperties.setProperty("compression", "false");
			// Driver-specific properties passed along with user and password.
			connProperties.setProperty("NO_DRIVER_INFO", "1");

			// The URL carries an HTTP endpoint with the database name after the question mark. The
			// first argument, when given, replaces it.
			Connection con = DriverManager.getConnection(args.length > 0 ? args[0] : "jdbc:jpmdbc:http://www.myDomain.example:80/jpmdbc.php?myDbName",
					connProperties);

			Statement statement = con.createStatement();
			
			ProgressPrinter progressPrinter = new ProgressPrinter();
			// This cast works only if the driver's Statement implements IProgressProvider;
			// otherwise it throws ClassCastException.
			IProgressProvider progressProvider = (IProgressProvider) statement;
			
			progressProvider.setProgressListener(progressPrinter);
			ResultSet rs = statement.executeQuery("SELECT * FROM `command`;");
			while (rs.next()) {
				System.out.println("name=" + rs.getString("name") + " security=" + rs.getShort("security"));
			}

			rs.close();
			statement.close();

			// A fresh statement for the update, so the earlier one and its result set stay unused.
			statement = con.createStatement();
			int affected = statement.executeUpdate("UPDATE `command` SET `security` = 3 WHERE `name` = 'cooldown';");
			System.out.println("affected rows: "+affected);
			statement.close();
			con.close();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
}
