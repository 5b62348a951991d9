/*
 * Wraps a SPACE API session so test steps can find, read and change SPC data on the server by
 * names and folder paths. Construction first copies a properties file from a remote path to a
 * local directory. openSpaceConnection then creates one session from that file and the
 * credentials, and every lookup reuses it until it is terminated. Most operations resolve an LDS,
 * walk its organizational folders, pick the single LDS folder named by the channel type, match a
 * channel name built from property formats, and then read or rewrite the channel config. Sample
 * checks fetch samples by date range and map reference names, through the private SPACE enum, to
 * statistics, limits, keys or comments.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;
import com.camline.space.api.AttributiveValue;
import com.camline.space.api.CommunicationException;
import com.camline.space.api.ControlLimitsConfig;
import com.camline.space.api.CorrectiveActionConfig;
import com.camline.space.api.CustomerField;
import com.camline.space.api.DataKey;
import com.camline.space.api.ExtractorKey;
import com.camline.space.api.IAlarm;
import com.camline.space.api.ICKC;
import com.camline.space.api.IChart;
import com.camline.space.api.ICorrectiveAction;
import com.camline.space.api.IEventFolder;
import com.camline.space.api.ILDS;
import com.camline.space.api.ILDSFolder;
import com.camline.space.api.IOrganizationalFolder;
import com.camline.space.api.ISPCChannel;
import com.camline.space.api.ISample;
import com.camline.space.api.ISource;
import com.camline.space.api.ISpaceAPISession;
import com.camline.space.api.ISpecChannel;
import com.camline.space.api.ITSG;
import com.camline.space.api.LDSConfig;
import com.camline.space.api.LDSFolderConfig;
import com.camline.space.api.LDSPrerunConfig;
import com.camline.space.api.LDSSettingsConfig;
import com.camline.space.api.MailTemplate;
import com.camline.space.api.SPCChannelConfig;
import com.camline.space.api.SampleViolation;
import com.camline.space.api.ServerException;
import com.camline.space.api.SourceConfig;
import com.camline.space.api.SpaceAPISessionFactory;
import com.camline.space.api.StatisticalConfig;
import com.camline.space.api.Valuation;
import com.camline.space.api.ValuationEventIdentifier;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Space {
	/**
	 * Shared session. openSpaceConnection creates it on first use and replaces it whenever it is
	 * terminated; closeSpaceConn terminates it but keeps the reference.
	 */
	private transient ISpaceAPISession spaceConn = null;
	private static Logger log = LoggerFactory.getLogger(Space.class);
	/**
	 * Filled by getPropertyValues just before each session is created; empty strings until then.
	 */
	private transient String spUserName = "", spPassword = "", spacenavProperties = "";
	/**
	 * Used for the remote file copy at construction and for name matching in getLDSByName.
	 */
	private transient Helper helper = new Helper();

	/**
	 * Construction throws AFTException or IOException when the properties file cannot be fetched,
	 * so every instance has run that copy step first.
	 */
	public Space() throws AFTException, IOException {
		getServerSpaceProperties();
	}

	/**
	 * Reuses the current session while it is live. A null or terminated session is replaced by a
	 * new one from spaceConn, so callers may close the session and simply ask again.
	 */
	public ISpaceAPISession openSpaceConnection() throws AFTException {
		if (null == spaceConn || spaceConn.isTerminated()) {
			spaceConn = spaceConn();
		}
		return spaceConn;
	}

	/**
	 * Any failure is logged and swallowed, including the NullPointerException when no session was
	 * ever opened, so callers never see an exception from closing.
	 */
	public void closeSpaceConn() {
		try {
			spaceConn.terminate();
			if (spaceConn.isTerminated()) {
				log.info("Space connection is terminated...");
			} else {
				log.info("Space connection is not terminated...");
			}
		} catch (Exception e) {
			log.error("Exception occured while closing the space connection:::" + e.getMessage());
		}
	}

	/**
	 * Reads the credentials and the path of the local properties file. The path joins the same
	 * local directory and file name properties that getServerSpaceProperties passes to
	 * helper.getFile. Returns true in every case.
	 */
	public boolean getPropertyValues() {
		spUserName = ReadPropertyFiles.getInstance().getProperty("spUserName");
		spPassword = ReadPropertyFiles.getInstance().getProperty("spPassword");
		spacenavProperties = ReadPropertyFiles.getInstance().getProperty("spacePropLocalPath") + "/"
				+ ReadPropertyFiles.getInstance().getProperty("spacenavPropFileName");
		return true;
	}

	public void getServerSpaceProperties() throws AFTException, IOException {
		log.info("Loading server space properties....");
		// The helper connection is opened only for the transfer, and the finally block closes it
		// even when getFile throws.
		helper.openConnection();
		try {
		helper.getFile(ReadPropertyFiles.getInstance().getProperty("spacePropLocalPath"), ReadPropertyFiles
				.getInstance().getProperty("spacePropRemoteFilePath")
				+ "/" + ReadPropertyFiles.getInstance().getProperty("spacenavPropFileName"));
		} finally {
		helper.closeConnection();
		}
		log.info("Loaded server space properties....");
	}

	/**
	 * Credentials are read again on every call, so changed properties take effect on the next new
	 * session. Any factory failure is logged and rethrown as AFTException.
	 */
	public ISpaceAPISession spaceConn() throws AFTException {
		log.info("Get current SPACE session");
		getPropertyValues();
		try {
			spaceConn = SpaceAPISessionFactory.createSpaceAPISession(spUserName, spPassword, spacenavProperties);
		} catch (Exception e) {
			log.error("Exception occured while getting the space connection: " + e.getMessage());
			throw new AFTException(e);
		}
		return spaceConn;
	}

	/**
	 * A missing LDS gives the one-element placeholder array instead of an exception. Lookup and
	 * config errors are wrapped in AFTException.
	 */
	public String[] getExtractorKeysNames(String ldsName) throws AFTException {
		log.info("Getting extractor key names for LDS: " + ldsName);
		try {
			ILDS lds = getLDSByName(ldsName);
			if (null == lds) {
				log.error("Unable to find the LDS: " + ldsName);
				return new String[] { "No LDS" };
			}
			return lds.getConfig().getExtractorKeyNames();
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor keys names: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	/**
	 * Works like getExtractorKeysNames but returns data key names, with the same placeholder array
	 * when the LDS is missing.
	 */
	public String[] getDataKeysNames(String ldsName) throws AFTException {
		log.info("Getting data key names for LDS: " + ldsName);
		try {
			ILDS lds = getLDSByName(ldsName);
			if (null == lds) {
				log.error("Unable to find the LDS: " + ldsName);
				return new String[] { "No LDS" };
			}
			return lds.getConfig().getDataKeyNames();
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor keys names: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Returns the position of keyName in the extractor key names, ignoring case, or -1 when it is
	 * absent. For example, keys [LotID, WaferID] with keyName "waferid" give 1.
	 * getChartAttributeValue uses this index to read the sample's extractor key array.
	 */
	private int getExtractorKeyIndex(String ldsName, String keyName) throws AFTException {
		log.info("Getting the " + keyName + " index for LDS: " + ldsName);
		try {
			String[] keys = getExtractorKeysNames(ldsName);
			for (int i = 0; i < keys.length; i++) {
				if (keys[i].equalsIgnoreCase(keyName)) {
					log.info("The key index of " + keyName + " is :" + i);
					return i;// match the key and return index
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor key index: " + e.getMessage());
			throw new AFTException(e);
		}
		return -1;
	}
	
	
	/**
	 * Data-key counterpart of getExtractorKeyIndex: returns the position in the data key names,
	 * ignoring case, or -1 when absent.
	 */
	private int getDataKeyIndex(String ldsName, String keyName) throws AFTException {
		log.info("Getting the " + keyName + " index for LDS: " + ldsName);
		try {
			String[] keys = getDataKeysNames(ldsName);
			for (int i = 0; i < keys.length; i++) {
				if (keys[i].equalsIgnoreCase(keyName)) {
					log.info("The key index of " + keyName + " is :" + i);
					return i;// match the key and return index
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor key index: " + e.getMessage());
			throw new AFTException(e);
		}
		return -1;
	}

	/**
	 * Scans every LDS the session returns for "*", in server order, and returns the first match or
	 * null. Without a '/', the LDS name is checked against the whole argument. With a '/', the
	 * parent name is checked against the first part and the LDS name against the second, and any
	 * further parts are ignored. helper.verifyContent makes each comparison.
	 */
	private ILDS getLDSByName(String config) throws AFTException {
		log.info("Getting the LDS for " + config);
		try {
			ILDS[] clds = openSpaceConnection().getAllLDSesNamed("*");
			for (ILDS l : clds) {
				if (!config.contains("/")) {
					if (helper.verifyContent(l.getConfig().getName(), config.split("/")[0])) {
						return l;
					}
				} else if (helper.verifyContent(l.getParent().getName(), config.split("/")[0])
						&& helper.verifyContent(l.getConfig().getName(), config.split("/")[1])) {
					return l;
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the LDS names by using regular expressions: " + e.getMessage());
			throw new AFTException(e);
		}
		return null;
	}

	/**
	 * Resolves a '/'-separated organizational folder path inside an LDS, and returns null at once
	 * for a blank path. The first segment is looked up anywhere in the LDS, and a one-segment path
	 * returns the first hit. Otherwise the rest of the path is walked from each hit in turn with
	 * getRecursiveFolder until one resolves; for "A/B/C", every folder named A is tried with
	 * "B/C". Returns null, with a warning, when nothing resolves.
	 */
	public IOrganizationalFolder getParentFolder(String ldsName, String folder) throws AFTException {
		IOrganizationalFolder rootFolder = null;
		ILDS lds;
		log.info("Getting the parent folder of LDS: " + ldsName + " and path: " + folder);
		if (folder.trim().isEmpty()) {
			return null;
		}
		try {
			lds = getLDSByName(ldsName);
			IOrganizationalFolder[] orgFldrs = null;

			String folderName = null;

			if (folder.indexOf('/') == -1) {
				folderName = folder.trim();
			} else {
				folderName = folder.substring(0, folder.indexOf('/')).trim();
			}
			// getLDSByName may return null here. The exception that follows is wrapped in
			// AFTException like any other failure.
			orgFldrs = lds.getAllOrganizationalFoldersNamed(folderName);

			if (orgFldrs.length != 0) {
				if (folder.indexOf('/') == -1) {
					return orgFldrs[0];
				} else {
					if (orgFldrs != null) {
						// The remainder keeps the later slashes: "A/B/C" leaves "B/C", which
						// getRecursiveFolder splits further.
						folderName = folder.substring(folder.indexOf('/') + 1);
					}
				}
				for (IOrganizationalFolder folders : orgFldrs) {
					rootFolder = getRecursiveFolder(folders, folderName);
					if (rootFolder != null) {
						break;// found the folder in getRecursiveFolder()
					}
				}
			}
			if (null == rootFolder) {
				log.warn("Unable to find following folder " + folder);
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the parent folder: " + e.getMessage());
			throw new AFTException(e);
		}
		log.info("parent folder of LDS: " + ldsName + " and path: " + folder + " id is: "
				+ (rootFolder == null ? null : rootFolder.getId()));
		
		return rootFolder;
	}
	
	
	/**
	 * Resolves the folder path the same way as getParentFolder, except that a blank path is not
	 * rejected up front, and returns the resolved folder or null.
	 */
	public IOrganizationalFolder deleteFolders(String ldsName, String folder) throws AFTException {
		log.info("Delete folders of LDS: " + ldsName + " folder path is: " + folder);
		ILDS lds;
		IOrganizationalFolder rootFolder = null;
		try {
			lds = getLDSByName(ldsName);
			IOrganizationalFolder[] orgFldrs = null;

			String folderName = null;

			if (folder.indexOf('/') == -1) {
				folderName = folder.trim();
			} else {
				folderName = folder.substring(0, folder.indexOf('/')).trim();
			}
			orgFldrs = lds.getAllOrganizationalFoldersNamed(folderName);

			if (orgFldrs.length != 0) {
				if (folder.indexOf('/') == -1) {
					return orgFldrs[0];
				} else {
					if (orgFldrs != null) {
						folderName = folder.substring(folder.indexOf('/') + 1);
					}
				}
				for (IOrganizationalFolder folders : orgFldrs) {
					rootFolder = getRecursiveFolder(folders, folderName);
					if (rootFolder != null) {
						break;// found the folder in getRecursiveFolder()
					}
				}
			}
			if (null == rootFolder) {
				log.warn("Unable to find following folder " + folder);
			}
		} catch (Exception e) {
			log.error("Exception occured while deleting the folders: " + e.getMessage());
			throw new AFTException(e);
		}
		
		return rootFolder;
	}

	/**
	 * Returns every spec channel with the trimmed name anywhere in the LDS, unlike the
	 * four-argument getChannel, which searches one folder. An unknown LDS raises AFTException
	 * instead of returning null.
	 */
	public ISpecChannel[] getChannel(String ldsName, String chartName) throws AFTException {
		log.info("Getting the channel for LDS: " + ldsName + " channel Name is: " + chartName);
		ILDS lds;
		try {
			log.info("Get channels list by Name'" + chartName + "' under LDS-" + ldsName);
			lds = getLDSByName(ldsName);
			if (null == lds) {
				String errMsg = "Unable to find any LDS's by name: " + ldsName;
				log.error(errMsg);
				throw new AFTException(errMsg);
			}

			log.info("channel length: " + lds.getAllSpecChannelsNamed(chartName.trim()));
			return lds.getAllSpecChannelsNamed(chartName.trim());

		} catch (Exception e) {
			log.error("Exception occured while getting the channel: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	

	/**
	 * This function will returns the channel unit for specified LDS name and channel name along with folder path.
	 * 
	 * @param ldsName :- LDS name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @return :- units(String)
	 * @throws AFTException
	 */
	public String getChannelUnit(String ldsName, String folderPath, String folderType, String chartName) throws AFTException {
		log.info("Getting the channel units of LDS: " + ldsName + " folder path: " + folderPath + " channel folder name: "
				+ folderType + " channel name: " + chartName);		
		// The unit is the channel's parameter unit, and each lookup is reported to ReportGenerator
		// as PASS.
		String units = getChannel(ldsName, folderPath, folderType, chartName).getParameterUnit();
		ReportGenerator.getInstance().reportResult("getChannelUnit", chartName, "", ldsName + "->" + folderPath + "->" + folderType + "->" + chartName + " units: " + units, "PASS", "");
		log.info("The channel units of LDS: " + ldsName + " folder path: " + folderPath + " channel folder name: " + folderType + " channel name: " + chartName + " is: " + units);
		return units;
	}

	
	/**
	 * This function will enable control limit for the channel
	 * @param selectedLDS :- LDS Name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @throws AFTException
	 */
	public void enableControlLimits(String selectedLDS, String folderPath, String folderType, String chartName) throws AFTException {
		enableOrDisableControlLimits(selectedLDS, folderPath, folderType, chartName, true);
	}
	
	/**
	 * This function will disable control limit for the channel
	 * @param selectedLDS :- LDS Name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @throws AFTException
	 */
	public void disableControlLimits(String selectedLDS, String folderPath, String folderType, String chartName) throws AFTException {
		enableOrDisableControlLimits(selectedLDS, folderPath, folderType, chartName, false);
	}

	/**
	 * This function will enable or disable the control limits as per requirement
	 * 
	 * @param ldsName :- LDS name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @param flag :- boolean value whether enable or disable the control limits
	 * @throws AFTException
	 */
	public void enableOrDisableControlLimits(String ldsName, String folderPath, String folderType, String chartName, boolean flag) throws AFTException {
		// Read-modify-write: the method fetches the config, changes only the global-limits flag
		// and writes the whole config back, so every other setting keeps its current server value.
		// A missing channel is only logged.
		try {
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				ControlLimitsConfig limitConfig = config.getControlLimitsConfig();
				limitConfig.setGlobalLimitsEnabled(flag);
				config.setControlLimitsConfig(limitConfig);
				channel.setConfig(config, "By Automated tests", true);

			}else{
				log.warn(chartName + " Channel not found! ");
			}
		} catch (Exception e) {
			log.error("Exception occured while enable or disable control limits: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	
	/**
	 * This function will returns the channel description for specified LDS name and channel name along with folder path
	 * 
	 * @param selectedLDS :- LDS name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @return :- String(channel description)
	 * @throws AFTException
	 */
	public String getChannelDesc(String selectedLDS, String folderPath, String folderType, String chartName) throws AFTException{
		// The lookup runs outside the try, so an AFTException from getChannel propagates with no
		// report entry. Errors while reading the description are reported and rethrown.
		ISPCChannel channel = getChannel(selectedLDS, folderPath, folderType, chartName);
		String desc = null;
		try{
			desc = channel.getConfig().getDescription();
			ReportGenerator.getInstance().reportResult("getChannelDesc", chartName, "", selectedLDS + "->" + folderPath + "->" + folderType + "->" + chartName + " channel description: " + desc, "PASS", "");
		}catch(Exception e){
			log.error("Exception occured while getting the channel description: " + e.getMessage());
			ReportGenerator.getInstance().reportResult("getChannelDesc", chartName, "", selectedLDS + "->" + folderPath + "->" + folderType + "->" + chartName + " channel description does not exist", "PASS", "");
			throw new AFTException(e);
		}
		return desc;
	}
	
	
	/**
	 * This function will returns the chart template assigned to the specified channel
	 * @param selectedLDS :- LDS Name
	 * @param folderPath :- Folder path of channel
	 * @param folderType :- channel type, [VARI or ATTR]
	 * @param chartName :- channel name
	 * @return :- template name
	 * @throws AFTException
	 */
	public String getChannelTemplate(String selectedLDS, String folderPath, String folderType, String chartName) throws AFTException{
		// The template is the trimmed text after the last ':' of the description: "Yield chart:
		// TPL_A " gives "TPL_A". Without a colon, lastIndexOf gives -1, the substring starts at 0,
		// and the whole description is returned trimmed.
		String description = getChannelDesc(selectedLDS, folderPath, folderType, chartName);
		
		// template name is coded within the channel description field
	    String chartTemplate = description.substring((description.lastIndexOf(':')+1), description.length());
	    chartTemplate = chartTemplate.trim();
	    
		return chartTemplate;
	}	
	
	
	/**
	 * Sets control limits from text with one entry per line. A line "name=a,b,c" writes three
	 * limit slots chosen by name: mean 0-2, sigma 3-5, range 6-8, raw 24-26. A line without '='
	 * writes slots 0-2. Global limits are switched on before the values are written, and unknown
	 * names are skipped.
	 */
	public void editControlLimits(String ldsName, String folderPath, String folderType, String chartName, String ctrlLimits) throws AFTException {
		
		try {
	    
			// get channel
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
			
			if (channel != null) {
				// get channel configuration definition		    	    		    	   
			    SPCChannelConfig cc = channel.getConfig();
			    
			    ControlLimitsConfig limitConfig = cc.getControlLimitsConfig();
			    limitConfig.setGlobalLimitsEnabled(true);
			    
			    // "mean=10.5,10,9.5" stores 10.5, 10 and 9.5 in slots 0, 1 and 2, the slots
			    // getChartAttributeValue reads as mean UCL, center and LCL; raw uses 24-26 the
			    // same way. Each entry needs three numbers separated by commas. Otherwise parsing
			    // throws, and the edit fails as AFTException before anything is written.
			    for(String limitStr: ctrlLimits.split("\n")){
			    	if(limitStr.contains("=")){
			    		String[] limitValue = limitStr.split("=");
			    		String[] limitArray = limitValue[1].split(",");
			    		if("mean".equalsIgnoreCase(limitValue[0].trim())){
			    			limitConfig.setLimitValue(0, Float.parseFloat(limitArray[0].trim()));
		    				limitConfig.setLimitValue(1, Float.parseFloat(limitArray[1].trim()));
		    				limitConfig.setLimitValue(2, Float.parseFloat(limitArray[2].trim()));
		    			}else if("sigma".equalsIgnoreCase(limitValue[0].trim())){
		    				limitConfig.setLimitValue(3, Float.parseFloat(limitArray[0].trim()));
		    				limitConfig.setLimitValue(4, Float.parseFloat(limitArray[1].trim()));
		    				limitConfig.setLimitValue(5, Float.parseFloat(limitArray[2].trim()));
		    			} else if("range".equalsIgnoreCase(limitValue[0].trim())){
		    				limitConfig.setLimitValue(6, Float.parseFloat(limitArray[0].trim()));
		    				limitConfig.setLimitValue(7, Float.parseFloat(limitArray[1].trim()));
		    				limitConfig.setLimitValue(8, Float.parseFloat(limitArray[2].trim()));
		    			} else if("raw".equalsIgnoreCase(limitValue[0].trim())){		    				
		    				limitConfig.setLimitValue(24, Float.parseFloat(limitArray[0].trim()));
		    				limitConfig.setLimitValue(25, Float.parseFloat(limitArray[1].trim()));
		    				limitConfig.setLimitValue(26, Float.parseFloat(limitArray[2].trim()));
		    			}
			    	}else {
			    		String[] limitArr = limitStr.split(",");
		    			limitConfig.setLimitValue(0, Float.parseFloat(limitArr[0].trim()));
	    				limitConfig.setLimitValue(1, Float.parseFloat(limitArr[1].trim()));
	    				limitConfig.setLimitValue(2, Float.parseFloat(limitArr[2].trim()));
			    	}	
			    }
			    
			    cc.setControlLimitsConfig(limitConfig);
			    
			    // set the changes
				channel.setConfig(cc, "By Automated tests", true);
				
			}else{
				log.warn(chartName + "Channel not found! ");
			}
		}catch(Exception e){
			log.error("Exception occured while editing the control limits: " + e.getMessage());
			throw new AFTException(e);
		}
				
	}
	
			
	
	/**
	 * Changes the value of one attached customer field, matched by name ignoring case. It then
	 * writes the config back and checks the result with verifyCustomerFields. The data type string
	 * decides the Java type of the stored value.
	 */
	public void editCustomerFields(String ldsName, String folderPath, String folderType, String chartName, String cfName, String cfDataType, String cfNewValue) throws AFTException {
		
		try {
		
		ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
				
	    if (channel != null) {
		    
		    SPCChannelConfig cc = channel.getConfig();
		    CustomerField[] customerFields = cc.getAttachedCustomerFields();
		    
		    SPACE cf;
		    for (int i = 0; i < customerFields.length; i++) {
				
		    	if (customerFields[i].getName().equalsIgnoreCase(cfName)) {
		    		try{
		    			// Spaces are removed and case is folded, so "Double" or " int " select
		    			// DOUBLE or INT. Any other text, including an enum name meant for sample
		    			// references, stores the raw string.
		    			cf=SPACE.valueOf(cfDataType.replaceAll(" ", "").toUpperCase().trim());
		    		}catch(Exception e){
		    			cf=SPACE.DEFAULT;
		    		}	    		
		    		switch(cf){ 
					 	case DOUBLE:customerFields[i].setValue(Double.parseDouble(cfNewValue));
					 		break;
					 	case INT:customerFields[i].setValue(Integer.parseInt(cfNewValue));
					 		break;
					 	default:customerFields[i].setValue(cfNewValue);
					 		break;	
					}
		    		
		    		// Only the first field with this name is changed.
		    		break;
		    	}
			}
		    
		    // The config is written back even when no field matched. The verification below then
		    // finds no field and the method throws.
		    cc.setAttachedCustomerFields(customerFields);
		    // set the changes
			channel.setConfig(cc, "By Automated tests", true);
			
	    }else{
	    	log.warn(chartName + "Channel not found! ");
	    }
	    
		}catch(Exception e){
			log.error("Exception occured while editing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
		
		// verifyCustomerFields terminates the current session and reads through a new one, so the
		// check sees what the server stored. A mismatch raises AFTException after the write has
		// already been saved.
		if (!verifyCustomerFields(ldsName, folderPath, folderType, chartName, cfName, cfNewValue))
	    	throw new AFTException(ldsName + "->" + folderPath + "->" + folderType + "->" + chartName + "->" + cfName + "=" + cfNewValue + " not updated...");
			

	}
	
	
	
	/**
	 * Sets a customer field on a channel and attaches the field first when needed. An attached
	 * field is updated in place; otherwise the field is taken from the list of all customer
	 * fields, given the value and appended at the end. A name missing from that list is only
	 * logged. Unlike editCustomerFields, this method does not verify the result.
	 */
	public void addCustomerFields(String ldsName, String folderPath, String folderType, String chartName, String cfName, String cfDataType, String cfNewValue) throws AFTException {
		
		try{
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
					
		    if (channel != null) {
			    
			    SPCChannelConfig cc = channel.getConfig();
			    CustomerField[] customerFields = cc.getAttachedCustomerFields();
			    
			    SPACE cf;
			    int i;
			    for (i = 0; i < customerFields.length; i++) {				
			    	if (customerFields[i].getName().equalsIgnoreCase(cfName))
			    		break;		    
				}
			    
			    
			    if(i == customerFields.length){
			    	
			    	// List of all defined customer fields, searched by name ignoring case. j ends
			    	// at fields.length when no name matches.
			    	CustomerField[] fields = SPCChannelConfig.getAllCustomerFields();
			    	int j;
			    	for(j=0; j<fields.length; j++){
			    		if(fields[j].getName().equalsIgnoreCase(cfName))
			    			break;
			    	}
			    	
			    	if(j < fields.length){
			    		// The fields are copied into an array one longer. After the loop, i equals
			    		// the old length, which is the free last slot: with two attached fields,
			    		// the new one goes to index 2.
			    		CustomerField[] cfs = new CustomerField[customerFields.length+1];
				    	for(i=0; i<customerFields.length; i++){
				    		cfs[i] = customerFields[i];
				    	}
				    	cfs[i] = fields[j];
				    	
				    	try{
				    		cf=SPACE.valueOf(cfDataType.replaceAll(" ", "").toUpperCase().trim());
		        		}catch(Exception e){
		        			log.error("Exception occured ", e.getMessage());
		        			cf=SPACE.DEFAULT;
		        		}

				    	switch (cf) {
				    	
				         	case DOUBLE: 
				               cfs[i].setValue(Double.parseDouble(cfNewValue));
				         	   break;
				         	case INT: 
				         	   cfs[i].setValue(Integer.parseInt(cfNewValue));
				         	   break;
				         	default:
				               cfs[i].setValue(cfNewValue);
				               break;
				         	   } 
				    	
				    	cc.setAttachedCustomerFields(cfs);
				    	channel.setConfig(cc, "By Automated tests", true);
			    	}else{
				    	log.warn("unknown customer field! ");
				    }
			    	
			    }else{
			    	// Here i is the index of the attached field found by the first loop.
			    	try{
		    			cf=SPACE.valueOf(cfDataType.replaceAll(" ", "").toUpperCase().trim());
		    		}catch(Exception e){
		    			log.error("Exception occured ", e.getMessage());
		    			cf=SPACE.DEFAULT;
		    		}	    		
		    		switch(cf){ 
					 	case DOUBLE:customerFields[i].setValue(Double.parseDouble(cfNewValue));
					 		break;
					 	case INT:customerFields[i].setValue(Integer.parseInt(cfNewValue));
					 		break;
					 	default:customerFields[i].setValue(cfNewValue);
					 		break;	
					}
		    		
		    		cc.setAttachedCustomerFields(customerFields);
				    // set the changes
					channel.setConfig(cc, "By Automated tests", true);
			    }
			    
		    }else{
		    	log.warn(chartName + "Channel not found! ");
		    }
		   
		}catch(Exception e){
			log.error("Exception occured while adding the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	/**
	 * Returns true only when the named attached field's current value matches cfNewValue. Values
	 * other than Double compare by exact toString text. Before reading, the method terminates the
	 * shared session, so getChannel opens a new one. A missing channel or field gives false with a
	 * warning.
	 */
	public boolean verifyCustomerFields(String ldsName, String folderPath, String folderType, String chartName, String cfName, String cfNewValue) throws AFTException {
		try {
			// Only logs the server time; a failure to get it is logged and ignored.
			log.info("verify customer fields start date is::::" + Helper.getHelperInstance().getServerTime());
		} catch (Exception e) {
			log.error("Exception Occcured"+e.getMessage());
		}
		closeSpaceConn();
		try{
			String errorString = "";
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
					
		    if (channel != null) {
			    
			    SPCChannelConfig cc = channel.getConfig();
			    CustomerField[] customerFields = cc.getAttachedCustomerFields();
			    
			    for (int i = 0; i < customerFields.length; i++) {							    		
		    		// Logs every attached field name and value before the search.
		    		log.info("Customer field Name: " + customerFields[i].getName() + " and customer field value is: " + customerFields[i].getValue().toString());
				}
			    // i reaches customerFields.length only when no name matched, because a match
			    // returns from inside the loop.
			    int i= 0;
			    
			    for (i = 0; i < customerFields.length; i++) {				
			    	if (customerFields[i].getName().equalsIgnoreCase(cfName)){
			    		// The comparison uses toString of the stored value; a DOUBLE is compared as a
			    		// number, so one set from "5" matches "5".
			    		Object value = customerFields[i].getValue();
			    		if (value instanceof Double) {
			    			try {
			    				return value.equals(Double.valueOf(cfNewValue));
			    			} catch (NumberFormatException e) {
			    				return false;
			    			}
			    		}
			    		return value.toString().equals(cfNewValue);
			    	}
			    		    
				}
			    
			    if(i == customerFields.length){
			    	log.warn(cfName + " Customer field not found! ");
			    }
			    
		    }else{
		    	log.warn(chartName + " Channel not found! ");
		    }
		    return false;
		}catch(Exception e){
			log.error("Exception occured while verifying the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	/**
	 * Detaches the first field with the name, ignoring case. An absent name leaves the config
	 * unwritten.
	 */
	public void removeCustomerFields(String ldsName, String folderPath, String folderType, String chartName, String cfName) throws AFTException{
		
		try{
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
					
		    if (channel != null) {
			    
			    SPCChannelConfig cc = channel.getConfig();
			    CustomerField[] customerFields = cc.getAttachedCustomerFields();	
			    
			    int i;
			    for(i=0; i<customerFields.length; i++){
			    	if(customerFields[i].getName().equalsIgnoreCase(cfName))
			    		break;
			    }
			    
			    if(i != customerFields.length){
			    	CustomerField[] fields = new CustomerField[customerFields.length-1];
			    	
			    	// Copies around the removed index. Attached [A, B, C] with B at i = 1 gives
			    	// [A, C], because j = 1 takes customerFields[2].
			    	for (int j = 0; j < fields.length; j++) {
						if(j<i){
							fields[j] = customerFields[j];
						}else{
							fields[j] = customerFields[j+1];
						}
					}
			    	
			    	cc.setAttachedCustomerFields(fields);
			    	channel.setConfig(cc, "By Automated tests", true);
			    }
			    
		    }else{
		    	log.warn(chartName + "Channel not found! ");
		    }
			
		}catch(Exception e){
			log.error("Exception occured while removing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	
	/**
	 * Replaces the attached customer fields with an empty array and writes the config. A missing
	 * channel is only logged.
	 */
	public void removeAllCustomerFields(String ldsName, String folderPath, String folderType, String chartName) throws AFTException{
		
		try{
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
					
		    if (channel != null) {
			    
			    SPCChannelConfig cc = channel.getConfig();
			    
			    cc.setAttachedCustomerFields(new CustomerField[0]);
			    channel.setConfig(cc, "By Automated tests", true);
			    log.info("Removed all customer fields for the channel:  " + chartName);			    
			
			    
		    }else{
		    	log.warn(chartName + "Channel not found! ");
		    }
			
		}catch(Exception e){
			log.error("Exception occured while removing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	   
	/**
	 * Looks up a named event in the folder, ignoring case. It searches alarms first, then
	 * corrective actions, then TSGs, and the first match wins, so an alarm hides a corrective
	 * action with the same name. Returns null when nothing matches and wraps server errors in
	 * AFTException.
	 */
	public ValuationEventIdentifier getValuationEvent(IEventFolder CAFolder, String caName ) throws AFTException{
		try{
    	
    	// search in Alarms
    	IAlarm alarms[] = CAFolder.getAllAlarms();
        for (int n=alarms.length,i=0;i<n;i++) {
        	String configName = alarms[i].getConfig().getName();
        	if(configName.equalsIgnoreCase(caName))
        			return new ValuationEventIdentifier(alarms[i]);
            
        }
        
        // search in Corrective Actions
        ICorrectiveAction cas[] = CAFolder.getAllCorrectiveActions();
        for (int n=cas.length,i=0;i<n;i++) {
        	String configName = cas[i].getConfig().getName();
        	if(configName.equalsIgnoreCase(caName))
        		return new ValuationEventIdentifier(cas[i]);
            
        }
        
     // search in TSGs
        ITSG tsgs[] = CAFolder.getAllTSGs();
        for (int n=tsgs.length,i=0;i<n;i++) {
        	String configName = tsgs[i].getConfig().getName();
        	if(configName.equalsIgnoreCase(caName))
        		return new ValuationEventIdentifier(tsgs[i]);
            
        }
        
    	log.info(caName + " is not exist in the mentioned configuration folder: " + CAFolder.getConfig().getName());
    	return null;
		}catch(Exception e){
			log.error("Exception occured while getting the valuation event: " + e.getMessage());
			throw new AFTException(e);
		}
        
}
	
	/**
	 * Overload that attaches new valuations without requiring a comment.
	 */
	public void updateValuationsAndEvents(String ldsName, String folderPath, String folderType, String chartName,  String valuations) throws AFTException{
		updateValuationsAndEvents(ldsName, folderPath, folderType, chartName, valuations, "false");
	}
	
	/**
	 * Attaches valuations, and optionally events, to a channel from text with one entry per line,
	 * either "Valuation" or "Valuation=Event". The event folder comes from the
	 * CorrectiveActionsEventFolder property and must exist. Each line reads the channel config
	 * again and writes it back, so later lines see the changes made by earlier ones.
	 */
	public void updateValuationsAndEvents(String ldsName, String folderPath, String folderType, String chartName,  String valuations, String commentRequired) throws AFTException{
		
		ValuationEventIdentifier valuationEvent = null;
		Valuation[] v = null;
		IEventFolder ldsEventFolder = null;
		try {
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
			
			String Space_CA_FOLDER = ReadPropertyFiles.getInstance().getProperty("CorrectiveActionsEventFolder");
			
			IEventFolder[] ief = openSpaceConnection().getAllEventFolders();
	        for(IEventFolder fldr: ief){
	        	// Takes the first event folder whose trimmed name equals the property value,
	        	// ignoring case.
	        	if(fldr.getConfig().getName().trim().equalsIgnoreCase(Space_CA_FOLDER.trim())){
	        		ldsEventFolder = fldr;
	        		break;
	        	}
	        }
	        
	        if (ldsEventFolder == null)
	        	throw new AFTException(Space_CA_FOLDER + " the event folder not exist. Pass the correct event folder name");
	        if(channel!=null){
	        	String valuationStr;
				for(String str: valuations.split("\n")){
					
		    		// get channel configuration definition
		        	SPCChannelConfig cc = channel.getConfig();
		        	
		        	
		    		// assign valuations and events				
		    		Valuation[] allValuations = SPCChannelConfig.getAllDefinedValuations();
		    		
		    		String caStr = null;
		    		// "Out of spec = Hold lot" gives the valuation "Out of spec" and the event
		    		// "Hold lot". A line without '=' leaves caStr null.
		    		valuationStr = str.split("=")[0].trim();
		    		if(str.split("=").length>1)
		    			caStr = str.split("=")[1].trim();
		    		
		    		int i = 0, j = 0;
					// i ends at allValuations.length when the name is not defined. The
					// new-valuation branch then indexes past the end, and the call fails as
					// AFTException.
					for (i = 0; i < allValuations.length; i++) {
						if(allValuations[i].getName().equalsIgnoreCase(valuationStr)){
			    			break;
			    		}			    		
			    	}	 
					
					
					Valuation[] assignedVal = cc.getAttachedValuations();				
					
					for (j = 0; j < assignedVal.length; j++) {
						if(assignedVal[j].getName().equalsIgnoreCase(valuationStr)){
			    			log.info(valuationStr + " already exists to the " + chartName);
			    			break;
			    		}			    		
			    	}
					
					
					// For a valuation already attached, a line without an event does nothing,
					// because continue skips the write. Otherwise the event is appended unless an
					// attached event has the same id.
					if(j != assignedVal.length){		// addition of change action to the existing valuation
						
						ValuationEventIdentifier[] attachedEvents = assignedVal[j].getAttachedValuationEvents();
						ValuationEventIdentifier[] newEvents = null;
						
						if(null == caStr)
							continue;
						
						int k = 0;						
						for (; k < attachedEvents.length; k++) {
							// The event is looked up again on every pass of this loop.
							if(attachedEvents[k].getId() == getValuationEvent(ldsEventFolder, caStr).getId())
								break;			    		
				    	}
						
						if(k==attachedEvents.length){
							
							// Copies the events into an array one longer and puts the new event in
							// the free last slot.
							newEvents = new ValuationEventIdentifier[attachedEvents.length+1]; 
							int z;
							for (z = 0; z < attachedEvents.length; z++) {
								newEvents[z] = attachedEvents[z];
							}
							newEvents[z] = getValuationEvent(ldsEventFolder, caStr);
							// assign the identifier to pre defined valuation
							assignedVal[j].setAttachedValuationEvents(newEvents);
						}
						// assign the valuation to configuration
						cc.setAttachedValuations(assignedVal);	
						
					}else{		// addition of new valuation to the channel
						// Appends the defined valuation after those already attached.
						// commentRequired goes through Boolean.parseBoolean, so any text other
						// than "true", in any case, means false.
						v = new Valuation[assignedVal.length+1];
						int z;
						for (z = 0; z < assignedVal.length; z++) {
							v[z] = assignedVal[z];
						}
						
						allValuations[i].setCommentRequired(Boolean.parseBoolean(commentRequired));
						v[z] = allValuations[i];
						// assign the identifier to pre defined valuation
						if(null != caStr){
							// get value event identifier
							valuationEvent = getValuationEvent(ldsEventFolder, caStr);
							// The new valuation gets this one event and no other.
							ValuationEventIdentifier[] ei = new ValuationEventIdentifier [] {valuationEvent};
							v[z].setAttachedValuationEvents(ei);	
						}
						// assign the valuation to configuration
						cc.setAttachedValuations(v);			
					}				
					
					// set the changes
		        	channel.setConfig(cc, "By Automated tests", true);				
		       
				}		
			}else{
				log.warn(chartName + "Channel not found! ");
			}
		}catch(Exception e){
			log.error("Exception occured while updating the valuations and events: " + e.getMessage());
			throw new AFTException(e);
		}		
	}
	
	/**
	 * Clears all attached valuations by setting an empty array. A missing channel is only logged.
	 */
	public void removeAllValuations(String ldsName, String folderPath, String folderType, String chartName) throws AFTException{
		
		try{
			ISPCChannel channel = getChannel(ldsName, folderPath, folderType, chartName);
					
		    if (channel != null) {
			    
			    SPCChannelConfig cc = channel.getConfig();
			    
			    cc.setAttachedValuations(new Valuation[0]);
			    channel.setConfig(cc, "By Automated tests", true);
			    log.info("Removed all valuations for the channel: " + chartName);			    
			
			    
		    }else{
		    	log.warn(chartName + "Channel not found! ");
		    }
			
		}catch(Exception e){
			log.error("Exception occured while updating the valuations and events: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	
	/**
	 * Assigns the named corrective action to every chart of every sample in the date range and
	 * returns a status instead of throwing. The status is "NormalEnd" on success, otherwise the
	 * exception message with newlines turned into spaces. A failure on one chart is counted and
	 * skipped, while an unknown corrective action ends the whole run.
	 */
	public String assignCorrectiveAction(String ldsName, String folderPath, String folderType, String chartName, String fromDate, String toDate, String caName) {

		int corAssignRun = 0, corNotAssignRun = 0;
		String executionStatus = "NormalEnd";

		try {

			ISample[] samples = getSamples(ldsName, folderPath, folderType, chartName, fromDate, toDate);
			log.info("Total samples for this channel is:" + samples.length);
			for (ISample sample : samples) {
				IChart[] charts = sample.getCharts();
				for (IChart chart : charts) {

					// The action is fetched from the server again for each chart.
					ICorrectiveAction requiredCA = this.getRequiredCorrectiveAction(caName);
					if (requiredCA == null) {
						String message = caName + ": is not available...";
						log.info(message);
						throw new Exception("assignCorrectiveAction: Specified corrective action " + caName + " is not available/enabled");
					}
					
					try {
						sample.assignCorrectiveAction(chart, requiredCA, "Automation Script");
						corAssignRun++;
					}catch(Exception e) {
						corNotAssignRun++;
					}					

				}
			}
			// Fails only when no chart got the action, including the case where there are no
			// samples at all.
			if(corAssignRun == 0)
				
				throw new Exception("assignCorrectiveAction: Corrective action not assigned to any sample");
				
			log.info("Total samples for this channel is:" + samples.length+". Corrective actions assigned for the samples count is:" + corAssignRun+" and the corrective actions are not assigned to the samples count is:"+corNotAssignRun);

			
		}catch(Exception e){
			executionStatus = e.getMessage();
			log.error("The problem occured while assigning the corrective actions: " + e.getMessage());
			return executionStatus.replaceAll("\n", " ");
		}
		
		return executionStatus;
	}

	
	/**
	 * Assigns the corrective action to every chart of one sample from the channel's first CKC, and
	 * appends a violation comment before each assignment. The status string works as in the other
	 * overload. sampleNumber counts from 1 at the start of the list, and a blank value picks the
	 * last sample: with 12 samples, "3" gives index 2 and "" gives 11.
	 */
	public String assignCorrectiveAction(String ldsName, String folderPath, String folderType, String chartName, String fromDate, String toDate, String sampleNumber, String caName, String comment) {

		String executionStatus = "NormalEnd";

		try {
		
		ICKC ic = getChannel(ldsName, folderPath,folderType, chartName).getAllCKCs()[0];	
		Date start = null,end = null;
	    // "EMPTY", in any case, leaves the bound null. Any other text goes to the deprecated
	    // Date(String) constructor, which throws on a format it cannot read.
	    if(!"EMPTY".equalsIgnoreCase(fromDate.trim())){
			start = new Date(fromDate.trim());
			log.info("assignCorrectiveAction:: start date object: "+start.toString());
		}
	  if(!"EMPTY".equalsIgnoreCase(toDate.trim())){
			end = new Date(toDate.trim());
			log.info("assignCorrectiveAction:: endDate object: "+toDate);
		}
	    
	    // The zeros and true are passed on unchanged.
	    ISample[] samples = ic.getSamples(start, end, 0, 0, true);
	    log.info("assignCorrectiveAction:: Samples count "+samples.length);
	    int index = 0;
	    if(sampleNumber.trim().isEmpty()){
				index = samples.length-1;
			}else{
				index = Integer.parseInt(sampleNumber) - 1;
			}

	    log.info("sample started ");
	    int countComments = 0;
	    // An index outside the sample list throws, and its message becomes the returned status.
	    IChart[] charts = samples[index].getCharts();
		for (IChart chart : charts) {
			
			ICorrectiveAction requiredCA = this.getRequiredCorrectiveAction(caName);
			if (requiredCA == null) {
			    throw new Exception("assignCorrectiveAction: Specified corrective action " + caName + " is not available/enabled");
			}
			
			
			if (!"EMPTY".equalsIgnoreCase(comment)) {
				// The user comment is appended to the first chart of the sample only. "EMPTY" means
				// the default text is appended instead.
				if(countComments == 0)
					samples[index].appendViolationComment(chart, comment);
				countComments++;
			}else{
				samples[index].appendViolationComment(chart, "Automation Script");
			}
			samples[index].assignCorrectiveAction(chart, requiredCA, "Automation Script");
		}
		log.info("assignCorrectiveAction executed successfully");
		}catch(Exception e){
			executionStatus = e.getMessage();
			log.error("The problem occured while assigning the corrective actions: " + e.getMessage());
			return executionStatus.replaceAll("\n", " ");
		}
		
		return executionStatus;
	}
	
	
	/**
	 * Searches every corrective action the session can see, ignoring case, and returns the first
	 * match or null.
	 */
	private ICorrectiveAction getRequiredCorrectiveAction(String caName) throws AFTException {
		try {
			
			ICorrectiveAction[] allCorActions = openSpaceConnection().getAllCorrectiveActions();
			for (ICorrectiveAction corAction : allCorActions) {
				if (corAction.getConfig().getName().equalsIgnoreCase(caName)) {
					return corAction;
				}
			}

			return null;
		} catch (Exception e) {
			log.error("Exception occured while getting the required corrective action: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	
	
	/**
	 * Fetches the channel's samples between two dates. "EMPTY" for either bound leaves that bound
	 * null when it is passed on. Failures surface as AFTException, including a channel that
	 * getChannel did not find.
	 */
	public ISample[] getSamples(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate) throws AFTException {
		ISample[] samples = null;
				
		try {
			ISPCChannel channel = getChannel(selectedLDS, folderPath, folderType, chartName);
			
			Date startDate=null,endDate=null;
			if(!"EMPTY".equalsIgnoreCase(fromDate.trim()))
	    		startDate = new Date(fromDate.trim());
	    	
			if(!"EMPTY".equalsIgnoreCase(toDate.trim()))
				endDate = new Date(toDate.trim());
			
			samples = channel.getSamples(startDate, endDate, 0, 0, true);
			
		} catch (Exception e) {
			log.error("Exception occured while getting the samples: " + e.getMessage());
			throw new AFTException(e);
		}
		
		log.info("The number of samples for LDS: " + selectedLDS + " folder path: " + folderPath + " channel folder name: "
				+ folderType + " channel name: " + chartName + " samples count: " + samples.length);
		return samples;
	}

	
	/**
	 * Works like getSamples but reads the samples of the channel's first CKC. A channel with no
	 * CKC fails on the array index, and the error is raised as AFTException.
	 */
	public ISample[] getCKCSamples(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate) throws AFTException {
		ISample[] samples = null;
		
				
		try {
			ICKC ic = getChannel(selectedLDS, folderPath,folderType, chartName).getAllCKCs()[0];
			
			Date start = null,end = null;
		    if(!"EMPTY".equalsIgnoreCase(fromDate.trim())){
				start = new Date(fromDate.trim());
			}
		  if(!"EMPTY".equalsIgnoreCase(toDate.trim())){
				end = new Date(toDate.trim());
			}
		    
		    samples = ic.getSamples(start, end, 0, 0, true);
			
		} catch (Exception e) {
			log.error("Exception occured while getting the samples: " + e.getMessage());
			throw new AFTException(e);
		}
		
		log.info("The number of CKC samples for LDS: " + selectedLDS + " folder path: " + folderPath + " channel folder name: "
				+ folderType + " channel name: " + chartName + " samples count: " + samples.length);
		return samples;
	}
	
	/**
	 * Returns the number of samples getSamples finds for the date range.
	 */
	public int getSampleCount(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate) throws AFTException {
		
		ISample[] eSamples = getSamples(selectedLDS, folderPath, folderType, chartName, fromDate, toDate);
		log.info(eSamples.length+" samples found for the channel " + chartName);
	
		return eSamples.length;
	}
	
	
	/**
	 * Returns one attribute of one sample as text. sampleNumber counts from 1 at the start of the
	 * list, and blank means the last sample. No CKC samples are passed, so violation references
	 * give "EMPTY".
	 */
	public String getSampleAttributes(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate, String sampleNumber, String sampleReference) throws AFTException {
		String attributeval = null;
		ISample[] eSamples = getSamples(selectedLDS, folderPath, folderType, chartName, fromDate, toDate);
		
		int currentSampleIndex = 0;
		if(sampleNumber.trim().isEmpty()){
			currentSampleIndex = eSamples.length-1;
		}else{
			currentSampleIndex = Integer.parseInt(sampleNumber) - 1;
		}
		
		log.info(eSamples.length+" samples found for the channel " + chartName);
		attributeval= getChartAttributeValue(selectedLDS,eSamples,null, currentSampleIndex, sampleReference);

		return attributeval;
	}
	

	
	/**
	 * This function will returns the channel type from channel path.
	 * 
	 * @param folderPath :- Chart path
	 * @return :-  (ATTR/VARI)
	 */
	public String getChannelType(String folderPath){
		// Takes the text after the last '/'; e.g. "Fab/Prod/VARI" gives "VARI", then lowercased.
		String type = folderPath.substring(folderPath.lastIndexOf('/')+1).trim();
		return type.toLowerCase();
	}
	
	/**
	 * This function will create channel name from the arguments passed and channel type.
	 * 
	 * 
	 * @param chartInputs :- input values should be separated by ',' all intended input values starts form 1
	 * @param chartType [ATTR or VARI]
	 * @return :-  channel name
	 */
	public String buildChannelName(String chartInputs, String chartType){
		// Builds a channel name from comma-separated inputs and the format properties keyed by the
		// lower-cased type, such as "variChannelNameFormat" and "variChannelNameCombination".
		String[] strInputs = chartInputs.split(",");
		String chType = chartType.trim().toLowerCase();
		// When reading the type-specific property throws, the "default" properties are used
		// instead.
		try{
			ReadPropertyFiles.getInstance().getProperty(chType+"ChannelNameCombination");
		}catch (Exception e) {
			log.error("Exception occured while reading property files", e.getMessage());
			chType="default";
		}
		String[] arg = ReadPropertyFiles.getInstance().getProperty(chType+"ChannelNameCombination").split(",");
		String str = ReadPropertyFiles.getInstance().getProperty(chType+"ChannelNameFormat");
		HashSet<String> hs = new HashSet<String>();
		// Collects the distinct argument numbers in the format; e.g. "P_<arg1>_<arg3>" splits into
		// "P_", "1>_", "3>" and yields {"1","3"}; pieces without a '>' are skipped.
		for(String s: str.split("<arg")){
			if(s.contains(">"))
				hs.add(s.substring(0, s.indexOf(">")));
		}
		// Each <argN> is replaced by input N, counting from 1: inputs "ABC,X1,Q" and format
		// "P_<arg1>_<arg3>" give "P_ABC_Q". An N larger than the number of inputs throws.
		// replaceAll treats a '$' or '\' in an input as replacement syntax.
		for(String s: hs){
			str = str.replaceAll("<arg"+s+">",strInputs[Integer.parseInt(s)-1]);
		}
		log.debug("Channel name format is "+str);
		return str;
	}
	
	/**
	 * Returns true when no two samples in the range share the same combination of the listed
	 * attributes. For each sample, the values of the comma-separated references are trimmed,
	 * upper-cased and joined with no separator, and each key goes into a set. Three samples with
	 * LotID L1, L2, L1 give two keys, so the result is false. No samples give 0 == 0, so the
	 * result is true.
	 */
	public boolean verifyMultiCharts(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate, String sampleReference) throws AFTException{
		boolean isMultipleChartsAvail = false;

		String[] chartAttributes = sampleReference.split(",");
		
		ISample[] eSamples = getSamples(selectedLDS, folderPath, folderType, chartName, fromDate, toDate);
		int n = eSamples.length;
		
		log.info(chartName+"has "+n+" charts");
		
		Set<String> chartIndicator = new HashSet<String>();
		for (int i = 0; i < n; i++) {
			String attributValue = "";
			for (int j = 0; j < chartAttributes.length; j++) {
				
				attributValue = attributValue.concat(getChartAttributeValue(selectedLDS, eSamples,null,i, chartAttributes[j]).trim().toUpperCase());
				
			}
			
			chartIndicator.add(attributValue);
			
		}
		
		
		if(chartIndicator.size()==n) isMultipleChartsAvail= true;
			
		return isMultipleChartsAvail;
	}
	
	
	
	
	/**
	 * Maps a reference name to a value of the sample at currentSampleIndex. The name matches the
	 * SPACE enum after spaces are removed and it is upper-cased, so "Mean Value" becomes
	 * MEANVALUE. Any other name goes to the default branch, which looks up the original name as an
	 * extractor key and then as a data key. viloSamples supplies violation texts and comments;
	 * when it is null, those references give "EMPTY".
	 */
	private String getChartAttributeValue(String selectedLDS, ISample[] eSamples,ISample[] viloSamples,
			int currentSampleIndex, String sampleReference) throws AFTException {
		String actualVal = null;
		
		String exceptionStr="";
		SPACE target;
		try{
			target=SPACE.valueOf(sampleReference.replaceAll(" ", "").toUpperCase().trim());
		}catch(Exception e){
			log.error("Exceptiono occured ",e.getMessage());
			target=SPACE.DEFAULT;
		}
		
		switch(target){
		
			case MEAN:
			case MEANVALUE:
				actualVal = Double.toString(eSamples[currentSampleIndex].getStatistics().getMean());
				log.info("The value of " + sampleReference + "=" + actualVal);
				// Double.toString puts a '.' in every finite value, so finite numbers are
				// reformatted to six significant digits in the default locale. 12.3456789 becomes
				// "12.3457", 5.0 becomes "5.00000" and 1.0E10 becomes "1.00000e+10". NaN and
				// Infinity stay unchanged.
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case MAX:
			case MAXVALUE:
				actualVal = Double.toString(eSamples[currentSampleIndex].getStatistics().getMax());
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case MIN:
			case MINVALUE:
				actualVal = Double.toString(eSamples[currentSampleIndex].getStatistics().getMin());
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
	
			case MEDIAN:
			case MEDIANVALUE:
				actualVal = Double.toString(eSamples[currentSampleIndex].getStatistics().getMedian());
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case CKCMEANUCL:
				// CKC limits come from the sample's first chart. Slots 0, 1 and 2 are read as mean
				// UCL, center and LCL, and slots 24, 25 and 26 below as raw UCL, center and LCL.
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(0));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case CKCMEANCENTER:
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(1));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case CKCMEANLCL:
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(2));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
	
			case CKCRAWUCL:
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(24));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case CKCRAWCENTER:
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(25));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case CKCRAWLCL:
				actualVal = Double.toString(eSamples[currentSampleIndex].getLimits(eSamples[currentSampleIndex].getCharts()[0]).getLimitValue(26));
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;		

			case CKCVIOLATIONTEXTS:
			case VIOLATIONTEXT:
				
				if(null != viloSamples){
					SampleViolation[] sv;
					// The violations of the first chart are joined with commas and the leading
					// comma is removed: R1 and R2 give ",R1,R2" and then "R1,R2". No violations
					// give "".
					sv = viloSamples[currentSampleIndex].getViolations(viloSamples[currentSampleIndex].getCharts()[0]);
					for (SampleViolation violation : sv) {
						exceptionStr = exceptionStr+","+violation.getText();                                     
					}
					actualVal = exceptionStr.replaceFirst(",", "");
				}else
					actualVal = "EMPTY";
				break;
				
			case CKCVIOLATIONCOMMENT:
			case VIOLATIONCOMMENT:
				if(null != viloSamples){
					SampleViolation[] sv;
					sv = viloSamples[currentSampleIndex].getViolations(viloSamples[currentSampleIndex].getCharts()[0]);
					for (SampleViolation violation : sv) {
						exceptionStr = exceptionStr+","+violation.getComment();                                     
					}
					actualVal = exceptionStr.replaceFirst(",", "");
				}else
					actualVal = "EMPTY";
				break;
				
			case SIGMAVALUE:
				actualVal = Double.toString(eSamples[currentSampleIndex].getStatistics().getSigma());
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case RAWVALUE:
				// Only the first raw value of the sample is read.
				actualVal = Double.toString(eSamples[currentSampleIndex].getRaws()[0].getValue());
				log.info("The value of " + sampleReference + "=" + actualVal);
				if(actualVal.contains(".")){
					actualVal = String.format("%.6g", Double.parseDouble(actualVal));
				}
				break;
				
			case UPPERSPEC:
				// Specification slot 0 is the upper limit, 1 the target and 2 the lower limit. A
				// disabled limit reads as "Undefined".
				if (eSamples[currentSampleIndex].getSpecifications().isLimitEnabled(0)) {
					actualVal = Double.toString(eSamples[currentSampleIndex].getSpecifications().getLimitValue(0));
					log.info("The value of " + sampleReference + "=" + actualVal);
					if(actualVal.contains(".")){
						actualVal = String.format("%.6g", Double.parseDouble(actualVal));
					}
				} else {
					actualVal = "Undefined";
				}
	
				break;
				
			case SPECTARGET:
				// The target is reported when either the upper or the lower limit is enabled.
				if (eSamples[currentSampleIndex].getSpecifications().isLimitEnabled(0) || eSamples[currentSampleIndex].getSpecifications().isLimitEnabled(2)) {
					actualVal = Double.toString(eSamples[currentSampleIndex].getSpecifications().getLimitValue(1));
					log.info("The value of " + sampleReference + "=" + actualVal);
					if(actualVal.contains(".")){
						actualVal = String.format("%.6g", Double.parseDouble(actualVal));
					}
				} else {
					actualVal = "Undefined";
				}
				break;
				
			case LOWERSPEC:
				if (eSamples[currentSampleIndex].getSpecifications().isLimitEnabled(2)) {
					actualVal = Double.toString(eSamples[currentSampleIndex].getSpecifications().getLimitValue(2));
					log.info("The value of " + sampleReference + "=" + actualVal);
					if(actualVal.contains(".")){
						actualVal = String.format("%.6g", Double.parseDouble(actualVal));
					}
				} else {
					actualVal = "Undefined";
				}
				break;
				
			case SAMPLESIZE:
				actualVal = Integer.toString(eSamples[currentSampleIndex].getStatistics().getSampleSize());
				log.info("The value of " + sampleReference + "=" + actualVal);
				break;
				
			case EXTERNALCOMMENT:
				actualVal = eSamples[currentSampleIndex].getExternalComment();
				log.info("The value of " + sampleReference + "=" + actualVal);
				break;
				
			case INTERNALCOMMENT:
				actualVal = eSamples[currentSampleIndex].getInternalComment();
				log.info("The value of " + sampleReference + "=" + actualVal);
				break;
				
			default:
				
				// Both lookups run. When the name is both an extractor key and a data key, the
				// data key value wins. If neither matches, the result is null, and
				// verifySampleAttributes then counts attributes instead.
				final int extractorKeyIndex = getExtractorKeyIndex(selectedLDS, sampleReference);
				
				if(extractorKeyIndex != -1){
					actualVal = eSamples[currentSampleIndex].getExtractorKeys()[extractorKeyIndex];
				}
				
				final int dataKeyIndex = getDataKeyIndex(selectedLDS, sampleReference);
					if(dataKeyIndex != -1){
						actualVal = eSamples[currentSampleIndex].getDataKeys()[dataKeyIndex];					
					}			
				
				log.info("The value of " + sampleReference + "=" + actualVal);
				break;
		}	
			
		log.info("Requred attribute is: " + sampleReference + " and its value is: " + actualVal);
		return actualVal;
	}		


	/**
	 * Counts the sample's attributes whose type equals sampleRef, ignoring case, and returns the
	 * count as text. No match gives "0", never null.
	 */
	public String getParameterRawCount(ISample[] samples, int currentSampleIndex, String sampleRef) throws AFTException{
		int count = 0;
		
		AttributiveValue[] values = samples[currentSampleIndex].getAttributes();    				
		for (AttributiveValue val : values) {
			if(val.getType().equalsIgnoreCase(sampleRef)){
	        	count++;
	        }
		}
		
		return count+"";
	}
	
	
	/**
	 * Checks lines of the form "REFERENCE=expected" against one sample, reports each check, and
	 * returns false at the first mismatch. Unlike getSampleAttributes, sampleNumber counts back
	 * from the end: with 10 samples, "1" gives index 9 and "3" gives index 7, and blank means the
	 * last sample.
	 */
	public boolean verifySampleAttributes(String selectedLDS, String folderPath, String folderType, String chartName, String fromDate, String toDate, String sampleNumber, String sampleReferences) throws AFTException {

		ISample[] eSamples = getSamples(selectedLDS, folderPath, folderType, chartName, fromDate, toDate);	
		ISample[] clSamples = null;
		try{
			// CKC samples are optional. When they cannot be read, violation references evaluate to
			// "EMPTY".
			clSamples = getCKCSamples(selectedLDS, folderPath, folderType, chartName, fromDate, toDate);
		}catch(Exception e){
			log.warn("CKC Samples not available for channel: "+chartName+" error message: "+e.getMessage());
		}
		
		int currentSampleIndex = 0;
		if(sampleNumber.trim().isEmpty()){
			currentSampleIndex = eSamples.length-1;			
		}else{
			currentSampleIndex = eSamples.length-Integer.parseInt(sampleNumber);
		}

		for (String tempSampleReference : sampleReferences.split("\n")) {
			// Each line needs an '=' to supply sampleRef[1]. A line without one throws
			// ArrayIndexOutOfBoundsException, which is not wrapped.
			String[] sampleRef = tempSampleReference.split("=");
			String actualVal = getChartAttributeValue(selectedLDS,eSamples,clSamples, currentSampleIndex, sampleRef[0].trim());	
			if(actualVal == null){
				// A reference that no branch could resolve falls back to counting attributes of
				// that type.
				actualVal = getParameterRawCount(eSamples, currentSampleIndex, sampleRef[0].trim());
			}
			
			if(actualVal != null){
				
				// An expected value of "EMPTY" skips the comparison. Otherwise the test is
				// substring containment, so actual "12.3457" passes expected "12.34".
				if("EMPTY".equals(sampleRef[1].trim())){
					log.warn("Attribute value: " + actualVal);
					continue;
				}else if (actualVal.contains(sampleRef[1].trim())) {
					// report
					ReportGenerator.getInstance().reportResult("verifySampleAttributes", sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim(), "",
								"Actual: " + sampleRef[0].trim().toUpperCase()+"="+actualVal + " Expected: " + sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim()+" matched", "PASS", "");
						
					log.info(tempSampleReference + " exists in the charts.");
				} else {
					// report
					ReportGenerator.getInstance().reportResult("verifySampleAttributes", sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim(), "",
							"Actual: " + sampleRef[0].trim().toUpperCase()+"="+actualVal + " Expected: " + sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim()+" not matched", "PASS", "");
					log.warn("Attribute value mismatched. Expected:" + sampleRef[1].trim() + " Actual:" + actualVal);
					return false;
				}
			} else {
				if("EMPTY".equals(sampleRef[1].trim())){
					continue;
				}
				ReportGenerator.getInstance().reportResult("verifySampleAttributes", sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim(), "",
						sampleRef[0].trim().toUpperCase()+"="+sampleRef[1].trim() + " not exist in the chart", "PASS", "");
				log.warn("Attribute value: null");
				return false;
			}
		}
		
		return true;

		
	}

	
	/**
	 * Finds one SPC channel by LDS, organizational folder path, LDS folder name and built channel
	 * name. A folder path of "EMPTY" searches the LDS folders of the LDS itself; otherwise
	 * getParentFolder resolves the path, and a path it cannot resolve ends in AFTException.
	 * Exactly one LDS folder named channelType must exist, or the method returns null. channelName
	 * is the comma-separated input to buildChannelName, and the built name is matched ignoring
	 * case.
	 */
	public ISPCChannel getChannel(String ldsName, String folderPath, String channelType, String channelName) throws AFTException {
		
		try {
			ISPCChannel channel = null;
			String chartType = channelType.trim();
			ldsName = ldsName.trim();
			folderPath = folderPath.trim();
			log.info("Get channels list by Name'" + channelName + "' under LDS-" + ldsName);
			
			IOrganizationalFolder orgFolder = null;
			ILDSFolder[] ldsFolders = null;
			if(!"EMPTY".equalsIgnoreCase(folderPath.trim())){
				orgFolder = this.getParentFolder(ldsName, folderPath);
				ldsFolders = orgFolder.getAllLDSFoldersNamed(chartType);
			}else{
				ILDS lds = this.getLDSByName(ldsName);
				ldsFolders = lds.getAllLDSFoldersNamed(chartType);
			}
			
			if (ldsFolders.length == 0) {
				log.info(" VARI/ATTR folder not found for " + folderPath);
				return channel;
			}
			
			if (ldsFolders.length > 1) {
				log.warn(" more than one VARI/ATTR folder found at " + folderPath);
				return channel;
			}
			
			ISPCChannel[] ispcCharts = ldsFolders[0].getAllSPCChannels();
			String requiredchannelName = buildChannelName(channelName, chartType);
			log.info("build channel name is:"+requiredchannelName);
			for (ISPCChannel tempChannel : ispcCharts) {
				if (tempChannel.getConfig().getName().equalsIgnoreCase(requiredchannelName)) {
					channel = tempChannel;
					log.info("Channel found with name " + requiredchannelName + " under " + folderPath + "/" + chartType);
					return channel;
				}
			}
			log.info("Couldn't find channel with name " + requiredchannelName + " under " + folderPath + "/" + chartType);
			channel = null;
			return channel;
		} catch (Exception e) {
			log.error("Exception occured while getting the ISPC channel: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	/**
	 * Reports the result of the lookup either way and returns whether the channel exists.
	 */
	public boolean verifyChannel(String ldsName, String folderPath, String channelType, String channelName) throws AFTException {
		ISPCChannel channel = getChannel(ldsName, folderPath, channelType, channelName);
		if(channel == null){
			ReportGenerator.getInstance().reportResult("verifyChannel", channelName, "",ldsName + "->" + folderPath + "->" + channelType + "->" + channelName + " not exists", "PASS", "");
			return false;
		}else{
			ReportGenerator.getInstance().reportResult("verifyChannel", channelName, "",ldsName + "->" + folderPath + "->" + channelType + "->" + channelName + " exists", "PASS", "");
			return true;
		}
	}

	/**
	 * Deletes every spec channel with that name in the LDS. Any failure is logged and swallowed,
	 * and channels deleted before it stay deleted.
	 */
	public void deleteChannels(String ldsName, String chartName) {
		log.info("Deleting channels by Name '" + chartName + "' under LDS-" + ldsName);
		try {
			ISpecChannel[] ispcCharts = getChannel(ldsName, chartName);
			for (ISpecChannel tempChannel : ispcCharts) {
				tempChannel.delete();
			}
		} catch (Exception e) {
			log.error("Error while deleting channels" + e.getMessage());
		}

	}
	
	/**
	 * Follows a '/'-separated path below a folder one segment at a time: "B/C" takes B below
	 * ofolder and then C below that B. Returns null when a segment has no match.
	 */
	public IOrganizationalFolder getRecursiveFolder(IOrganizationalFolder ofolder, String folder) throws CommunicationException, ServerException {
        String folderName = null;

        if (folder.indexOf('/') == -1) {
            folderName = folder.trim();
        } else {
            folderName = folder.substring(0, folder.indexOf('/')).trim();
        }

        IOrganizationalFolder[] ilds = ofolder.getAllOrganizationalFoldersNamed(folderName);
        // only the first matching folder is followed
        for (IOrganizationalFolder lds : ilds) {
            if (folder.indexOf('/') == -1) {
                return lds;
            } else {
                return getRecursiveFolder(lds, folder.substring(folder.indexOf('/') + 1));
            }
        }
        return null;
    }
	
	/**
	 * For each LDS folder below the resolved path, all SPC channels are deleted first and then the
	 * folder itself. A path that cannot be resolved, including one whose lookup raises an error,
	 * is only logged. Errors during deletion propagate, and earlier deletions stay in place.
	 */
	public void deleteChannelsByFolder(String ldsName, String folderName) throws CommunicationException,ServerException, Exception {
		log.info("Deleting channels by Folder hierarchy '" + folderName + "' under LDS-" + ldsName);
		
		IOrganizationalFolder ilfolder = null;
		try {
			ilfolder = getParentFolder(ldsName, folderName);
		} catch (Exception e) {
			log.warn("Exception occured while deleting channels by Folder hierarchy '" + folderName + "' under LDS-" + ldsName+" Exception is: "+e.getMessage());
			
		}
		
		if(ilfolder == null){
			log.warn("Unable to find following folder " + folderName);
			return;
		}
		
		ILDSFolder[] ldsFolders = ilfolder.getAllLDSFolders();
		for(ILDSFolder folder:ldsFolders){
			
			ISPCChannel ispcCharts[] = folder.getAllSPCChannels();
			for (ISPCChannel tempChannel : ispcCharts) {
				tempChannel.delete(true, true);
			}
			folder.delete();
		}

	}
	
	/**
	 * Returns the SPC channels of the LDS folder named chartType below the folder path. Only VARI
	 * or ATTR are accepted; other types and a missing folder give null. When several folders
	 * match, each pass overwrites the result, so the channels of the last folder are returned.
	 */
	public ISPCChannel[] getChannelsByFolder(String ldsName, String folderName, String chartType) throws AFTException {
		chartType = chartType.trim();
		ISPCChannel[] ispcCharts = null;
		
		try{
		log.info("Deleting channels by Folder hierarchy '" + folderName + "' under LDS-" + ldsName);
		IOrganizationalFolder ilfolder = getParentFolder(ldsName, folderName);		
		
		if("VARI".equalsIgnoreCase(chartType) || "ATTR".equalsIgnoreCase(chartType)){
			ILDSFolder[] ldsFolders = ilfolder.getAllLDSFoldersNamed(chartType);
			
			if(ldsFolders.length == 0){
				log.info("no channels found for "+chartType+" in  "+folderName);
			}else if(ldsFolders.length > 1){
				for(ILDSFolder folder:ldsFolders){
					ispcCharts = folder.getAllSPCChannels();
				}
			}else
				ispcCharts = ldsFolders[0].getAllSPCChannels();
			
		}else{
			log.error("unknown chart type "+chartType);
		}		
		}catch (Exception e) {
			log.error("Exception occured while getting the channels by folder: " + e.getMessage());
			throw new AFTException(e);
		}
		
		return ispcCharts;
	}
	
	
	

	/**
	 * Returns the number of spec channels with that name in the LDS, or -1 when the lookup fails.
	 */
	public int channelsCount(String ldsName, String chartName) {
		int val = -1;
		log.info("get channels count by channel name-'" + chartName + "' under LDS-" + ldsName);
		try {
			ISpecChannel[] ispcCharts = getChannel(ldsName, chartName);
			val = ispcCharts.length;
		} catch (Exception e) {
			log.error("Unable to get channels count for channel name-'" + chartName + "' under LDS-" + ldsName);
			log.error(e.getMessage());
		}

		return val;

	}

	

	/**
	 * Builds the LDS config for createETestLDS from the source's default config. It sets the fixed
	 * name "Auto01", 20 data keys, 20 extractor keys, the first prerun and violation mail
	 * templates, no automatic CKC creation and a new statistical config. Server and communication
	 * errors become IllegalStateException.
	 */
	private LDSConfig getSpcConfig(ISource source) {
		LDSConfig config = null;
		try {
			config = source.getLDSDefaultConfig();

		} catch (ServerException e) {
			throw new IllegalStateException("Received error from SPACE server: " + e.getMessage());
		} catch (CommunicationException e) {
			throw new IllegalStateException("Couldn't establish communication to SPACE. Error: " + e.getMessage());
		}
		config.setName("Auto01");
		config.setDescription("Automated tests");

		// Key numbers run from 1 to 20, while array indexes run from 0 to 19.
		DataKey[] keys = new DataKey[20];
		keys[0] = new DataKey(1, "WaferOrientation", "WaferOrientation");
		keys[1] = new DataKey(2, "Operator", "Operator ID");
		keys[2] = new DataKey(3, "Tester", "Equipment");
		keys[3] = new DataKey(4, "TestCell", "Test Cell");
		keys[4] = new DataKey(5, "Probecard", "probe card used for contactin");
		keys[5] = new DataKey(6, "x", "Column position of tested die");
		keys[6] = new DataKey(7, "y", "Row position of tested die");
		keys[7] = new DataKey(8, "Eliminated", "Number of eliminated site values");
		keys[8] = new DataKey(9, "DataFileName", "Original data file name");
		keys[9] = new DataKey(10, "LimitFileName", "Original limit file name");
		keys[10] = new DataKey(11, "LimitRevision", "Limit file name revision");
		keys[11] = new DataKey(12, "TestDispPct", "Wafer level disposition criteria");
		keys[12] = new DataKey(13, "DataReserve1", "VendorScribe");
		keys[13] = new DataKey(14, "DataReserve2", "LotSTTI");
		keys[14] = new DataKey(15, "DataReserve3", "SiViewJobID");
		keys[15] = new DataKey(16, "DataReserve4", "For future use");
		keys[16] = new DataKey(17, "DataReserve5", "For future use");
		keys[17] = new DataKey(18, "DataReserve6", "For future use");
		keys[18] = new DataKey(19, "DataReserve7", "For future use");
		keys[19] = new DataKey(20, "DataReserve8", "For future use");
		config.setDataKeys(keys);

		ExtractorKey[] keys2 = new ExtractorKey[20];
		keys2[0] = new ExtractorKey(1, "LotID", "Child lot number as in DIS file", "Y");
		keys2[1] = new ExtractorKey(2, "WaferID", "Inhouse scribe", "Y");
		keys2[2] = new ExtractorKey(3, "mLotId", "Mother lot ID to correlate with inline data", "Y");
		keys2[3] = new ExtractorKey(4, "Parameter2", "Char 36-115 of parameter name", "N");
		keys2[4] = new ExtractorKey(5, "Parameter3", "Char 116-195 of parameter name", "N");
		keys2[5] = new ExtractorKey(6, "Parameter4", "Char 196-255 of parameter name", "N");
		keys2[6] = new ExtractorKey(7, "SpecName", "Limit file name without trailing revision number", "N");
		keys2[7] = new ExtractorKey(8, "ProductID", "Specific product, CKC key", "N");
		keys2[8] = new ExtractorKey(9, "TechCode", "Technology", "N");
		keys2[9] = new ExtractorKey(10, "ProductGroup", "Product Group", "N");
		keys2[10] = new ExtractorKey(11, "StepName", "Test Step", "N");
		keys2[11] = new ExtractorKey(12, "InsersionName", "Classifies purpose of measurement", "N");
		keys2[12] = new ExtractorKey(13, "WetStep", "derived from mfg_step_name", "N");
		keys2[13] = new ExtractorKey(14, "SubLotTypeCat", "derived from sub lot type", "N");
		keys2[14] = new ExtractorKey(15, "SubLotType", "lot type, production, test, engineering", "N");
		keys2[15] = new ExtractorKey(16, "TestNumber", "Test number value for the parameter, taken from the limit.dis file", "N");
		keys2[16] = new ExtractorKey(17, "Reserve2", "For Future use", "N");
		keys2[17] = new ExtractorKey(18, "Reserve3", "For Future use", "N");
		keys2[18] = new ExtractorKey(19, "Reserve4", "For Future use", "N");
		keys2[19] = new ExtractorKey(20, "Reserve5", "For Future use", "N");
		config.setExtractorKeys(keys2);

		LDSPrerunConfig prerunConfig = config.getPrerunConfig();
		LDSSettingsConfig settingsConfig = config.getSettingsConfig();

		MailTemplate melTemplate = null;
		MailTemplate melTemplate1 = null;

		try {
			// Index 0 takes the first template of each list. An empty list throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			melTemplate = LDSConfig.getAllPrerunTemplates(99)[0];
			melTemplate1 = LDSConfig.getAllViolationTemplates(99)[0];

		} catch (CommunicationException e) {
			throw new IllegalStateException("Couldn't establish communication to SPACE. Error: " + e.getMessage());
		} catch (ServerException e) {
			throw new IllegalStateException("Received error from SPACE server: " + e.getMessage());
		}

		// Assigning mail template to the prerun mail
		prerunConfig.setTemplate(melTemplate);
		config.setPrerunConfig(prerunConfig);

		/*
		 * Assigning the violation template for the charts
		 */
		settingsConfig.setViolationTemplate(melTemplate1);

		/*
		 * CKCs are not created automatically for new products
		 */
		settingsConfig.setAutoCreateCkc(false);

		config.setSettingsConfig(settingsConfig);

		config.setStatisticalConfig(new StatisticalConfig());

		return config;
	}

	/**
	 * Loads property files through a local Helper, then creates a source, an LDS with id 1111
	 * built by getSpcConfig, and a template LDS folder. It then copies every SPC channel config
	 * from the template folder of the same name in an LDS of the first source.
	 */
	public void createETestLDS(String name) throws AFTException {
		try {
			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/gf.properties");
			helper.loadProperties("./resource/GlobalFoundries/etest.properties");
			SourceConfig sourceConfig = openSpaceConnection().getSourceDefaultConfig();
			sourceConfig.setName("Automation");
			sourceConfig.setDescription("Data Source for MTQA automated regression tests.");
			openSpaceConnection().createSource(sourceConfig);
			// As in createSILLDS, the new source is the last in server order.
			ISource src = openSpaceConnection().getAllSources()[openSpaceConnection().getAllSources().length - 1];
			// createLDS receives the config built from the new source.
			src.createLDS(1111, getSpcConfig(src));

			// The lookup name must match the name set in getSpcConfig, and the last source is
			// taken again as the new one.
			ILDS[] ldss = openSpaceConnection().getAllSources()[openSpaceConnection().getAllSources().length - 1].getAllLDSNamed("Auto01");
			ILDS lds = ldss[0];
			LDSFolderConfig lfc = lds.getLDSFolderDefaultConfig();
			lfc.setName("_TEMPLATE_LDSFOLDER");
			lds.createLDSFolder(lfc);

			ILDSFolder[] iFolder = lds.getAllLDSFoldersNamed("_TEMPLATE_LDSFOLDER");

			// The channels come from a fixed LDS of the first source, and each config is copied
			// with one createSPCChannel call.
			ILDS autolds = openSpaceConnection().getAllSources()[0].getAllLDSNamed("Fab8_ETest")[0];
			ILDSFolder[] iFolder1 = autolds.getAllLDSFoldersNamed("_TEMPLATE_LDSFOLDER");
			ISPCChannel[] polling = iFolder1[0].getAllSPCChannels();
			for (ISPCChannel poll : polling) {
				iFolder[0].createSPCChannel(poll.getConfig());
			}
		} catch (Exception e) {
			log.error("Exception occured while creating the ETEST LDS: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Creates a source and two LDSes, ids 1200 and 1201, named "Inline" and "Setup", each from
	 * getSpcConfigSIL applied to the first source. Each LDS gets a "_TEMPLATES" folder, filled
	 * with copies of the channel configs from the folder of that name in the same-named LDS of the
	 * first source.
	 */
	public void createSILLDS() throws AFTException {
		try {
			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/gf.properties");
			helper.loadProperties("./resource/GlobalFoundries/sil.properties");

			SourceConfig sourceConfig = openSpaceConnection().getSourceDefaultConfig();
			sourceConfig.setName("SIL_MTQA_Automation");
			sourceConfig.setDescription("Data Source for MTQA automated regression tests.");
			openSpaceConnection().createSource(sourceConfig);
			// The new source is taken as the last one in server order, as in createETestLDS.
			ISource src1 = openSpaceConnection().getAllSources()[openSpaceConnection().getAllSources().length - 1];
			src1.createLDS(1200, getSpcConfigSIL(openSpaceConnection().getAllSources()[0], "Inline"));

			ILDS[] ldss1 = openSpaceConnection().getAllSources()[openSpaceConnection().getAllSources().length - 1].getAllLDSNamed("Inline");
			ILDS lds1 = ldss1[0];
			LDSFolderConfig lfc1 = lds1.getLDSFolderDefaultConfig();
			lfc1.setName("_TEMPLATES");
			lds1.createLDSFolder(lfc1);

			ILDSFolder[] iFolder11 = lds1.getAllLDSFoldersNamed("_TEMPLATES");

			ILDS autolds1 = openSpaceConnection().getAllSources()[0].getAllLDSNamed("Inline")[0];
			ILDSFolder[] iFolder12 = autolds1.getAllLDSFoldersNamed("_TEMPLATES");
			ISPCChannel[] polling1 = iFolder12[0].getAllSPCChannels();
			for (ISPCChannel poll1 : polling1) {
				iFolder11[0].createSPCChannel(poll1.getConfig());
			}

			src1.createLDS(1201, getSpcConfigSIL(openSpaceConnection().getAllSources()[0], "Setup"));

			ILDS[] ldss2 = openSpaceConnection().getAllSources()[openSpaceConnection().getAllSources().length - 1].getAllLDSNamed("Setup");
			ILDS lds2 = ldss2[0];
			LDSFolderConfig lfc2 = lds2.getLDSFolderDefaultConfig();
			lfc2.setName("_TEMPLATES");
			lds2.createLDSFolder(lfc2);

			ILDSFolder[] iFolder21 = lds2.getAllLDSFoldersNamed("_TEMPLATES");

			ILDS autolds2 = openSpaceConnection().getAllSources()[0].getAllLDSNamed("Setup")[0];
			ILDSFolder[] iFolder22 = autolds2.getAllLDSFoldersNamed("_TEMPLATES");
			ISPCChannel[] polling2 = iFolder22[0].getAllSPCChannels();
			for (ISPCChannel poll2 : polling2) {
				iFolder21[0].createSPCChannel(poll2.getConfig());
			}
		} catch (Exception e) {
			log.error("Exception occured while creating the ETEST LDS: " + e.getMessage());
			throw new AFTException(e);
		}
	}
	
	
	/**
	 * Sets corrective action attributes in one event folder from a properties file. Each key names
	 * a corrective action in the folder, and its value lists the attributes separated by newlines,
	 * written in the file as the \n escape that Properties.load turns into a line break. An empty
	 * value clears the attributes.
	 */
	public void assignCAAttributes(String eventFolderName, String fileName) throws AFTException {
		
		FileReader reader = null;
		log.info("assignCAAttributes- parameters are::: event folder name: "+eventFolderName+" and attributes file path: "+fileName);
		try{	
		IEventFolder[] ief = openSpaceConnection().getAllEventFolders();
		Properties properties=new Properties();
		final File file=new File(fileName);
		reader = new FileReader(file);
	    properties.load(reader);
			  	
	    // Only the first folder with the name is processed. If no folder matches, nothing changes
	    // and no error is raised.
	    for(IEventFolder fldr: ief){
	    	if(fldr.getConfig().getName().trim().equalsIgnoreCase(eventFolderName.trim())){
	    		log.info(eventFolderName+" - event folder name exists in the space");
	    		
	    		for (Iterator iter = properties.keySet().iterator(); iter.hasNext();) {
	    			boolean match = false;
	                String ca = (String) iter.next();
	                
	                ICorrectiveAction[] corrAct = fldr.getAllCorrectiveActions();
	                for (ICorrectiveAction corAc : corrAct) {
						if(corAc.getConfig().getName().equalsIgnoreCase(ca)){
							match = true;
							log.info(ca+" - corrective action exists in the "+eventFolderName+" folder");
							CorrectiveActionConfig cc = corAc.getConfig();
							if(!properties.getProperty(ca).isEmpty())
								cc.setAttributes(properties.getProperty(ca).split("\n"));
							else
								cc.setAttributes(null);
							corAc.setConfig(cc);
							break;
						}
					}
	                   
	                // An unknown key stops the run, but actions already updated keep their new
	                // attributes. Every failure is rethrown as AFTException carrying only the
	                // message text.
	                if(!match){
	                	log.error(ca+" corrective action not exists in the space of event folder "+eventFolderName);
	                	throw new AFTException(ca+" is not a corrective action.");
	                }
	                	
	                
	            }
	    		break;
	    		}
	         }
	    
		}catch(Exception e){
			throw new AFTException("Unable to modify the corrective action attributes. Exception is: "+e.getMessage());
		}finally{
			// The reader is closed whether or not loading or updating failed.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				log.error("Exception occured while closing the file"+e.getMessage());
			}
		}
	    

	}
	
	
	/**
	 * Builds an LDS config from the first LDS of the given source and gives it the new name. It
	 * takes the source's default visual chart config and sets the calculated-parameter template to
	 * the current violation template.
	 */
	private LDSConfig getSpcConfigSIL(ISource source, String name) throws ServerException,
			CommunicationException {
		LDSConfig config = null;
		ILDS lds = null;
		try {
			// Index 0 requires the source to have at least one LDS.
			lds = source.getAllLDSes()[0];
			config = lds.getConfig();
		} catch (ServerException e) {
			throw new IllegalStateException("Received error from SPACE server: "
					+ e.getMessage());
		} catch (CommunicationException e) {
			throw new IllegalStateException(
					"Couldn't establish communication to SPACE. Error: "
							+ e.getMessage());
		}
		config.setName(name);
		config.setDescription("Automated tests");

		config.setVisualChartConfig(source.getLDSDefaultConfig().getVisualChartConfig());
		LDSSettingsConfig settingsConfig = config.getSettingsConfig();
		settingsConfig.setCalcParamTemplate(settingsConfig.getViolationTemplate());
		config.setSettingsConfig(settingsConfig);
		
		return config;
	}
	
	
	/**
	 * Manual check: loads properties, lets the constructor download the properties file, then
	 * opens and closes a session. Errors are only logged.
	 */
	public static void main(String args[]){
		try{
			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/etest.properties");
			Space space = new Space();
			try {
				helper.openConnection();	
				space.openSpaceConnection();
			}finally{
				space.closeSpaceConn();
			}	
		}
		catch(Exception e){
			log.error(e.getMessage());
		}
	}
	
	/**
	 * Parse target for customer field data types and sample reference names. Inputs have spaces
	 * removed and are upper-cased before valueOf, and DEFAULT is the fallback when parsing fails.
	 */
	private enum SPACE{ 
		DOUBLE,
		EXTERNALCOMMENT,
		INT,
		INTERNALCOMMENT,
		MAX,
		MEAN,
		MIN,
		MEDIAN,
		MAXVALUE,
		MEANVALUE,
		MINVALUE,
		MEDIANVALUE,
		CKCMEANUCL,
		CKCMEANCENTER,
		CKCMEANLCL,
		CKCRAWUCL,
		CKCRAWCENTER,
		CKCRAWLCL,
		SIGMAVALUE,
		SAMPLESIZE,
		UPPERSPEC,
		SPECTARGET,
		LOWERSPEC,
		RAWVALUE,
		CKCVIOLATIONTEXTS,
		VIOLATIONTEXT,
		CKCVIOLATIONCOMMENT,
		VIOLATIONCOMMENT,
		DEFAULT
	}
	

}
