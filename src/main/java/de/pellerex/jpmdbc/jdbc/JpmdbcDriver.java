/*
 * Implements the JDBC Driver entry point for URLs starting with the jdbc:jpmdbc: prefix. The
 * driver registers itself with DriverManager when the class is loaded. connect parses the URL with
 * DatabaseUrl into an HTTP endpoint and a database name. It reads the credentials, database host,
 * port and compression flag from the Properties, with defaults, and builds a JpmdbcConnection. The
 * reported version numbers are parsed from string constants.
 */
package de.pellerex.jpmdbc.jdbc;

import de.pellerex.jpmdbc.network.DatabaseUrl;

import java.net.URL;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JpmdbcDriver implements Driver {
    
    public static String VERSION_MAJOR = "0";
    public static String VERSION_MINOR = "1";
    public static String VERSION = "0.1 rev=289 build=200803271412"; 
    private static String COPYRIGHT = "\n****************************************************************\n"
                                                + "* jPMdbc JDBC Driver v" + VERSION + "\n"
                                                + "* http://project.example\n"
                                                + "*\n"
                                                + "* jPMdbc is LGPL software \n"
                                                + "* See: <http://www.gnu.org/licenses/lgpl.txt>\n"
                                                + "*\n"
                                                + "* (c)2007 by Jane Doe, jane.doe@mail.example\n"
                                                + "****************************************************************\n";
    public final static String jpmdbc_prefix = "jdbc:jpmdbc:";
    public final static String protocols[] = { "http" };
    public final static String DRIVER_NAME = "jPMdbc";   
    
    // register driver with java        
    static {
        // Runs once when the class is initialised, for example through Class.forName. Any failure
        // is swallowed, which leaves the driver unregistered without notice.
        try {
            DriverManager.registerDriver(new JpmdbcDriver());
        } catch (Exception e) {
        // ignore
        }
    }

    public boolean acceptsURL(String url) throws SQLException {
        if (url == null) {
            return false;
        }
        try {
            // The prefix is not checked here directly. Acceptance depends only on DatabaseUrl
            // parsing the string and getUrl succeeding, and any exception from either turns into
            // false.
            DatabaseUrl u = new DatabaseUrl(url);
            
            // fails with an exception if the url is not valid
            u.getUrl();

            return true;
        } catch (Exception e) {
            return false;
        }        
    }

    public Connection connect(String url, Properties info) throws SQLException {       
        // A URL of another driver is not ours: null lets DriverManager try the next driver.
        if (!url.regionMatches(true, 0, jpmdbc_prefix, 0, jpmdbc_prefix.length())) {
            return null;
        }
            
        // The banner goes to standard output on every connect unless NO_DRIVER_INFO equals "1".
        // For example, "1" suppresses it, while "true" or an absent key prints it.
        if (info.getProperty("NO_DRIVER_INFO")==null ||
                !(info.getProperty("NO_DRIVER_INFO").equalsIgnoreCase("1"))) {
            System.out.println(COPYRIGHT);
        }
        
        // Unlike in acceptsURL, parse failures are not caught here and propagate to the caller.
        DatabaseUrl u = new DatabaseUrl(url);
        URL hosturl = u.getUrl();
        String database = u.getDatabaseName();
        // Each getProperty default applies only when the key is absent; an empty value such as an
        // empty password is used as given.
        String user = info.getProperty("user", "myDefaultUser");
        String password = info.getProperty("password", "myDefaultPassword");
        String dbHost = info.getProperty("host", "localhost");
        String dbPort = info.getProperty("port", "3306");
        // Only "true" in any letter case enables compression, and an absent key counts as "true".
        // Values such as "yes" or "1" turn it off.
        boolean compression = info.getProperty("compression", "true").equalsIgnoreCase("true");
        return new JpmdbcConnection(hosturl, dbHost, dbPort, database, user, password, compression);
    }

    public int getMajorVersion() {
        return getMajorVersionInternal();
    }

    public int getMinorVersion() {
        return getMinorVersionInternal();
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // not supported
        return null;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * Internal method to determine major version of driver.
     * 
     *@return The driver's major version number.
     */
    public static int getMajorVersionInternal() {
        try {
            // VERSION_MAJOR is public and not final, so the result reflects its current value. "0"
            // yields 0, and a non-numeric value raises IllegalStateException.
            return Integer.parseInt(VERSION_MAJOR);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("jPMdbc must be compiled with build.xml ant file!");
        }
        
    }

    /**
     * Internal method to determine minor version of driver.
     *
     *@return
     * The driver's minor version number.
     */
    public static int getMinorVersionInternal() {
        try {
            // Same rule as the major version, applied to VERSION_MINOR: "1" yields 1.
            return Integer.parseInt(VERSION_MINOR);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("jPMdbc must be compiled with build.xml ant file!");
        }
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // Throws an unchecked exception even though the signature declares
        // SQLFeatureNotSupportedException.
        throw new UnsupportedOperationException("This method is currently not supported by jPMdbc. Sorry.");
    }
}
