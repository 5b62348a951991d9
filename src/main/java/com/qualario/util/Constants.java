/*
 * Holds shared string constants. Most are keys looked up in property files, such as date formats,
 * paths and upload switches. The rest are literal values used directly: folder names, file
 * extensions, a permission mode, a shell command prefix, fully qualified class names of Linux
 * helper utilities, and a charset name.
 */
package com.qualario.util;

public final class Constants {

	/**
	 * Private, so the class serves only as a holder of constants and is never instantiated.
	 */
	private Constants() {
	}

	/**
	 * Like most constants here, the value is the key of a property, not the project name itself.
	 */
	public static final String PROJECT_NAME = "projectName";

	public static final String DATA_FOLDER_NAME = "data";

	public static final String LIMIT_FOLDER_NAME = "limit";

	public static final String ECP_FOLDER_NAME = "ECP";

	public static final String NC_FOLDER_NAME = "nc";
	
	public static final String OUT_FOLDER_NAME = "out";
	
	public static final String DIS_DATE_FORMAT = "dis_date_format";

	public static final String IGATE_DATE_FORMAT = "igate_date_format";

	public static final String SIL_DATE_FORMAT = "sil_date_format";

	public static final String DATE_TIME_FORMAT = "datetime";
	
	public static final String DEFAULT_TIME_FORMAT = "default_date_format";
	
	public static final String DISFILTER_SHELL_PATH = "disfilter_shell_path";

	public static final String DISFILTER_SHELL_FILE_NAME = "disfilter_shell_file_name";

	public static final String ETPARSER_FILE_PATH = "etparser_file_path";

	public static final String ETPARSER_START_FILE_NAME = "etparser_start_file_name";

	public static final String ETPARSER_STOP_FILE_NAME = "etparser_stop_file_name";

	public static final String LINUX_UTILITY_JAR_PATH = "jarFilePath";
	
	public static final String WAIT_TIME = "waitTime";
	
	public static final String LOOP_WAIT_TIME = "loopWaitTime";
	
	/**
	 * Extensions are stored without the leading dot.
	 */
	public static final String NC_FILE_EXTENSTION = "nc";
	
	public static final String MNC_FILE_EXTENSTION = "mnc";
	
	/**
	 * Octal permission string: read, write and execute for owner and group, nothing for others.
	 */
	public static final String FILE_PERMISSION = "0770";
	
	/**
	 * $JAVA_HOME and $CLASSPATH are expanded only when the string is run through a shell. The java
	 * command still needs a main class after -cp $CLASSPATH.
	 */
	public static final String EXECUTE_JAVA_FILE_COMMAND = "$JAVA_HOME/bin/java -cp $CLASSPATH";
	
	/**
	 * Fully qualified class names, which must match the packages of those classes or running them
	 * by name fails.
	 */
	public static final String VALIDATE_ETEST_LOGS_JAVA = "com.qualario.gf.mtqa.linux.util.ValidateEtestLogs";
	
	public static final String VALIDATE_FABGUI_LOGS_JAVA = "com.qualario.gf.mtqa.linux.util.ValidateFabguiLogs";
	
	public static final String PROPERTIESUTIL_JAVA = "com.qualario.gf.mtqa.linux.util.PropertiesUtil";
	
	public static final String XML_UTILS_JAVA = "com.qualario.gf.mtqa.linux.util.XMLUtils";
	
	public static final String SCENARIO_BACKUP_LOG_JAVA = "com.qualario.gf.mtqa.linux.util.ScenarioLogBackup";
	
	public static final String JCAL_JAVA = "com.qualario.gf.mtqa.linux.util.JCal";
	
// PROPERTIESUTILS KEYS
	
	public static final String MODIFYPROPERTIES = "modifyProperties";
	
	public static final String REMOVEPROPERTIES = "removeProperties";
	
// XMLUTILITY KEYS
	
	public static final String MODIFYXMLPROPERTIES = "modifyXML";
	
	public static final String REMOVEXMLPROPERTIES = "removeXMLNode";
	
	public static final String VERIFYXMLNODECONTENT = "verifyXMLNodeVal";
	
	public static final String GETXMLNODECOUNT = "getXMLNodeCount";
	
	public static final String GETXMLNODEVALUE = "getXMLNodeVal";
	
// JCAL KEYS
	
	public static final String GET_JCAL_FILECOUNT = "getFileCount";
	
	public static final String JCAL_FOLDER_FILES_COMPARE = "fileCompare";
	
	public static final String JCAL_COMPARE_FILES = "compareFiles";

// JAVA_HOME & CLASSPATH
	
	public static final String JAVA_HOME = "javaHome";
	
	public static final String CLASSPATH = "classpath";

// Scenario Backup log
	
	public static final String SCENARIO_LOG_BACKUP_FOLDER_PATH = "scenarioBackupFolder";

// Properties.File
	
	public static final String ENVIRONMENT = "environment";
	
	/**
	 * Property keys for the upload and termination switches, looked up by name; they are not the
	 * switch values themselves.
	 */
	public static final String PCP_UPLOAD = "pcpDoUpload";
	
	public static final String PD_UPLOAD = "pdDoUpload";
	
	public static final String CHAMBER_FILTER_UPLOAD = "chamberFilterDoUpload";
	
	public static final String FUTURE_HOLD_UPLOAD = "futureHoldDoUpload";
	
	public static final String AUTO_CHARTING_UPLOAD = "autoChartDoUpload";
	
	public static final String GENERIC_KEY_UPLOAD = "genericKeyDoUpload";
	
	public static final String MONITORING_SPEC_UPLOAD = "monitoringSpecDoUpload";
	
	public static final String TERMINATE_SPEC_ID = "doTerminateSpecId";
	
	public static final String DIS_FILTER_LOG_FILE_PATH = "disfilterLogFilePath";
	
	public static final String IGATE_LOG_FILE_PATH = "igateLogFilePath";
	
	public static final String SIL_LOG_FILE_PATH = "silLogFilePath";
	
	/**
	 * Charset name passed to FileUtils.readFileToString in FileUtility.
	 */
	public static final String UTF_8 = "UTF-8";

}
