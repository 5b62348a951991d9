package com.qualario.util;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.SCPClient;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.io.FileUtils;
import org.codehaus.plexus.util.cli.CommandLineException;
import org.codehaus.plexus.util.cli.CommandLineUtils;
import org.codehaus.plexus.util.cli.Commandline;
import org.codehaus.plexus.util.cli.StreamConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Helper {

	private static Logger log = LoggerFactory.getLogger(Helper.class);

	// Single instance of the helper file
	private static Helper helper = null;
	
	// Intializes connection with the server.
	private transient Connection conn = null;

	// Intializes SCPClient to copy and getting file.
	private transient SCPClient scpClient = null;
	
	// Start Date and time to used in differenet places
	private transient String startDateTime = null;

	private transient String scenarioStartTime = null;

	private transient Session sshSession = null;
	
	/**
	 * This is used for create the Helper file Singleton instance
	 * 
	 * @return Singleton - Helper instance
	 */
	public static Helper getHelperInstance() {
		
		// Created on first call and reused afterwards, so every caller shares one SSH connection,
		// SCP client, session and the recorded start times.
		if(helper == null) {
			helper = new Helper();
		}
		
		return helper;
	}

	/**
	 * This should be called for timezone specific date time
	 * @param timeZone time zone id
	 * @param pattern SimpleDateFormat pattern
	 * @return Return the required format
	 */
	public String getCurrentTime(String timeZone, String pattern) {

		//  Getting the default time zone
		TimeZone defaultTimezone = TimeZone.getDefault();

		// Setting the time zone
		TimeZone.setDefault(TimeZone.getTimeZone(timeZone));

		// Getting the calendar instance with timezone
		Calendar calendar = Calendar.getInstance();

		// Getting the required date format
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		// Getting the current date and time in the required format
		String currentTime = sdf.format(calendar.getTime());

		// The JVM-wide default zone is switched only while the calendar and formatter are built,
		// then put back; anything reading the default zone on another thread meanwhile sees the
		// requested zone.
		TimeZone.setDefault(defaultTimezone);

		return currentTime;
	}

	/**
	 * This used to compare two dates
	 * @param date
	 * @param pattern
	 * @param date2
	 * @param pattern2
	 * @param seconds
	 * @return
	 */
	public boolean compareDate(String date, String pattern, String date2, String pattern2, String seconds) {

		boolean diffInbound = false;
		try {

			// Getting the instance form the date
			Date d1 = new SimpleDateFormat(pattern).parse(date);

			// Getting the instance form the date2
			Date d2 = new SimpleDateFormat(pattern2).parse(date2);

			// Geting the difference in seconds
			long diff = (d1.getTime() - d2.getTime()) / 1000;

			// validating whether difference lies between the expected boundry
			long limit = Integer.parseInt(seconds);

			// Compare both boundries.
			if(diff >= (limit * -1) && diff <= limit) {
				diffInbound = true;
			}
		} 
		catch (ParseException pe) {
			log.error("Exception occured while parsing" + pe.getMessage());
		}

		return diffInbound;
	}

	/**
	 * This method used to set the required property to property file in runtime phase of execution.
	 * @param key Property
	 * @param value New value need to be set to the property
	 * 
	 */
	public void setRuntimeProperty(String key, String value) {
		ReadPropertyFiles.getInstance().setProperty(key, value);
	}

	/**
	 * This Method is used to encode the plain string as base64 format
	 * @param unencryptedString  Plain String
	 * @return Encoded string is returned
	 */
	public String encode(String unencryptedString) {	

		// Encoding string
		String encryptedString = new String(Base64.encodeBase64(unencryptedString.getBytes()));

		log.info("The encoding string of " + unencryptedString + " value is: " + encryptedString);

		return encryptedString;
	}

	/**
	 * This method used to decode the Encoded string to normal string format
	 * @param encryptedString Encrypted string is passed
	 * @return Normal string is returned
	 */
	public String decode(String encryptedString) {

		// Decoding string	
		String unencryptedString = StringUtils.newStringUsAscii(Base64.decodeBase64(encryptedString.getBytes()));

		log.info("The decoding string of " + encryptedString + " value is: " + unencryptedString);

		return unencryptedString;
	}

	/**
	 * This method used to create the SSH Connection to the server and it would wait till connecting
	 *  Any exceptions like Network problem, Password change etc.. will be handled here
	 * if connect and execute any commands using session
	 * @throws AFTException
	 * @throws IOException
	 * @return 
	 */
	public boolean openConnection() throws AFTException, IOException {

		boolean isConnected = false;

		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.WAIT_TIME));
		long startTime = System.currentTimeMillis();

		// The loop runs until waitTime seconds have passed or conn is set. A connection that fails
		// to connect or to authenticate is closed and dropped, so the loop tries again.
		while((((System.currentTimeMillis() - startTime) / 1000) < waitTime) && conn == null) {

			try {

				log.info("Connecting to the server with hostname: " + ReadPropertyFiles.getInstance().getProperty("hostName"));

				// Establishing the connection between client and server
				conn = new Connection(ReadPropertyFiles.getInstance().getProperty("hostName"));
				conn.connect();

				log.info("Established the connection successfully");

				log.info("Establishing the authentication with user name: " + ReadPropertyFiles.getInstance().getProperty("userName"));

				//Authenticating with User Name and Password
				isConnected = conn.authenticateWithPassword(ReadPropertyFiles.getInstance().getProperty("userName"), 
						ReadPropertyFiles.getInstance().getProperty("password"));

				if(!isConnected) {
					closeConnection();
					// wait takes milliseconds, so loopWaitTime is read as milliseconds.
					wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));
				}
			} 
			catch (Exception e) {
				log.error("Failing while establishing the connection: " + e.getMessage());
				closeConnection();

			}
		}

		// throws AFT Exception while not be able to establish the connection
		if(!isConnected && conn == null) {
			log.error("Pass the correct credentials to connect");
			// This methods returns AFT Exception
			throw new AFTException("Pass the correct credentials to connect");	
		}

		// Server time from the configured datetime command becomes the lower bound for later log
		// searches; the trailing newline is stripped so the value can be parsed as a date.
		startDateTime = executeCommand(ReadPropertyFiles.getInstance().getProperty(Constants.DATE_TIME_FORMAT)).replace("\n", "");
		log.info("Connection established time: " + startDateTime);
		scenarioStartTime = startDateTime;

		return isConnected;
	}

	/**
	 * This is used for load properties from the external file at runtime
	 * @param filePath
	 * @throws AFTException
	 */
	public void loadProperties(String filePath) throws AFTException {
		ReadPropertyFiles.getInstance().loadPropertyFile(filePath);		
	}

	/**
	 * This can be used to search for a string in the path provided. Search content can be of multi-line
	 * 
	 * @param logPath - log file path
	 * @param searchText - text to be searched
	 * @param extraParam - In case, user wants to provide a substring in the search text to be considered for search. 
	 * 						Text after the substring will be skipped.
	 * @param timeoutSeconds - Total time to wait as timeout specified in seconds
	 * @return - Returns true if search text found ; false otherwise
	 */
	public boolean searchString (String logPath, String searchText, String extraParam, String timeoutSeconds) { 

		boolean searchResult = false;

		// Search for the string in the log file through Linux command
		if("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {  
			searchResult = validateLinuxLogs(logPath, searchText, extraParam, timeoutSeconds);
		}
		else {
			searchResult = validateWindowsLogs(logPath, searchText, timeoutSeconds);

		}
		return searchResult;
	}


	/**
	 * This can be used to search for a string in the path provided. Search content can be of multi-line.
	 * The configured wait time is used as timeout.
	 * 
	 * @param logPath - log file path
	 * @param searchText - text to be searched
	 * @param extraParam - extra search parameter passed to the Linux log search
	 * @return - Returns true if search text found ; false otherwise
	 */
	public boolean searchString (String logPath, String searchText, String extraParam) {

		boolean searchResult = false;

		// Total waiting time of execution
		String waitTime = ReadPropertyFiles.getInstance().getProperty(Constants.WAIT_TIME);

		/**
		 * To search for a string in the log file
		 * If execution is set for linux : Search through linux commands 
		 * Else : Search for the string in the log file through Windows commands
		 */
		if("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {

			log.info("Environment set the Linux");

			searchResult = validateLinuxLogs(logPath, searchText, extraParam, waitTime);

		}
		else {

			log.info("Environment set the Windows");

			// Calling a method to validate whether the string is available  
			searchResult = validateWindowsLogs(logPath, searchText, waitTime);

		}
		return searchResult;
	}

	/**
	 * This can be used to search for a string in the path provided
	 * 
	 * @param logPath - log file path
	 * @param searchText - text to be searched
	 * @return - Returns true if search text found ; false otherwise
	 */
	public boolean searchString (String logPath, String searchText) {

		// Passes the string "false" as the extra parameter for the Linux log search.
		return searchString (logPath, searchText, "false");
	}

	/**
	 * This method is used to modify the properties
	 * @param filePath
	 * @param properties key=value pairs separated by new lines
	 * @return
	 * @throws IOException
	 */
	public boolean modifyProperties(String filePath, String properties) throws IOException {

		boolean status = false;

		// Checking Environment to modify the properties
		if("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {
			log.info("Execution environment is Linux");
			status = modifyLinuxProperties(filePath, properties);
		}
		else {
			log.info("Execution environment is Windows");
			status = modifyWindowsProperties(filePath, properties);
		}

		return status;
	}

	/**
	 * This method is used to modify the properties in enviroment of Linux.
	 * @param filePath
	 * @param properties
	 * @return
	 */
	private boolean modifyLinuxProperties(String filePath, String properties) {

		boolean status = false;

		// Executing the java program on Linux
		String command = ( Constants.PROPERTIESUTIL_JAVA + " \"" + Constants.MODIFYPROPERTIES   + "\" \"" + filePath + "\" \"" + properties + "\"" );

		log.info("To modify the properties file in linux machine command is: " + command);

		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			// The remote program reports success by printing exactly "true", compared without
			// regard to case. Any other output, or an exception, leaves status false.
			if("true".equalsIgnoreCase(commandOutput)) {
				status = true;
			}

		}
		catch (Exception e) {
			log.error(e.getMessage());
		}

		return status;
	}

	/**
	 * This method used to modify the property file in Window machine.
	 * @param filePath
	 * @param properties key=value pairs separated by new lines
	 * @return
	 */
	private boolean modifyWindowsProperties(String filePath, String properties) {

		boolean status = true;
		FileInputStream propFileStream = null;
		FileOutputStream outputStream = null;
		Properties props = new Properties();

		try {

			log.info("Loading the properties from file: " + filePath);

			propFileStream = new FileInputStream(filePath);
			props.load(propFileStream); // Getting the properties from the file

			// Each line must be key=value. A line without '=' (including an empty line) fails on
			// item[1], and the file is then never rewritten. A value that itself contains '='
			// keeps only the text before its next '='.
			String[] propArray = properties.split("\n");

			for(String property : propArray) {

				String[] item = property.split("=");
				props.setProperty(item[0], item[1]);
			}

			// The output stream is opened only after every line has been applied, so a parsing
			// failure leaves the file untouched. store rewrites the whole file and does not keep
			// the earlier comments or ordering.
			outputStream = new FileOutputStream(filePath);
			props.store(outputStream, "Store Properties"); // Storing the properties to the file
		}
		catch(Exception e) {
			log.error(e.getMessage());
			status = false;
		}
		finally {
			try {
				// Closing the FileInputStream resource
				if(null != propFileStream) {
					propFileStream.close();
				}
			}
			catch(Exception e) {
				log.error(e.getMessage());
				status = false;
			}

			try {
				// Closing the OutputStream resource
				if(null != outputStream) {
					outputStream.close();
				}
			}
			catch(Exception e) {
				log.error(e.getMessage());
				status = false;
			}
			// Streams are closed and the in-memory copy cleared even on failure; a close error
			// also turns the result into false.
			props.clear();
		}

		return status;
	}

	/**
	 * This method is used to remove the property from the properties file
	 * @param filePath
	 * @param properties
	 * @return
	 */
	public boolean removeProperties(String filePath, String properties) {

		boolean status = false;

		// Executing the java program on Linux
		String command = ( Constants.PROPERTIESUTIL_JAVA + " \"" + Constants.REMOVEPROPERTIES   + "\" \"" + filePath + "\" \"" + properties + "\"" );

		log.info("To remove the properties from the file: " + filePath + " in linux machine command is: " + command);

		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			if("true".equalsIgnoreCase(commandOutput)) {
				status = true;
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}

		return status;

	}

	/**
	 * This method modifies the existing node in the xml file
	 * @param fileName - XML files to be added with the node
	 * @param modifyPath - The modify path to be used
	 * @param replaceVal - Text which need to be replaced
	 * @param replaceParam - Text which be replaced with
	 * @return
	 */
	public boolean modifyXMLProperties(String fileName, String modifyPath, String replaceVal, String replaceParam) {

		boolean status = false;

		// Executing the java program on Linux
		String command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.MODIFYXMLPROPERTIES   + "\" \"" + fileName + "\" \"" 
				+ modifyPath + "\" \"" + replaceVal + "\" \"" + replaceParam + "\"" );

		log.info("To modify the xml properties file in linux machine command is: " + command);

		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			if("true".equalsIgnoreCase(commandOutput)) {
				status = true;
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}

		return status;
	}

	/**
	 * This method modifies the existing node in the xml file
	 * 
	 * @param fileName - XML files to be added with the node
	 * @param replacePath - The replace path to be used
	 * @param replaceText - Text which be replaced with
	 * @return
	 */
	public boolean modifyXMLProperties(String fileName, String replacePath, String replaceText) {

		boolean status = false;

		String command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.MODIFYXMLPROPERTIES   + "\" \"" + fileName + "\" \"" 
				+ replacePath + "\" \"" + replaceText + "\"" );

		log.info("To modify the xml properties file in linux machine command is: " + command);

		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			if("true".equalsIgnoreCase(commandOutput)) {
				status = true;
			}
		}
		catch (Exception e) {
			log.error(e.getMessage());
		}

		return status;
	}

	/**
	 * This method removes the existing node in the xml file
	 * 
	 * @param fileName - XML files to be removed
	 * @param removePath - The remove path to be used
	 * @return
	 */
	public boolean removeXMLProperties(String fileName, String removePath) {

		boolean status = true;
		String command = "";

		// Every newline-separated XPath is run as its own remote call. Processing continues after
		// a failure, and the result is true only if every call printed "true".
		for(String xPath : removePath.split("\n")) {

			command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.REMOVEXMLPROPERTIES   + "\" \"" + fileName + "\" \"" + xPath.trim() + "\"" );

			log.info("To modify the xml properties file in linux machine command is: " + command);

			try {

				// Executing the Java program in Linux envrionment
				String commandOutput = executeJavaProgram(command).trim();

				if(!("true".equalsIgnoreCase(commandOutput))) {
					status = false;
				}
			}
			catch (Exception e) {
				log.error(e.getMessage());
				status = false;
			}
		}

		return status;
	}

	/**
	 * This method verifies the existing node in the xml file
	 * 
	 * @param fileName - XML file to be verified
	 * @param conditionNode - The condition node to be validated
	 * @param nodeValue - The node value
	 * @return
	 * @throws IOException
	 */
	public boolean verifyXMLNodeContent(String fileName, String conditionNode, String nodeValue) throws IOException {

		boolean status = true;
		String command = "";

		command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.VERIFYXMLNODECONTENT   
				+ "\" \"" + fileName + "\" \"" + conditionNode.trim() + "\" \"" + nodeValue + "\"" );

		log.info("To verify the xml node value in linux machine command is: " + command);


		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			if(!("true".equalsIgnoreCase(commandOutput))) {
				status = false;
			}
		} 
		catch (AFTException e) {

			log.error("Exception occured while exeucting the command: " + command);
			status = false;
		}

		return status;
	}

	/**
	 * This method is used to get the count of child nodes of the parent node
	 * @param: fileName: XML File Name
	 * @param: conditionNode: XPath of the Element whose child elements count to be obtained
	 * @return - number of child elements
	 */
	public int getXMLNodeCount(String fileName, String conditionNode) {

		String command = "";
		int nodeCount = 0;

		command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.GETXMLNODECOUNT   
				+  "\" \"" + fileName + "\" \"" + conditionNode.trim() + "\"" );

		log.info("To get the xml node count in linux machine command is: " + command);

		try {

			// Executing the Java program in Linux envrionment
			String commandOutput = executeJavaProgram(command).trim();

			// Output that is not an integer leaves the count at 0, so 0 can also mean the call
			// failed.
			nodeCount = Integer.parseInt(commandOutput);

			log.info("The node count of the " + conditionNode + " is " + nodeCount);
		} 
		catch (Exception e) {
			log.error("Exception occured while exeucting the command" + command);
		}

		return nodeCount;
	}

	/**
	 * @param fileName - xml File Name
	 * @param conditionNode - condition node to check
	 * @return reads the node value
	 */
	public String getXMLNodeValue(String fileName, String conditionNode) {

		String command = "";
		String nodeValue = "";

		command = ( Constants.XML_UTILS_JAVA + " \"" + Constants.GETXMLNODEVALUE   
				+  "\" \"" + fileName + "\" \"" + conditionNode.trim() + "\"" );

		log.info("To get the xml node count in linux machine command is: " + command);


		try {

			// Executing the Java program in Linux envrionment
			nodeValue = executeJavaProgram(command).trim();

			// nodeValue stays "" when the remote call throws.
			log.info("The node count of the " + conditionNode + " is " + nodeValue);
		} 
		catch (Exception e) {
			log.error("Exception occured while exeucting the command" + command);
		}

		return nodeValue;
	}

	/**
	 * @param fileName - xml File Name
	 * @param path - Xpath of the Element
	 * @return Returns the Text Value of the Node
	 */

	public String getNodeText(String fileName, String path) {

		// "EMPTY" is returned for any failure, including an XPath that matches nothing, because
		// node is then null and getTextContent throws.
		String nodeValue = "EMPTY";
		// Document
		Document doc = null;
		// Parser DOM parse tree
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();	


		try {

			// External entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);

			// parsing te XML File
			doc = factory.newDocumentBuilder().parse(fileName);
			// Instance of XPath
			XPath xPath =  XPathFactory.newInstance().newXPath();
			Node node = null;

			// Evaluates the XPath expression to the matching node
			node = (Node) xPath.compile(path).evaluate(doc, XPathConstants.NODE);

			// Gets the node value
			nodeValue = node.getTextContent();

		}
		catch(Exception e) {
			// In case of any exception return the empty string
			nodeValue = "EMPTY";
		}

		return nodeValue;
	}

	/** 
	 * This method is used to close the SSH connection
	 */
	public void closeConnection(){

		if(conn != null) {
			conn.close();
			log.info("Close the Connection Successfully");
		}
		// After close the connection set the connection to NULL
		conn = null;
		// The SCP client is tied to the old Connection, so it is dropped here and rebuilt from the
		// next connection by getSCPClient.
		scpClient = null;

	}

	/**
	 * Getter for startDateTime
	 * @return
	 */
	public String getDateTime() {
		return startDateTime;
	}


	/**
	 * This method is used to get server current date and time
	 * @return server time
	 * @throws IOException 
	 * @throws AFTException 
	 */
	public String getServerTime() throws AFTException, IOException {
		return executeCommand(ReadPropertyFiles.getInstance().getProperty(Constants.DATE_TIME_FORMAT)).replace("\n", "");
	}

	/**
	 * @return scenario start time read from the server
	 * @throws IOException
	 * @throws AFTException
	 */
	public String getScenarioStartTime() throws AFTException, IOException {

		// This also overwrites startDateTime, which buildValidateCommand sends as the start time
		// for searches, so later log searches only look at entries after this moment.
		scenarioStartTime = executeCommand(ReadPropertyFiles.getInstance().getProperty(Constants.DATE_TIME_FORMAT)).replace("\n", "");
		// Updating the start time to startDateTime instance variable
		startDateTime = scenarioStartTime;

		return scenarioStartTime;
		
	}

	/**
	 * This method is used to parse the date for given pattern into specific format
	 * @param dateTime this holds the date and time
	 * @param pattern Date format pattern
	 * @return String Converted date
	 * @throws ParseException
	 */
	public String getConvertedDate(String dateTime, String pattern) throws ParseException {

		Date date = new Date();

		SimpleDateFormat destSdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

		// Parsing the date format and converting to 'dd.mm.yyyy hh:mm:ss' format
		SimpleDateFormat srcSdf = new SimpleDateFormat(pattern);
		// The parse is lenient SimpleDateFormat parsing; the output always has second precision in
		// dd.MM.yyyy HH:mm:ss.
		date = srcSdf.parse(dateTime);

		return destSdf.format(date);
	}

	/**
	 * This method is used convert the date string to calendar object
	 * @param dateTime
	 * @return calendar object
	 * @throws ParseException
	 */
	public Calendar getCalendar(String dateTime) throws ParseException {

		// Initializing the calendar object
		Calendar calendar =  Calendar.getInstance();
		// The fixed pattern expects, for example, "2020-01-31-13.45.10"; any other layout throws
		// ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

		Date dateObj = sdf.parse(dateTime);

		// Setting the date to calendar object
		calendar.setTime(dateObj);

		return calendar;
	}

	/**
	 * This method is used convert the date string to calendar object
	 * @param dateTime
	 * @return calendar object
	 * @throws ParseException
	 */
	public Calendar getCalendar(String dateTime, String format) throws ParseException {

		// Initializing the calendar object
		Calendar calendar =  Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		// The input goes through dd.MM.yyyy HH:mm:ss, so any milliseconds in the source are
		// dropped before the comparison.
		Date currentDate = sdf.parse(getConvertedDate(dateTime, format));

		calendar.setTime(currentDate);

		return calendar;
	}

	/**
	 * This method checks whether the start time is not after the current time
	 * @param startTime search start time
	 * @param currentTime current date time
	 * @return true boolean
	 */
	public boolean verifyDateTime(String startTime, String currentTime, String pattern) {

		boolean result = false;

		try {

			// Getting the  calendar instance for start date
			Calendar startCal = getCalendar(startTime);

			// Getting the  calendar instance for current date
			Calendar currentCal = getCalendar(currentTime, pattern);

			// The check is inclusive: equal times count as valid. Parsing errors in either date
			// are logged and give false.
			if(startCal.before(currentCal) || startCal.equals(currentCal)) {
				result = true;
			}   
		}
		catch(Exception e) {
			log.error("Exception occured while validating date" + e.getMessage());
		}

		return result;
	}


	/**
	 * This method returns SSH Session
	 * @return SSH Session
	 * @throws IOException
	 * @throws AFTException
	 */
	public Session getSession() throws AFTException, IOException {

		// With a live connection a new session is opened on every call, and it replaces the
		// previous sshSession reference.
		if(conn != null) {

			try	{

				// Opening the session to execute the linux commands
				sshSession = conn.openSession();
			}
			catch(Exception e) {
				log.error("The exception occured while getting the connection: " + e.getMessage());
				throw new AFTException(e);
			}
		}
		else {
			log.info("Session is closed... so reconnecting to get new session....");

			// reopening the connection
			openConnection();

			// Get a new session to run the command
			getSession();
		}

		return sshSession;

	}

	/**
	 * This method is used to close SSH session instance
	 */
	public void closesshSession() {

		// This requires that getSession has already been called; sshSession is not reset to null
		// after closing.
		sshSession.close();
	}

	/**
	 * This method executes the command in either Widows or Linux box depending upon the configuration.
	 * execution from remote server after connecting with the ssh
	 * @param command or script or batch file 
	 * @throws AFTException
	 */
	public void runCommand(String command) throws AFTException {

		// Fetching the environment type to run the command from properties file
		if("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {
			runLinuxCommand(command);
		}
		else {
			runWindowsCommand(command);
		}
	}

	/**
	 * This method executes the command in Linux box.
	 * execution from remote server after connecting with the ssh 
	 * @param command
	 * @throws AFTException
	 */
	private void runLinuxCommand(String command) throws AFTException {

		log.info(command);

		try	{
			// runs the command provided
			getSession().execCommand(command);
		}
		catch(Exception e) {
			log.error("The exception occured while executing the command: " + command + "and error is:" + e.getMessage());
			throw new AFTException(e);
		}

		// Output is not read here; executeCommand waits and then reads stdout and stderr of
		// sshSession.
		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));

	}

	/**
	 * It is used to run Windows batch files through cmd.exe from the folder of the file.
	 * @param command_or_script Command or Bath or Shell files for windows only
	 * @throws AFTException
	 */
	public void runWindowsCommand(String command_or_script) throws AFTException {

		// The code starts non-zero, so if CommandLineException is thrown the method still ends
		// with AFTException.
		int returnCode = 10;
		File batchFile = new File(command_or_script);
		// creating the command Line instance
		Commandline commandLine = new Commandline();	
		// Executing the command using command prompt
		commandLine.setExecutable("cmd.exe");
		//Create Argument for commnad prompt as /C 	
		commandLine.createArg().setValue("/c");  
		// Files exist path is set as working directory
		commandLine.setWorkingDirectory(new File(batchFile.getParent()));
		//Set the command Line Argument value for batch file name 	
		commandLine.createArg().setValue(batchFile.getName());

		// consumer to read the consumed output if any
		StreamConsumer consumer = new StreamConsumer() {

			@Override
			public void consumeLine(String arg0) {
				log.info(arg0);
			}
		};

		// consumer to read the consumed output if any
		StreamConsumer error = new StreamConsumer() {

			public void consumeLine(String arg0) {
				// Log the error message
				log.error(arg0);
			}
		};
		try {
			// Executing the commnad
			returnCode =  CommandLineUtils.executeCommandLine(commandLine, consumer, error);
		}
		catch (CommandLineException e) {
			log.error(e.getMessage());
		}
		if(returnCode != 0){
			throw new AFTException(batchFile.getName() + " is not executed properly!!!");
		}
		else{
			log.info(batchFile.getName() + " executed successfully....");
		}
	}

	/**
	 * This method used to get the Session result. If there is any output values returned by the command then it fetches 
	 * @return out String Response from remote session 
	 */
	public String getOutput() {	

		InputStream outStream = null;
		BufferedReader reader = null;
		// Reading the content of CLI
		StringBuilder buffer = new StringBuilder();
		try {
			// Create instance or properties
			outStream = new StreamGobbler(sshSession.getStdout());
			// Reading the stream object to buffer reader
			reader = new BufferedReader(new InputStreamReader(outStream));
			// StreamGobbler buffers the remote stdout, and reading runs until the remote side
			// closes it, so this blocks until the command has finished writing.
			String line = reader.readLine();
			//Adding the content to Strinbuilder until it reaches null
			while(line != null) {
				// Every line, the last one included, ends with "\n"; callers trim or strip it.
				buffer.append(line + "\n");
				line = reader.readLine();
			}
		}
		catch(Exception e) {
			log.error("Exception occured while getting the output: " + e.getMessage());
		}
		finally {
			try { // closing the input stream values
				if(null != outStream) {
					outStream.close();
				}
			}
			catch(Exception e) {
				log.error("Exception occured while getting the output: " + e.getMessage());
			}

			try { // closing the reader values
				if(null != reader) {
					reader.close();
				}
			}
			catch(Exception e) {
				log.error("Exception occured while getting the output: " + e.getMessage());
			}
		}

		// returns the content
		return buffer.toString();

	}

	/**
	 * This method used to get the Session result. If there is any error values returned by the command then it fetches 
	 * @return out String Response from remote session 
	 */
	public String getError() {	

		String error = "";

		InputStream errorStream = null;
		BufferedReader reader = null;

		try {	

			errorStream = new StreamGobbler(sshSession.getStderr());
			// Reading the stream object to buffer reader
			reader = new BufferedReader(new InputStreamReader(errorStream));
			// Reading the content of CLI
			StringBuilder buffer = new StringBuilder();
			String line = reader.readLine();
			//Adding the content to Strinbuilder until it reaches null
			while(line != null) {
				// Adding the content to String builder
				buffer.append(line + "\n");
				//Getting the line by line content
				line = reader.readLine();
			}

			// returns the content
			error = buffer.toString();
		} 
		catch(Exception e) {
			log.error("Exception occured while getting the error message from the console: " + e.getMessage());
		}
		finally {

			try {

				if(null != errorStream) {
					errorStream.close();
				}
			}
			catch (IOException e) {
				log.error("Exception occured while getting the error message from the console: " + e.getMessage());

			}

			try {

				if(null != reader) {
					reader.close();
				}
			}
			catch (IOException e) {
				log.error("Exception occured while getting the error message from the console: " + e.getMessage());

			}
		}
		return error;
	}

	/**
	 * This method is used to execute the command
	 * @param command
	 * @return
	 * @throws IOException 
	 * @throws AFTException 
	 */
	public String executeCommand(String command) throws AFTException, IOException {

		// response of the executed command
		String response = "";
		log.info("Executing the command: " + command);

		// run the linux commands on the server as per the running mode of the framework
		runCommand(command);

		//wait for 3000 mill seconds after command entering into console
		wait(3000);	

		// Get the output of the command
		String out = getOutput();

		// Get the error output of the command
		String error = getError();

		// If command output contains any data
		if(!out.isEmpty()) {
			response = out;
		}
		else {

			// If the command wrote only to the error stream the response stays empty
			if(!error.isEmpty()) {
				response = out;
			}
			else {

				log.info("command executed.");
			}
		}

		// method to close the ssh session
		closesshSession();

		return response;
	}	

	/**
	 * This method is used to hold the execution for the duration specified
	 * @param seconds time to wait in milliseconds
	 */
	public void wait(int seconds) {

		try	{

			// This method holds the execution for specified time mentioned
			Thread.sleep(seconds);

		}
		catch(Exception e) {
			log.error("Exception occured while waiting for an element: " + e.getMessage());
		}
	}

	/**
	 * Returns the SCPClient object
	 * @return scpClient
	 */
	public SCPClient getSCPClient() {

		// Built lazily from the current conn; closeConnection clears it so that it is rebuilt for
		// the next connection.
		if(scpClient == null) {
			scpClient = new SCPClient(conn);
		}

		return scpClient;
	}

	/**
	 * This method is used to copy the files from the local folder to the server folder
	 * @param disFilesPath
	 * @param destinationPath
	 * @return
	 * @throws AFTException
	 * @throws IOException
	 */
	public boolean copyDISFiles(String disFilesPath, String destinationPath) throws AFTException, IOException {

		boolean status = false;
		String sourcePath = "";

		// Copying resets startDateTime, so log searches afterwards start from the copy time.
		startDateTime = executeCommand(ReadPropertyFiles.getInstance().getProperty(Constants.DATE_TIME_FORMAT)).replace("\n", "");
		log.info("Execution start time: " + startDateTime);


		try {

			// copying the data folder content
			sourcePath = disFilesPath + "/" + Constants.DATA_FOLDER_NAME;
			if(new File(sourcePath).exists()) {
				copyFiles(sourcePath, destinationPath + "/" + Constants.DATA_FOLDER_NAME);
			}

			// copying the limit folder content
			sourcePath = disFilesPath + "/" + Constants.LIMIT_FOLDER_NAME;
			if(new File(sourcePath).exists()) {
				copyFiles(sourcePath, destinationPath + "/" + Constants.LIMIT_FOLDER_NAME);
			}

			//If user want to copy the ECP folder files
			sourcePath = disFilesPath + "/" + Constants.ECP_FOLDER_NAME;
			if(new File(sourcePath).exists()) {
				copyFiles(sourcePath, destinationPath + "/" + Constants.ECP_FOLDER_NAME);
			}

			// copying the remaining folder files 
			for(File inputFile : new File(disFilesPath).listFiles()){
				if(inputFile.isFile() && !(inputFile.getName().contains("Template"))) {
					copyFile(inputFile.getAbsolutePath(), destinationPath);
				}
			}

			status = true;
		}
		catch(Exception e) {
			log.error("Exception occured while copying the dis files: " + e.getMessage());
		}

		return status;
	}
	
	/**
	 * This method is used to verify the files exist between a folder from windows
	 * and a folder from linux
	 * @param windowsFolderName
	 * @param linuxFolderName
	 * @return
	 * @throws AFTException 
	 */
	public boolean verifyFolderFiles(String windowsFolderName, String linuxFolderName) throws AFTException {

		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.WAIT_TIME));
		boolean result = false;

		try	{
			// Start time of the execution
			long startTime = System.currentTimeMillis();

			// Loop to iterate the files
			for(File inputFile : new File(windowsFolderName).listFiles()) {

				// Boolean condition to control loop execution
				boolean flag = false;

				// startTime is taken once for the whole folder, so waitTime seconds is the budget
				// for all files together, not for each file.
				while((!flag) && ((System.currentTimeMillis() - startTime) / 1000) < waitTime)
				{
					// Checking for the each file whether it is available in Linux
					if ("true".equalsIgnoreCase(executeCommand("cd "+ linuxFolderName + ";" + "[ -f " + inputFile.getName() + " ] && echo true || echo false").trim())) {

						flag = true;
						result = true;

						log.info(inputFile.getName() + " is available in " + linuxFolderName);
					}

					// Logic to wait after checking the file availability
					if(!flag) {

						wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));
					}
				}

				// Returns false at the first file still missing when time runs out. An empty local
				// folder also gives false, because result is never set.
				if(!flag){

					log.info(inputFile.getName() + " is not available in " + linuxFolderName);
					return flag;
				}
			} // end of for
		}// end of try
		catch(Exception e) {

			log.error("Pass the correct folder paths in verifyFolderFiles()", e.getMessage());
			throw new AFTException(e);	
		}

		return result;
	}

	/**
	 * This method used to verify the DIS files placed in the server
	 * @throws IOException 
	 * @throws AFTException 
	 */
	public boolean verifyDISFiles(String disFilesPath, String destinationPath) throws AFTException, IOException {

		boolean result = false;
		int filesCount = 0, fileCount = 0;

		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));

		// Feature to have folder name data and limit in a seperate folder; as in copyDISFiles, each
		// is optional
		boolean result1 = !new File(disFilesPath + "/" + Constants.DATA_FOLDER_NAME).exists() || verifyFolderFiles(disFilesPath + "/" + Constants.DATA_FOLDER_NAME, destinationPath + "/" + Constants.DATA_FOLDER_NAME);
		boolean result2 = !new File(disFilesPath + "/" + Constants.LIMIT_FOLDER_NAME).exists() || verifyFolderFiles(disFilesPath + "/" + Constants.LIMIT_FOLDER_NAME, destinationPath + "/" + Constants.LIMIT_FOLDER_NAME);

		// Iterating through each file form the file
		for(File file : new File(disFilesPath).listFiles()) {

			// Only the first nc or mnc file is verified
			if(file.isFile() && (file.getName().contains(Constants.NC_FILE_EXTENSTION) ||  file.getName().contains(Constants.MNC_FILE_EXTENSTION))) {


				if ("true".equalsIgnoreCase(executeCommand("cd " + destinationPath + ";" 
						+ "[ -d " + '"' + Constants.NC_FOLDER_NAME + '"' + " ] && echo true || echo false").trim())){

					// Checking whether the nc or mnc files are available in nc folder of linux system
					result = verifyFile(file.getName(), destinationPath + "/" + Constants.NC_FOLDER_NAME);
				}
				else {

					// Checking whether the nc or mnc files are available under the folder specified
					result = verifyFile(file.getName(), destinationPath);
				}
				
					// Checking the out folder when the file was not found
					if(!result && "true".equalsIgnoreCase(executeCommand("cd "+ destinationPath + ";" + "[ -d " + '"' + Constants.OUT_FOLDER_NAME + '"' + " ] && echo true || echo false").trim())) {
						// Used only when the file was not found in the first place checked and an
						// "out" directory exists.
						result = verifyFile(file.getName(), destinationPath + "/"  + Constants.OUT_FOLDER_NAME );
					}
				
				
				break;	
			}
		}

		// If no matching file is present, result stays false and the whole check fails.
		return result1 && result2 && result;
	}

	/**
	 * This method is used to verify the availability of the file in Linux box
	 * @param fileName
	 * @param folderName
	 * @throws AFTException 
	 * @throws IOException 
	 */
	public boolean verifyFile(String fileName, String folderName) throws AFTException, IOException {

		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.WAIT_TIME));
		boolean result = false;

		// One loopWaitTime pause always happens before the first check.
		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));

		// Start time of the execution
		long startTime = System.currentTimeMillis();

		while(!result && ((System.currentTimeMillis() - startTime) / 1000) < waitTime) {

			if("true".equalsIgnoreCase(executeCommand("cd " + folderName + ";" + "[ -f " + fileName + " ] && echo true || echo false").trim())) {

				result = true;
				log.info(fileName + " is available in " + folderName);
			}
			else {
				log.error(fileName + " is not available in " + folderName);
			}

			// Logic to wait after checking the file availability
			if(!result) {
				wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));
			}
		}

		return result; 
	}

	/**
	 * This method used to place the files in the server
	 * @param source
	 * @param destination
	 * @throws AFTException
	 */
	public void copyFiles(String source, String destination) throws AFTException	{

		// Assigning the source to file object
		File inputFile = new File(source);

		// collecting the files in the folder
		File[] files = inputFile.listFiles();
		List<String> fileList = new ArrayList<String>();

		// listFiles returns null when source is not a directory, and this line then throws
		// NullPointerException.
		for(int i=0;i<files.length;i++){

			if(files[i].isFile() && !(files[i].getName().contains("Template"))) {
				// Put the absolute path in array
				fileList.add(files[i].getAbsolutePath());
			}
		}

		// Converting the list to String[]
		String[] scpFiles = fileList.toArray(new String[0]);		

		try {
			// Storing the files to destination folder
			getSCPClient().put(scpFiles, destination ,Constants.FILE_PERMISSION);
		}
		catch(Exception e) {
			log.error("The exception occured while placing the files in the server: " + e.getMessage());
			throw new AFTException(e);
		}

		log.info(scpFiles.length + " files are successfully copied into the " + destination);
	}

	/**
	 * This methods is used to copy the file from the windows to Linux machine or windows machine to windows machine.
	 * This method read the input from properties as environmen. If environment set to linux then copy will be performed to linux path 
	 * @param source_winpath
	 * @param des_lnxpath
	 * @throws AFTException 
	 */
	public void copyFile(String source_winpath, String des_lnxpath) throws AFTException {

		// Reading the environment switch
		String switchEnvironment = ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT.trim());

		if("linux".equalsIgnoreCase(switchEnvironment)) {
			log.info("Environment set to Linux");
			copyFileToLinux(source_winpath, des_lnxpath);

		}
		else {
			log.info("Environment set to Windows");
			copyFileToWindows(source_winpath, des_lnxpath);
		}
	}

	/**
	 * This method used to place the file in the server
	 * @param source
	 * @param destination
	 * @throws AFTException
	 */
	public void copyFileToLinux(String source, String destination) throws AFTException {

		try {
			// Storing the file to destination folder
			getSCPClient().put(source, destination ,Constants.FILE_PERMISSION);
		}
		catch(Exception e) {
			log.error("Exception occured while copying the file into the linux machine. " + e.getMessage());
			throw new AFTException(e);
		}

		log.info(source  + " is successfully copied into the " + destination);
	}
	/**
	 * This method is used copy the file in source path to the destination folder
	 * @param source
	 * @param destination
	 * @throws AFTException
	 */
	public void copyFileToWindows(String source, String destination) throws AFTException	{

		try {
			// Storing the files to destination folder
			FileUtils.copyFileToDirectory(new File(source), new File(destination));
		}
		catch(Exception e) {
			log.error("Exception occured while copying the file into the server. " + e.getMessage());
			throw new AFTException(e);
		}

		log.info(source  + " is successfully copied into the " + destination);
	}

	
	/**
	 * This method is used to copy the file from the server to local folder
	 * @param localFolder
	 * @param files
	 * @throws AFTException
	 */
	public void getFiles(String localFolder, String... files) throws AFTException	{

		// Reading the files from source folder and wrinting it to the destination folder
		for(String filePath : files)
		{
			getFile(localFolder, filePath);
		}
		
		log.info(files.length + " files are successfully copied into the " + localFolder);
	}
	
	/**
	 * This method copies the file from the server to local folder
	 * @param localFolder
	 * @param filePath
	 * @throws AFTException
	 */
	public void getFile(String localFolder, String filePath) throws AFTException	{

		try {
			// Storing the files to destination folder
			getSCPClient().get(filePath,  localFolder);
		}
		catch(Exception e) {
			log.error("Exception occured while getting the file from the server. " + e.getMessage());
			throw new AFTException(e);
		}

		log.info(filePath + " is successfully copied into the " + localFolder);
	}
	
	/**
	 * This method is used to copy the file from the server to local folder with specified name
	 * @param localFolder
	 * @param fileName - File name user wants to copy with
	 * @param filePath
	 * @throws AFTException
	 */
	public void getFile(String localFolder, String fileName, String filePath) throws AFTException	{

		try {								
			
			// Getting the fileName
			final File targetFile = new File(localFolder + "/" + fileName);
			
			// Check whether file exist
			if(targetFile.exists()) {
				// Any existing file with the target name is removed first, so that the rename
				// below has a free target.
				targetFile.delete();
			}
			
			// Storing the files to destination folder
			getSCPClient().get(filePath,  localFolder);
			
			
			// The downloaded name is the last '/' segment of the remote path. For example,
			// "/logs/app/x.log" lands as localFolder/x.log and is then renamed to
			// localFolder/fileName. The return value of renameTo is not checked.
			String customFile = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.trim().length());
			File newFile = new File(localFolder + "/" + customFile);
			final String newName = newFile.getParent() + "/" + fileName;
			
			
			//renaming the file
			newFile.renameTo(new File(newName));			
		}
		catch(Exception e) {
			log.error("Exception occured while gettting the file from server to local: " + e.getMessage());
			throw new AFTException(e);
		}

		log.info(filePath + " is successfully copied into the " + localFolder);
	}

	/**
	 * This method used to compare two text files
	 * @param source_filePath
	 * @param des_filepath 
	 * @throws AFTException
	 */
	public boolean compareFileContent(String source_filePath, String des_filepath) throws AFTException	{

		boolean result = false;

		if(source_filePath != null && des_filepath != null) {

			// Creating object for first file
			File firstFile = new File(source_filePath);

			// Creating object for second file
			File secondFile = new File(des_filepath);

			try {
				// Compare the content
				result = FileUtils.contentEquals(firstFile, secondFile);

				//----------------------Difference ----------------------------------------------				
				// Reading the file line by line
				List list1 = FileUtils.readLines(firstFile);

				// Reading the file line by line
				List list2 = FileUtils.readLines(secondFile);

				// Collection with the list1 elements
				Collection intersection = new HashSet(list1);

				//Collection with list1 and list2 elements
				Collection common =  new HashSet();
				common.addAll(list1);
				common.addAll(list2);

				//get the common elements of the two collections/list
				intersection.retainAll(list2);

				// common ends up holding the lines found in only one file. For example, lines
				// {a,b} against {b,c} log [a, c].
				common.removeAll(intersection); // removing the intersection of collection1 and collection2

				if(!common.isEmpty()) {
					log.error("Difference between two files is: " + common);
				}

				// Compare the content and returns the result
				return result;
			}
			catch(Exception e) {
				log.error("Exception occured while comparing the content of two files: " + e.getMessage());
				throw new AFTException(e);
			}
		}
		else {
			// Either path being null is reported as an exception rather than as false.
			throw new AFTException("Pass the correct file names");
		}
	}

	/**
	 * This method used to run the disfilter.
	 * @throws IOException
	 * @throws AFTException
	 */
	public void runDisFilter() throws AFTException, IOException {

		// Getting the disfilter shell script path 
		String shellFilePath = ReadPropertyFiles.getInstance().getProperty(Constants.DISFILTER_SHELL_PATH);

		// Getting the disfilter shell script name
		String shellFileName = ReadPropertyFiles.getInstance().getProperty(Constants.DISFILTER_SHELL_FILE_NAME);

		// Getting the folder for the run log
		String jarFilePath = ReadPropertyFiles.getInstance().getProperty(Constants.LINUX_UTILITY_JAR_PATH);

		// Command to kill the DISMain
		String command = ("cd " + jarFilePath + ";" + "kill -9 `ps -u svcuser -f|grep -i DISMain " + "|" + "awk '{print $2}'`");

		log.info("Command to kill the DISMain:  " + command);

		// Executing the command to kill the disfilter
		executeCommand(command);

		// Wait for some time to release the kill process of disfilter
		wait(1000);

		// Running the disFilter Jar with nohup command
		command = "pkill disfilter.sh;" + "cd " + shellFilePath + ";" + "nohup sh " + shellFileName + " > " + jarFilePath + "/" + "disfilterRunLog.txt &";

		log.info("Command to start disfilter:  " + command);

		// Executing the command to run the jar in background
		executeCommand(command);
	}

	/**
	 * This method used kill the DISMain Server
	 * @throws AFTException
	 * @throws IOException
	 */
	public void stopDisFilter() throws AFTException, IOException {

		// Getting the jar file path
		String jarFilePath = ReadPropertyFiles.getInstance().getProperty(Constants.LINUX_UTILITY_JAR_PATH);

		// Command to kill the DISMain
		String command = ("cd " + jarFilePath + ";" + "kill -9 `ps -u svcuser -f|grep -i DISMain " + "|" + "awk '{print $2}'`");

		log.info("Command to kill the DISMain:  " + command);

		// Executing the command to kill the disfilter
		executeCommand(command);

		// Wait for some time to release the kill process of disfilter
		wait(1000);

		// Command to stop the disfilter
		command = "cd " + jarFilePath + ";" + "pkill disfilter.sh";

		log.info("Command to stop disfilter:  " + command);

		// Executing the command to stop the disfilter
		executeCommand(command);
	}

	/**
	 * This method used to run the igate server
	 * @throws AFTException
	 * @throws IOException 
	 */
	public void runIgate() throws AFTException, IOException {

		// Getting the folder for the run log
		String jarFilePath = ReadPropertyFiles.getInstance().getProperty(Constants.LINUX_UTILITY_JAR_PATH);

		// Getting the igate file path
		String igateFilePath = ReadPropertyFiles.getInstance().getProperty(Constants.ETPARSER_FILE_PATH);

		// Getting the igate start file name
		String igateStartFileName = ReadPropertyFiles.getInstance().getProperty(Constants.ETPARSER_START_FILE_NAME);

		// Getting the igate stop file name
		String igateStopFileName = ReadPropertyFiles.getInstance().getProperty(Constants.ETPARSER_STOP_FILE_NAME);

		// Getting the java home
		String javaHome = ReadPropertyFiles.getInstance().getProperty(Constants.JAVA_HOME);

		// Prepares the java command to use the etparser scripts
		String exportCommand = "export JAVA_HOME=" + javaHome;

		// Running the igate.stop script to stop the running igate server
		String command = exportCommand + ";" + "cd "+ igateFilePath + ";" + "sh " + igateStopFileName + " > "
				+ jarFilePath + "/" + "igateRunLog.txt &";

		log.info("Command to igate.stop file: " + command);

		// executing the command to stop the igate server
		executeCommand(command);

		// wait for some time to release the kill process
		wait(20000);

		// Running the igate.start script to start the igate server
		command = exportCommand + ";" + "cd "+ igateFilePath + ";" + "sh " + igateStartFileName + " >> "
				+ jarFilePath + "/" + "igateRunLog.txt &";

		log.info("Command to igate.start file: " + command);

		// Executing the command to start the igate server
		executeCommand(command);

		wait(3000);
	}

	/**
	 * This generic method used to verify the content in the text using regular expressions
	 * @param stream text to search in
	 * @param content regular expression
	 * @return boolean success
	 */
	public boolean verifyContent(String stream, String content) {

		boolean status = false;

		// Instance for pattern matching
		Pattern pattern = Pattern.compile(content,  Pattern.CASE_INSENSITIVE);

		// Matcher instance creation to compare reg.exp using pattern matcher
		Matcher match = pattern.matcher(stream);

		// Finds the content using the regular expression
		if(match.find()) {

			status = true;
		}

		return status;
	}

	/**
	 * This method used to convert the date from the source pattern to expected patter provide by the user as param.
	 * @param pattern expected pattern
	 * @return converted date  
	 */
	public String getConvertedDate(String time,String sourcePattern, String pattern) throws AFTException {

		Date date = new Date();
		// Destination destSdf
		SimpleDateFormat destSdf = new SimpleDateFormat(pattern);
		// Parsing the date in the source pattern
		SimpleDateFormat srcSdf = new SimpleDateFormat(sourcePattern);

		// catching the exception while converting the data
		try {
			date = srcSdf.parse(time.trim());
		}
		catch (Exception e) {
			log.error("Exception occured while converting the date: " + e.getMessage());
			throw new AFTException(e);
		}

		return destSdf.format(date);
	}

	/**
	 * Execute linux/unix program using JAVA
	 * @param program
	 * @return 
	 * @throws AFTException 
	 * @throws IOException 
	 */
	public String  executeJavaProgram(String program) throws AFTException, IOException {

		// Path of JavaHome is fetched from the properties file
		String javaHome = ReadPropertyFiles.getInstance().getProperty(Constants.JAVA_HOME);
		String classpath = ReadPropertyFiles.getInstance().getProperty(Constants.CLASSPATH);

		// Forming the Linux command
		String linuxCommand = "export PATH=$PATH:$PWD;JAVA_HOME=" + javaHome +";" + "export JAVA_HOME;" + "export CLASSPATH=" + classpath
				+ ";" + Constants.EXECUTE_JAVA_FILE_COMMAND + " " + program;

		log.info("Executing java program.... Linux command is: " + linuxCommand);

		// Executing the command and returns value
		return executeCommand(linuxCommand);
	}


	/**
	 * This method is used delete the file from the server 
	 * @param filePath 
	 * @return
	 * @throws AFTException 
	 * @throws IOException 
	 */
	public boolean deleteFile(String filePath) throws AFTException, IOException {

		boolean status = false;

		// Allowed to delete only properties files, nc / mnc/ error / out files
		if(filePath.contains("AQLMaverick.properties") || filePath.contains("parserPath.xml") || filePath.contains("*.dis")
				|| filePath.contains("*.nc") || filePath.contains("*.mnc") || filePath.contains("retest")) {

			executeCommand("rm " + filePath);
			log.info(filePath + " is deleted");
			status = true;
		}
		else {

			log.warn("Sorry! Can't delete " + filePath);
		}

		return status;
	}

	/**
	 * This method used to write the content to the local file, replacing any earlier content
	 * @param path
	 * @param content
	 * @throws IOException 
	 */
	public void appendContent(String path, String content) throws IOException
	{
		// The false flag truncates the file, so earlier content is replaced despite the method
		// name.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(path, false)));
		out.println(content);
		out.close();
	}


	/**
	 * This method is used for appending the scenario logs to the local folder
	 * @param scenarioId
	 * @throws AFTException
	 * @throws IOException
	 */
	public void getScenarioLogs(String scenarioId) throws AFTException, IOException {

		String currentTime = getServerTime();
		String startTime = scenarioStartTime;

		// Getting the calendar instance to unique name for backup logs
		Calendar cal = Calendar.getInstance();

		// Month, day, 24-hour time and milliseconds, zero-padded: May 3, 14:07:09.045 gives
		// "0503140709045".
		StringBuffer currenTimeStamp = new StringBuffer().append(new SimpleDateFormat("MMddHHmmssSSS").format(cal.getTime()));

		// Checking the project name
		if("etest".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME).trim())) {

			// Getting the disfilter scenario log
			getScenarioLog(startTime, currentTime, scenarioId, currenTimeStamp.toString(), ReadPropertyFiles.getInstance().getProperty(Constants.DIS_FILTER_LOG_FILE_PATH), "disfilter");

			//Getting the igate log file		
			getScenarioLog(startTime, currentTime, scenarioId, currenTimeStamp.toString(), ReadPropertyFiles.getInstance().getProperty(Constants.IGATE_LOG_FILE_PATH), "espace");

			// Getting the SIL level log
			getScenarioLog(startTime, currentTime, scenarioId, currenTimeStamp.toString(), ReadPropertyFiles.getInstance().getProperty(Constants.SIL_LOG_FILE_PATH), "sil");
		}
		else if("sil".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME).trim())) {

			getScenarioLog(startTime, currentTime, scenarioId, currenTimeStamp.toString(), ReadPropertyFiles.getInstance().getProperty(Constants.SIL_LOG_FILE_PATH), "sil");
		}

	}

	/**
	 * This method is used for appending the scenario log of the given log file to the local folder
	 * @param scenarioId
	 * @param logFilePath
	 * @throws AFTException
	 * @throws IOException
	 */
	public void getScenarioLogs(String scenarioId, String logFilePath) throws AFTException, IOException
	{
		// Sleeping thread for some time
		try {
			// A fixed 40 s pause before reading the server time, giving the application time to
			// write the scenario entries.
			Thread.sleep(40000);
		}
		catch (InterruptedException e) {
			log.error("Exception occured while waiting" + e.getMessage());
		}

		String currentTime = getServerTime();
		String startTime = scenarioStartTime;

		// Getting the calendar instance to unique name for backup logs
		Calendar cal = Calendar.getInstance(); 

		StringBuffer currenTimeStamp = new StringBuffer().append(new SimpleDateFormat("MMddHHmmssSSS").format(cal.getTime()));

		getScenarioLog(startTime, currentTime, scenarioId, currenTimeStamp.toString(), logFilePath, ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME).trim());

	}

	/**
	 * This method used get the scenario log from server to local machine
	 * @param startTime
	 * @param endTime
	 * @param scenarioId
	 * @param timeStamp
	 * @param logFilePath
	 * @param type
	 * @throws AFTException 
	 */
	public void getScenarioLog(String startTime, String endTime, String scenarioId, String timeStamp, String logFilePath, String type) throws AFTException {

		// Command to get the scenario logs from the server to local machine
		String command = "";
		String convertedStartDate = "";
		String convertedEndDate = "";
		String pattern = "";
		String format = ReadPropertyFiles.getInstance().getProperty(Constants.DEFAULT_TIME_FORMAT);

		// checking the log file type to set the date format
		if(logFilePath.contains("disfilter") ) {
			pattern = ReadPropertyFiles.getInstance().getProperty(Constants.DIS_DATE_FORMAT);
		}
		else if(logFilePath.contains("igate")) {
			pattern = ReadPropertyFiles.getInstance().getProperty(Constants.IGATE_DATE_FORMAT); 
		}
		else if(logFilePath.contains("sil")) {
			pattern = ReadPropertyFiles.getInstance().getProperty(Constants.SIL_DATE_FORMAT); 
		}
		else {
			pattern = format; 
		}

		try	{
			//convert the date start and end date format to Linux format
			convertedStartDate = getConvertedDate(startTime, format, pattern);
			convertedEndDate = getConvertedDate(endTime, format, pattern);
		}
		catch (Exception e) {
			log.error("Incorrect date format: " + e.getMessage());
			throw new AFTException(e);
		}

		// Command to get the scenario logs from the server to local machine
		command = Constants.SCENARIO_BACKUP_LOG_JAVA + " \"" + convertedStartDate + "\" \"" + convertedEndDate + "\" \"" +
				 logFilePath +  "\" \"" + pattern + "\" \"" + ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME) + "\"";

		log.info("Command to get the scenario log backup is: " + command);

		// The backup folder value is joined directly to the name, so it has to end with a path
		// separator. For example, "bk/" with scenario 7 and type sil gives "bk/7_<stamp>_sil".
		String filePath = ReadPropertyFiles.getInstance().getProperty(Constants.SCENARIO_LOG_BACKUP_FOLDER_PATH) + scenarioId + "_" + timeStamp +  "_" + type;

		try	{
			//Write the log content to local
			appendContent(filePath, executeJavaProgram(command));
		}
		catch (Exception e) {
			log.error("Invalid local file path:" + filePath + " : " + e.getMessage());
			throw new AFTException(e);
		}

		try {
			// Appending the report
			ReportGenerator.getInstance().reportResult("Log Backup", type.toUpperCase(), "",  "App Log backup for Scenario-" +scenarioId  +
					": " + type.toUpperCase(), "PASS", filePath);		
		}

		catch(Exception e) {

			log.error("Exception occured while generating the report... " + e.getMessage());
		}
	}

	/**
	 * This method used compare the list of files exist in two different folders
	 * @param sourceFolder
	 * @param destFolder
	 * @throws AFTException
	 * @throws IOException
	 */
	public void compareFolderFiles(String sourceFolder, String destFolder) throws AFTException, IOException {
		if ("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {
			compareLinuxFolderFiles(sourceFolder, destFolder);
		}else{
			compareWindowsFolderFiles(sourceFolder, destFolder);
		}
	}
	
	public void compareLinuxFolderFiles(String sourceFolder, String destFolder) throws AFTException, IOException {

		// Command to compare the files of the two folders
		String command = Constants.JCAL_JAVA + " \"" + Constants.JCAL_FOLDER_FILES_COMPARE + "\" \"" + sourceFolder + "\" \"" + destFolder  + "\"";


		log.info("Command to compare the list of files exist in two different folders: " + command);

		String compareFileResult = executeJavaProgram(command).trim();

		log.info("compareFolderFiles output is: " + compareFileResult);

		// This passes only when the output starts with "true" and contains no later "true". For
		// example, "true" passes, while "ok true" and "truetrue" both throw.
		if(compareFileResult.lastIndexOf("true") != 0) {
			throw new AFTException("Verify file content failed!");
		}
		
	}
	
	public File[] getFolderList(File folder){
		
		File[] files = folder.listFiles();
		
		List<File> list = new ArrayList<File>();
		
		// A path that is not a directory makes listFiles return null, and this loop then throws.
		for(File file: files){
			if(file.isDirectory()){
				list.add(file);
			}
		}
		return list.toArray(new File[list.size()]);
		
	}
	public File getLatestFolder(String sourceFolder) {
		File[] folder = getFolderList(new File(sourceFolder));

		// Sorting with the latest modified folder first

		Arrays.sort(folder, new Comparator<File>(){
			@Override
			public int compare(File o1, File o2) {

				// Sorted newest first by last-modified time. With no subfolders, folder[0] throws
				// ArrayIndexOutOfBoundsException.
				return Long.valueOf(o2.lastModified()).compareTo(Long.valueOf(o1.lastModified()));

			}

		});


		return folder[0];

	}
	/**
	 * Read File Content
	 * @param filePath File to be read
	 * @return File Content
	 * @throws AFTException
	 */
	public String getContent(File filePath) throws AFTException{
		
		StringBuilder builder = new StringBuilder();
		FileInputStream fileStream = null;
		BufferedReader reader = null;
		
		try{
			fileStream = new FileInputStream(filePath);
			reader = new BufferedReader(new InputStreamReader(fileStream));
			String line = "";
			while ((line = reader.readLine()) != null) {
				// Lines are joined without separators, so comparisons built on this ignore where
				// the line breaks fall; for example, "ab\nc" equals "a\nbc".
				builder.append(line); 
			}
		}catch(Exception e){
			log.error("Exception occured while getting the file content: " +e.getMessage());
			throw new AFTException(e);					
		}finally{
			try{
				if(null != fileStream){
					// If closing fileStream throws, reader is not closed.
					fileStream.close();
				}
				if(null != reader){
					reader.close();
				}
			}catch(IOException ex){
				log.error("Exception occured while closing the file" +ex.getMessage());
			}
		}
		return builder.toString();
	}
	
	public boolean compareFiles(File source, File compare) throws AFTException{
		boolean status = false;
		String sourceString = getContent(source);
		String compareString = getContent(compare);
		if(sourceString.equals(compareString)){
			status= true;
		}
		return status;
	}
	
	/**
	 * Compare two files in same environment 
	 * @param sourcePath
	 * @param comparePath
	 * @return
	 * @throws AFTException
	 */
	public boolean compareFiles(String sourcePath, String comparePath) throws AFTException, IOException{
		boolean status = false;
		
		if ("linux".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.ENVIRONMENT))) {
			status = compareLinuxFiles(sourcePath, comparePath);
		}else{
			status = compareWindowsFiles(sourcePath,comparePath);
		}
		
		return status;	
	}

	/**
	 * This method is used to compare the files in windows machine
	 * @param sourcePath source file
	 * @param comparePath compare file
	 * @return true if the content is equal
	 * @throws AFTException
	 */
	private boolean compareWindowsFiles(String sourcePath, String comparePath)
			throws AFTException {

		boolean result = false;
		
		if(comparePath.contains("LatestFolder")){
			// The text before "LatestFolder" names the parent, and the newest subfolder replaces
			// it. For example, "out/LatestFolder/r.txt" becomes "<newest folder under out>/r.txt".
			comparePath = getLatestFolder(comparePath.substring(0, comparePath.indexOf("LatestFolder"))).getAbsolutePath()+"/"+new File(comparePath).getName();
		}  
		
		log.info("The file paths are: " + sourcePath + "&"+ comparePath);

		String srcFileCont = getContent(new File(sourcePath));
		String cmpFileCont = getContent(new File(comparePath));

		if(srcFileCont.equals(cmpFileCont)) {
			result = true;
		}

		return result;
	}
	
	private boolean compareLinuxFiles(String sourcePath, String comparePath) throws AFTException, IOException{
		boolean result = true;
		
		// Command to compare the two files
		String command = Constants.JCAL_JAVA + " \"" + Constants.JCAL_COMPARE_FILES + "\" \"" + sourcePath + "\" \"" + comparePath  + "\"";


		log.info("Command to compare the list of files exist in two different folders: " + command);

		String compareFileResult = executeJavaProgram(command).trim();

		log.info("compareFolderFiles output is: " + compareFileResult);

		// The same "true"-at-index-0 rule as compareLinuxFolderFiles, but it returns false instead
		// of throwing.
		if(compareFileResult.lastIndexOf("true") != 0) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * This method is used to get files from a folder
	 * @param path
	 * @return
	 */
	public List<String> getFileNames(File[] path){
		
		List<String> list = new ArrayList<String>();
		
		for(File file: path){
			list.add(file.getName());
		}
		
		return list;

	}
	
	/**
	 * This method is used to build the validation command using 
	 * @param logName
	 * @param searchText
	 * @param appDateFormat
	 * @param repeatWords
	 * @return
	 */
	private String buildValidateCommand(String logName, String searchText, String appDateFormat, String repeatWords) {
		
		// Command to validate the logs from linux machine
		String command = "";
		
		// Checking type of project to forms the command
		if( "etest".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME)) ||
				"sil".equalsIgnoreCase(ReadPropertyFiles.getInstance().getProperty(Constants.PROJECT_NAME))) {

			// startDateTime is sent as is, so whatever last set it (connect, copy or scenario
			// start) marks where the search begins.
			command = ( Constants.VALIDATE_ETEST_LOGS_JAVA  + " \"" + logName + "\" \"" + startDateTime
					+ "\" \"" + searchText + "\" \"" + appDateFormat + "\" \"" + repeatWords + "\"" );

		}
		else {

			// Search the content in Fabgui log
			command = ( Constants.VALIDATE_FABGUI_LOGS_JAVA  + " \"" + logName + "\" \"" + startDateTime
					+ "\" \"" + searchText + "\" \"" + appDateFormat + "\" \"" 
					+ ReadPropertyFiles.getInstance().getProperty(Constants.DEFAULT_TIME_FORMAT) + "\" \"" + repeatWords + "\"" );
		}
		
		return command;
	}
	
	/**
	 * This method compares the files of the source folder with the files of the latest folder
	 * in the destination folder and throws an exception if they differ.
	 * @param source
	 * @param destination
	 * @throws AFTException 
	 */
	public void compareWindowsFolderFiles(String source, String destination) throws AFTException {
		
		File src = new File(source);
		
		boolean finalResult = true;
		
		List<File> notModifiedFiles = new ArrayList<File>();
		List<File> modifiedFiles = new ArrayList<File>();
		List<File> mismatchFileCount = new ArrayList<File>();
		
		// Only the most recently modified subfolder of destination is compared, not destination
		// itself.
		File des = getLatestFolder(destination);
		destination = des.getPath();
		
		File[] srcFiles = src.listFiles();
		File[] desFiles = des.listFiles();
		
		List<String> srcContent = getFileNames(srcFiles);
		List<String> desContent = getFileNames(desFiles);
		
		
		log.info("Base directory path is: " + source + " and contains " + srcFiles.length + " files\n");
		log.info("Compare directory path is: " + destination + " and contains " + desFiles.length + " files\n");
		
		
		if(srcFiles.length != desFiles.length) {
			log.error("Found mismatch in file count compare to: " + source + " and " + destination + "\n");
			finalResult = false;
		}
		
		for(int p=0;p<srcFiles.length;p++){
			
			try
			{
				String srcFileName = srcFiles[p].getName();
				
				// Compare only the files which exist in destination folder
				if(desContent.contains(srcFileName)) {
					
					// Checking the content of files
					boolean result = compareFiles(srcFiles[p], new File(destination+"/"+srcFileName));
					
					if(result) {
						notModifiedFiles.add(srcFiles[p]);
					}
					else {
						modifiedFiles.add(srcFiles[p]);
					}
				} else {
					mismatchFileCount.add(srcFiles[p]);
				}
			}
			catch(Exception e) {
				log.error("Exception occured while comparing the windows folder files: " + e.getMessage());
			}
		}
		
		// Logging the not matched files from source to destination
		if(!modifiedFiles.isEmpty()) {
			finalResult = false;
			log.error("Content difference observed in these files: " + modifiedFiles.size() + "\n");
		}
		
		// Logging the matched files
		if(!notModifiedFiles.isEmpty()) {
			log.info("Content matched in these files: " + notModifiedFiles.size() + "\n");
		}
		
		if(!mismatchFileCount.isEmpty()) {
			
			finalResult = false;
			
			log.error("The missing files in" + destination + " compare to " + source + ": " 
					+ mismatchFileCount.size() + "\n");
		}
		
		// Extra files found in destination folder and not exist in base folder
		if(desContent.removeAll(new HashSet<String>(srcContent)) && !desContent.isEmpty()) {
			
			log.error("The extra files in" + destination + ": "  + desContent.size() + "\n");
		}
		
		// Throwing the AFT exception support
		if(!finalResult) {
			throw new AFTException("Verify file content failed!");
		}
	}
	
	/**
	 * This method used to find the content in the Linux machine log files
	 * @param logName log file name
	 * @param searchText In this search text Separate each line using /n
	 * @param repeatWords : How much count this wods was repeated search text within the log file within the given time
	 * @param timeout : In Seconds
	 * @return content if finds means true else false
	 */
	public boolean validateLinuxLogs(String logName, String searchText, String repeatWords, String timeout) {

		// Successful search boolean value
		boolean result = false;
		String command = "";
		
		// Instance of the method start time
		String startTime = startDateTime;
		String appDateFormat = "";
		
		// Checking type of project to forms the command
		if(logName.contains("disfilter") ) {
			appDateFormat = ReadPropertyFiles.getInstance().getProperty(Constants.DIS_DATE_FORMAT);
		}
		else if(logName.contains("igate")) {
			appDateFormat = ReadPropertyFiles.getInstance().getProperty(Constants.IGATE_DATE_FORMAT); 
		}
		else if(logName.contains("sil")) {
			appDateFormat = ReadPropertyFiles.getInstance().getProperty(Constants.SIL_DATE_FORMAT); 
			try {
				startTime = getConvertedDate(startDateTime, "", appDateFormat);
			}
			catch (Exception e) {
				log.error("Incorrect date format", e.getMessage());
			}
		}
		else {
			appDateFormat = ReadPropertyFiles.getInstance().getProperty(Constants.DEFAULT_TIME_FORMAT); 
		}
		
		command = buildValidateCommand(logName, searchText, appDateFormat, repeatWords);

		log.info("To search the required string in linux machine command is: " + command);

		// Searching the content in log file
		long startTimeTick = System.currentTimeMillis();

		log.info("Searching time in the log is: " + startTime +"  String to be searched is: "+ searchText);
		//Looping to stop after the duration already specified
		while(!result && (((System.currentTimeMillis() - startTimeTick) / 1000) < Integer.parseInt(timeout))) {

			try {
				// Executing the java command to search for the content in the log
				String commandOut = executeJavaProgram(command).trim();
				// If output of the java programs has 'true' as result.
				if("true".equalsIgnoreCase(commandOut)) {
					result = true;
				}
				log.info("Search string is:"+searchText +" result :"+result);
			}
			catch(Exception e) {
				log.error(e.getMessage());
			}

			// CHeck the result and sleep as per the wait time
			if(!result) {
				wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));
			}
		}
		// returns the result
		return result;
	}
	
	/**
	 * This method used to get the property value 
	 * @param key
	 * @return String: Value associated with key
	 */
	public String getProperty(String key){
		log.info("Fetching the value form properties associated with the key:"+key);
		return ReadPropertyFiles.getInstance().getProperty(key);
		
	}
	
	/**
	 * This method used to find the content in the localfile
	 * @param filePath log file name
	 * @param searchText Eg::exception, content and search text should be seperated using "\n"
	 * @param timeout time to keep searching in seconds
	 * @return true means search content avilable in the file otherwise false
	 */
	public boolean validateWindowsLogs(String filePath, String searchText, String timeout) { 

		// Boolean variable to hold the return status
		boolean result=false;

		long startTime = System.currentTimeMillis();

		FileInputStream inputFileStream = null;
		BufferedReader reader = null;
		InputStreamReader inputReader = null;

		while(!result && (((System.currentTimeMillis() - startTime) / 1000) < Integer.parseInt(timeout))) {

			// Array holding the search text
			String[] searchContent = searchText.split("\n"); 

			try {
				// Reading the log file
				  if (null != filePath && !filePath.isEmpty()) {

					inputFileStream = new FileInputStream(filePath);
					inputReader = new InputStreamReader(inputFileStream);
					reader = new BufferedReader(inputReader);

					// The window holds as many consecutive file lines as there are search lines. A
					// match needs each file line to contain the search line in the same position,
					// in order.
					String[] window = new String[searchContent.length];

					for (int i = 0; i < searchContent.length; i++)
						window[i] = reader.readLine();

					// The loop ends through an exception at the end of the file or after the reader is closed
					while (true) {

						for (int i = 0; i < searchContent.length; i++) {

							if (window[i] == null) {
								reader.close();
								result = false;
							}

							if (!window[i].contains(searchContent[i]))
								break;
							else if (i == searchContent.length - 1) {
								// Found the result
								reader.close(); 
								result = true;
							}

						}

						for (int i = 0; i < searchContent.length; i++)
							if (i+1 < searchContent.length)
							window[i] = window[i + 1];

						// The window slides forward by one line for each step.
						window[searchContent.length - 1] = reader.readLine();
					} 
				}
				else {
					throw new AFTException("Pass the correct file name");
				}
			}

			catch(Exception e) {
				// if occurs any exception throw exception
				log.error("Exception occured while validating the windows logs: " + e.getMessage());
			} finally {
				// Closing the Streams and release the attached resources
				try {
					// The streams are closed only when all three were opened.
					if((null != inputFileStream) && (null != reader) && (null != inputReader)) {
						inputFileStream.close();
						reader.close();
						inputReader.close();
					}
				}
				catch(IOException e) {
					log.error("Exception Occured while closing the File stream" + e.getMessage());
				}
			}

			if(!result) {
				wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty(Constants.LOOP_WAIT_TIME)));
			}
		}
		return result;
	}

	/**
	 * This method used to find the content in the localfile
	 * @param contentPath log file name
	 * @param searchContent Eg::exception, content
	 * @return 
	 * @throws IOException
	 */
	public boolean validateWindowsLogs(String contentPath, String searchContent) throws IOException{

		// Boolean variable to hold the return status
		boolean result = false;
		
		FileInputStream inputFileStream = null;
		BufferedReader reader = null;
		InputStreamReader inputReader = null; 
		
		log.info("validateWindowsLogs() with the parameters: file path is" + 
		new File(contentPath.replace("\n", "")).getCanonicalPath() + " and search content is:" + searchContent);


		try {
			// Reading the log file
			inputFileStream = new FileInputStream(contentPath.replace("\n", ""));
			inputReader = new InputStreamReader(inputFileStream);
			reader = new BufferedReader(inputReader);

			String line = "";	

			String[] contentArray = searchContent.split("\n");	
			int i =0;
			while((line = reader.readLine()) != null) {

				// Reading the content line by line in the content.txt
				if(line.contains(contentArray[i]) && (i < contentArray.length)) {
					i=i+1;
					if(i==contentArray.length) {
						//Fount the string thus set result to true
						result = true; 
						break;
					}
				}			
			}
		}

		catch(Exception e) {
			// if occurs any exception throw exception
			log.error("Exception occured while validating the windows logs: " + e.getMessage());
		} finally {
			// Closing the Streams and release the attached resources
			if(null != reader) {
				reader.close();
				if(null != inputReader) {
					inputReader.close();
					if(null != inputFileStream) {
						inputFileStream.close();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * This method is used to get the content of the file from the absolute path 
	 * @param fileName
	 * @return String File content
	 * @throws AFTException
	 */
	public String getFileContent(String fileName) throws AFTException {

		BufferedReader reader = null;
		String line = "";

		try {

			reader = new BufferedReader(new FileReader(new File(fileName)));
			StringBuffer buffer = new StringBuffer();

			// Reading the file line by line
			while ((line = reader.readLine()) != null) {	
				buffer.append("\n").append(line);
			}

			// Lines are joined with "\n" without a trailing newline; an empty file gives "".
			return buffer.toString().replaceFirst("\n", "");
		}
		catch(Exception e) {
			throw new AFTException(e);
		}
		finally { // release the resources used

			try {
				if(null != reader) {
					reader.close();
				}
			}
			catch (IOException e) {
				log.error("Exception occured while closing the stream" + e.getMessage());

			}
		}
	}

	/**
	 * This Method used to calculte the date of future current date with provide days.
	 * If days is negative then it consider as a past date.
	 * @param pattern
	 * @param futureDate in days
	 * @return Date in provide pattern
	 */
	public String getFutureDate(String pattern, String futureDate) {

		String futureDateFinal = "";

		// Instance of simple date format
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Instance of calendar with current date
		Calendar calendar = Calendar.getInstance();

		// Setting the current time
		calendar.setTime(new Date());

		// A negative day count moves into the past. For example, "-2" on the 5th gives the 3rd in
		// the requested pattern.
		calendar.add(Calendar.DATE, Integer.parseInt(futureDate));

		futureDateFinal = sdf.format(calendar.getTime());	

		return futureDateFinal;
	}
	
	/**
	 * This method is used to append the content into the report.
	 * @param module
	 * @param logType
	 * @param data
	 * @param result
	 * @param path
	 */
	public void appendReport(String module,  String logType,  String data,  String result, String path) {

		// Newlines are removed from the type and the path before reporting; data is passed
		// unchanged.
		logType = logType.toUpperCase().replace("\n", "");
		path = path.replace("\n", "");
		
		ReportGenerator.getInstance().reportResult(module, logType, "", data, result, path);		
	}
	
	

	
	/**
	 * This method used to compare two text files up to the first different line
	 * @param firPath
	 * @param secPath 
	 */
	public boolean compareTwoFiles(String firPath, String secPath)	{

		FileReader firstFile = null;
		FileReader secFile = null;
		BufferedReader fReader = null;
		BufferedReader sReader = null;

		String line1 = "";
		String line2 = "";
		
		int lineNum = 1;
		boolean finalStatus = true;

		try {
			// Creating object for first file
			firstFile = new FileReader(new File(firPath));

			// Creating object for second file
			secFile = new FileReader(new File(secPath));

			fReader = new BufferedReader(firstFile);
			sReader = new BufferedReader(secFile);

			// Reading the first content file line by line
			while ((line1 = fReader.readLine()) != null) {

				// Reading the second content file line by line
				if((line2 = sReader.readLine()) == null) {
					// Comparison stops when the second file runs out, so a second file that
					// matches the start of the first counts as the same. Extra lines in the second
					// file are never read.
					break;
				}

				// If differnt in line to line 
				if(!(line1.equalsIgnoreCase(line2)))	{

					log.info("Found different Content ...");	

					log.info(firPath.toString() + "\n:info: Line Number: " +lineNum +":"+ line1 + "\n" );
					log.info(secPath.toString() + "\n:info: Line Number: " +lineNum +":"+ line2 + "\n");
					finalStatus = false;

					break;
				}

				lineNum++;
			}

			if(finalStatus) {
				log.info(firPath + " and \n" +
						secPath + " \nboth files have same content");
			}

		}
		catch(Exception e) {

			// Any read or open failure gives false.
			finalStatus = false;
			
			log.info("Exception is occured while comparing the files - " + e.getMessage());
		}

		finally {

			try { // closing the files resources
				if(firstFile != null) {
					firstFile.close();
				}
			}
			catch (IOException e) {
				log.info("Exception is occured while comparing the files - " + e.getMessage());
			}

			try {
				if(fReader != null) {
					fReader.close();
				}
			}
			catch (IOException e) {
				log.info("Exception is occured while comparing the files - " + e.getMessage());
			}
			
			try { // closing the secFile resources
				if(secFile != null) {
					secFile.close();
				}
			}
			catch (IOException e) {
				log.info("Exception is occured while comparing the files - " + e.getMessage());
			}
			
			try {
				if(sReader != null) {
					sReader.close();
				}
			}
			catch (IOException e) {
				log.info("Exception is occured while comparing the files - " + e.getMessage());
			}
			
		}
		
		return finalStatus;
	}

	public static void main(String[] args) throws AFTException, IOException, InterruptedException {
		
		Helper helper = new Helper();
		helper.loadProperties("D:/Workspace/Automation/xAFT_Framework/resource/Sample/ecm.properties");
		helper.openConnection();
		Thread.sleep(30000);
		System.out.println(helper.searchString("/users/service/qauser/ecm-framework/logs/notification.log", "INFO"));
		helper.getScenarioLogs("23", "/users/service/qauser/ecm-framework/logs/notification.log");
		helper.closeConnection();
	}
}
