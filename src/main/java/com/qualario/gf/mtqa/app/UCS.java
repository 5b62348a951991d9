package com.qualario.gf.mtqa.app;

import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * The <code>UCS</code> class contains methods data base related operations i.e. data base connectivity and returns the statement for the same.
 * compares the given data with the database.
 * 
 */
public class UCS {
	protected static Logger log=LoggerFactory.getLogger(UCS.class);
	private static UCS ucsInstance = null;
	private transient Connection ucs_DB_Connection = null;
	private transient Statement connection_Statement = null;
	private transient List<List<String>> totalRecords = null;
	private transient List<String> record = null;
	
	public static UCS getUCSInstance() {
		// Not synchronized, so concurrent first calls can create separate instances.
		if (null == ucsInstance) {
			ucsInstance = new UCS();
		}
		return ucsInstance;
	}
	public UCS() {
	}
	
	/**
	 * This method is used to get the DB connection
	 * @return - Connection
	 * @throws Exception- Exception
	 */
	public Connection getUCSDBConnection() throws Exception {
		// The connection is created once and reused until closeDBConnection clears it.
		if (null == ucs_DB_Connection) {
			Class.forName(ReadPropertyFiles.getInstance().getProperty("driver_class_name"));
			ucs_DB_Connection = DriverManager.getConnection(ReadPropertyFiles.getInstance().getProperty("connection_url"),
					ReadPropertyFiles.getInstance().getProperty("dbusername"),
					ReadPropertyFiles.getInstance().getProperty("dbpassword"));
		}
		return ucs_DB_Connection;
	}
	
	/**
	 * This method is used to get the connection statement
	 * @return - DB Connection
	 * @throws Exception - Exception
	 */
	public Statement getStatement() throws Exception {
		if (null == connection_Statement) {
			// A scrollable result set is needed because compareTable moves to the last row to
			// count rows, then back to the first.
			connection_Statement = getUCSDBConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
		}
		return connection_Statement;
	}
	
	/**
	 *  This method is used to close the DB connection
	 */
	public void closeDBConnection() {
		try {
			// The fields are cleared only when both closes succeed; a statement that was never
			// created is not closed.
			if (null != connection_Statement) {
				connection_Statement.close();
			}
			ucs_DB_Connection.close();
			connection_Statement = null;
			ucs_DB_Connection = null;
		}
		catch (Exception e) {
			log.error("An exception occured while closing the DB connection:"+e.getMessage());
		}
		
	}
	
	/**
	 * This method is used to create group of records in list of lists
	 * @param data - Group of data records
	 */
	public void createTable(String data) {
		log.info("The passed data is: "+data);
		totalRecords = new ArrayList<List<String>>();
		// Each line is one record and each comma separates a column; a field containing a comma
		// cannot be represented.
		String[] records = data.split("\n");
		for (String line : records) {
			String[] column = line.split(",");
			record = new ArrayList<String>();
			for (String singleRecord : column) {
					record.add(singleRecord);
			}
			totalRecords.add(record);
		}
	}
	
	/**
	 * This method is used to create group of records in list of lists after removing every match of the given pattern from the data.
	 * @param data - Group of data records
	 * @param pattern - The string which contains the pattern
	 */
	public void createTable(String data, String pattern) {
		log.info("The passed data is: "+data);
		totalRecords = new ArrayList<List<String>>();
		// pattern is a regular expression applied to the whole text, so "um|mm" removes those
		// units everywhere, including inside values.
		String[] records = data.replaceAll(pattern, "").split("\n");
		for (String line : records) {
			String[] column = line.split(",");
			record = new ArrayList<String>();
			for (String singleRecord : column) {
					record.add(singleRecord);
			}
			totalRecords.add(record);
		}
	}
	/**
	 * This method is used to compare the created records with the result of the given query.
	 * @param passQuery - Query whose result is compared with the records.
	 * @return - True or false
	 */
	public boolean compareTable(String passQuery) {
		ResultSet rs = null;
		log.info("The passed query is: "+passQuery);
		try {
			rs = getStatement().executeQuery(passQuery);
			rs.last();
			// getRow after last() gives the row count; 0 when the result is empty.
			int numberOfRows = rs.getRow();
			rs.first();
			if (totalRecords.size() != numberOfRows) {
				if(totalRecords.size() > numberOfRows){
				   throw new Exception("The number of rows is mismatched: The input records ("+totalRecords.size()+") are more than the query result ("+numberOfRows+")");
				}
				else {
					throw new Exception("The number of rows is mismatched: The query results ("+numberOfRows+") have more records then the passed("+ totalRecords.size()+")");
				}
			}
			for (int row = 0; row < totalRecords.size(); row++) {
				List<String> expected = totalRecords.get(row);
				for (int col = 0; col < expected.size(); col++) {
					String regularValue = expected.get(col);
					// "N/A" stands for SQL NULL, which getString returns as null and "+\"\"" turns
					// into "null".
					if("N/A".equalsIgnoreCase(regularValue)){
						regularValue = "null";
					}
					// Columns are matched by position starting at 1, and case is ignored; extra
					// result columns beyond the record's length are not checked.
					if(!regularValue.equalsIgnoreCase(rs.getString(col + 1)+"")){
					throw new Exception("Data mismatch in row " + (row + 1)	+ " coloumn " + (col + 1));
					}
				}
				// each input record is compared with the result row at the same position
				rs.next();
			}
		} catch (Exception e) {
			log.warn("Exceoption occured while comparing the records..." +e.getMessage());
			return false;
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
				}
			}
			catch (SQLException e) {
				log.error("Exception occured while closing the set"+e.getMessage());
			}
			closeDBConnection();
		}
		return true;
	}
	
	
	public static void main(String[] args) throws Exception {
		Helper helper = new Helper();
		helper.loadProperties("./resource/ClientCo/ucs.properties");
		UCS ucs = new UCS();

		ucs.createTable(	
						"2195A,APPROVED,300mm,1mm,11mm,N/A,N/A,N/A,23474um,27480um,N/A,N/A,N/A",
		"um|mm");
		
		String passQuery  = "select m.maskset_id  \"Wafer Layout\",m.approval_status  \"Status\", m.wafer_diameter_in_mm \"Wafer Diameter\", "+
							"m.edge_exclusion_dist  \"Edge Clearance\", m.flat_edge_clearance_dist  \"Notch Clearance\", m.shot_clearance_dist \"Shot Clearance\", "+
							"m.stepping_distance_x \"Stepping Size X\", m.stepping_distance_y  \"Stepping Size Y\", m.flash_size_x  \"Reticle Size X\", " +
							"m.flash_size_y  \"Reticle Size Y\", m.rtcl_origin_offset_x  \"Reticle Origin Offset X\", m.rtcl_origin_offset_y   \"Reticle Origin Offset Y\", "+
							"m.num_die_shots  \"Die Shots\", m.num_edge_shots  \"Edge Shots\", m.num_lb_shots  \"LB Shots\" "+
							"from ucs_maskset m where m.maskset_id='2195A'";
		log.info("" + ucs.compareTable(passQuery));
	}

}
