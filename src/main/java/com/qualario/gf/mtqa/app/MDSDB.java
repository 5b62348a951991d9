package com.qualario.gf.mtqa.app;

import com.qualario.util.ReadPropertyFiles;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @this class is used to perform the DB operations
 */
public class MDSDB {
	protected static Logger log = LoggerFactory.getLogger(MDSDB.class);
	/**
	 * This lazy singleton has no synchronisation, so two threads calling at once can create two
	 * instances.
	 */
	private static MDSDB MDS_DB = null;
	private transient Connection MDS_DB_Connection = null;
	private transient Statement Connection_Statement = null;

	
	public static MDSDB getMDSDB() {
		if (null == MDS_DB) {
			MDS_DB = new MDSDB();
		}
		return MDS_DB;
	}
	
	/**
	 * The connection is opened once and reused until closeDBConnection sets it back to null.
	 */
	public Connection getDBConnection() throws Exception{
		if (null == MDS_DB_Connection) {
			Class.forName(ReadPropertyFiles.getInstance().getProperty("driver_class_name"));
			MDS_DB_Connection = DriverManager.getConnection(ReadPropertyFiles.getInstance().getProperty("connection_url"), ReadPropertyFiles.getInstance().getProperty("dbusername"), ReadPropertyFiles.getInstance().getProperty("dbpassword"));
		}
		return MDS_DB_Connection;
	}
	
	/**
	 * This function is used to close the MDS DB connection
	 */
	public void closeDBConnection(){
		try {
			// The statement is closed only when it was created, so both fields are cleared and
			// the next call opens a new connection.
			MDS_DB_Connection.close();
			if (null != Connection_Statement) {
				Connection_Statement.close();
			}
			Connection_Statement = null;
			MDS_DB_Connection = null;
		} catch (Exception e) {
			log.error("An exception occured while closing the DB connection:"+e.getMessage());
		}
	}
	
	/**
	 * This function is used to get the statement to perform the DB operations
	 * 
	 * @return
	 * @throws Exception
	 */
	public Statement getStatement() throws Exception {
		if (null == Connection_Statement) {
			Connection_Statement = getDBConnection().createStatement();
		}
		return Connection_Statement;
	}

	/**
	 * This executes the update query for MDS and returns the update count,
	 * or "-1" on failure
	 */
	public String executeUpdateQuery(String query) {
		String status = "-1";
		log.info("pass string is: " + query);
		try {
			status = getStatement().executeUpdate(query) + "";
			log.info("executeUpdateQuery()-> query: " + query + " result: " + status);
		} catch (Exception e) {
			log.error("An exception occured while executing the update query: " + query + " Exception is: "+e.getMessage());
		} finally{
			// Every query closes the connection, so each call opens a new one.
			closeDBConnection();
		}
		return status;
	}

	/**
	 * This execute the MDS select query and to get the return value is stored,
	 * then getString along with single digit or group of numbers passed as
	 * string .
	 */
	public String executeSelectQuery(String query, String columnCount) {
		String status = "";
		ResultSet rs = null;

		try {
			rs = getStatement().executeQuery(query);
			while (rs.next()) {
				// The columns of every row are joined with no separator. For example, rows (1, A)
				// and (2, B) with columnCount 2 give "1A2B". A null column adds "null".
				for (int i = 1; i <= Integer.parseInt(columnCount); i++) {
					status += rs.getString(i);
				}
			}
			log.info("executeUpdateQuery()-> query: " + query + " result: " + status);
		} catch (Exception e) {
			log.error("An exception occured while executing the update query: " + query + " Exception is: "+e.getMessage());
			status = "";
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				log.error("Exception occured while closing the set" + e.getMessage());
			}
			closeDBConnection();
		}
		// An empty result and a failure both return "-1", so a caller cannot tell them apart.
		if (status.isEmpty()) {
			return "-1";
		}
		return status;
	}

}
