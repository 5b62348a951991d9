/*
 * Fills text templates by replacing markers with values from properties files. getAllProperties
 * turns a properties file into a trimmed map. Each updateTemplateFile overload uses such a map,
 * sets any REPORTINGTIMESTAMP entry to the current UTC time from genRptTS, and replaces each
 * marker (the annotation string on both sides of the upper-cased key) before writing the result.
 * updateFolderTemplateFiles walks a source folder named in a config file and hands each matching
 * file to the five-argument overload. The one- and two-argument overloads take their values from
 * the file named by the template_runtime_properties_path property.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtility {
	
	private static Logger log = LoggerFactory.getLogger(FileUtility.class);
	
	/**
	 * Loads a properties file into a new map, trimming keys and values. For example, the line
	 * "user = abc  " maps user to abc, where Properties.load alone would keep the trailing spaces.
	 * Any failure, including a missing file, is rethrown as AFTException wrapping the cause.
	 */
	public Map<String, String> getAllProperties(String filePath) throws AFTException {
		FileInputStream fis = null;
		Map<String, String> configData = new HashMap<>();
		try {
			Properties prop = new Properties();
			fis = new FileInputStream(new File(filePath));
			log.info("Loading properties from " + filePath +"...");
			prop.load(fis);
			log.info("Properties are loaded successfully");
			Enumeration<?> enuVal = prop.keys();
			while (enuVal.hasMoreElements()) {
				String key = (String) enuVal.nextElement();
				String value = (String) prop.get(key);
				configData.put(key.trim(), value.trim());
			}
		} catch (Exception e) {
			log.error("Exception occured while loading the property file: " + e.getMessage());
			throw new AFTException(e);
		} finally {
			try {
				// If the file cannot be opened, fis is null and the original error stands.
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				log.error("Exception occured while loading the property file: " + e.getMessage());
				throw new AFTException(e);
			}
		}
		return configData;
	}
	
	/**
	 * Builds an ISO-8601-style UTC time with a "Z" suffix; example 2024-03-05T09:07:04.045Z.
	 */
	public String genRptTS() 
	{

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(new Date());
		// Calendar months start at 0, so March gives 2 and is shown as 03.
		String month = Integer.toString((calendar.get(Calendar.MONTH) + 1));
		String monthString;
		if (month.length() == 1) {
			monthString = "0" + month;
		} else {
			monthString = "" + month;
		}
		String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		String dayString;
		if (day.length() == 1) {
			dayString = "0" + calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			dayString = "" + calendar.get(Calendar.DAY_OF_MONTH);
		}
		String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String hourString;
		if (hour.length() == 1) {
			hourString = "0" + calendar.get(Calendar.HOUR_OF_DAY);
		} else {
			hourString = "" + calendar.get(Calendar.HOUR_OF_DAY);
		}
		String minute = Integer.toString(calendar.get(Calendar.MINUTE));
		String minuteString;
		if (minute.length() == 1) {
			minuteString = "0" + calendar.get(Calendar.MINUTE);
		} else {
			minuteString = "" + calendar.get(Calendar.MINUTE);
		}
		String second = Integer.toString(calendar.get(Calendar.SECOND));
		String secondString;
		if (second.length() == 1) {
			secondString = "0" + calendar.get(Calendar.SECOND);
		} else {
			secondString = "" + calendar.get(Calendar.SECOND);
		}
		String millSecond = Integer.toString(calendar.get(Calendar.MILLISECOND));
		String millSecondString;
		// Milliseconds are padded to three digits: 7 becomes 007 and 45 becomes 045.
		if (millSecond.length() == 1) {
			millSecondString = "00" + millSecond;
		} else if (millSecond.length() == 2) {
			millSecondString = "0" + millSecond;
		} else {
			millSecondString = "" + millSecond;
		}
		String millTime = calendar.get(Calendar.YEAR) + "-" + monthString + "-" + dayString + "T" + hourString + ":"
				+ minuteString + ":" + secondString + "." + millSecondString + "Z";
		return millTime;
	}
	
	/**
	 * Reads sourcePath, templatePropertiesFilePath and removableFileString from the config file.
	 * Each matching file is rendered beside its source under its name without the fragment: with
	 * fragment _TEMPLATE, sub/job_TEMPLATE.xml produces sub/job.xml. A sourcePath that is not a
	 * folder throws AFTException; per-file problems are only logged.
	 */
	public void updateFolderTemplateFiles(String templateConfigFilePath) throws AFTException 
	{
		Map<String, String> mapConfigData = getAllProperties(templateConfigFilePath);
		String sourcePath = mapConfigData.get("sourcePath");
		String templateRuntimePropPath = mapConfigData.get("templatePropertiesFilePath");
		String removeStr = mapConfigData.get("removableFileString");

		Map<String, String> templateMap = getAllProperties(templateRuntimePropPath);
		String annotationStr = templateMap.get("templateReplaceAnnotation");
		// The annotation entry itself is not a template value.
		templateMap.remove("templateReplaceAnnotation");
		File FolderTxt = new File(sourcePath);
		File[] listofFiles;
		File listOfItems[];

		log.info("Verifying for the files in: "+FolderTxt.getAbsolutePath());
		listofFiles = FolderTxt.listFiles();
		// Only files one directory level below sourcePath are processed. listFiles returns null
		// for a missing path.
		if (null == listofFiles) {
			throw new AFTException(FolderTxt.getAbsolutePath() + " is not a folder");
		}
		for (File FileTxt : listofFiles) {
			if (FileTxt.isDirectory()) {
				listOfItems = FileTxt.listFiles();
				for (File files : listOfItems) {
					// A name matches if it contains the fragment anywhere. The output name drops
					// the fragment at every place it occurs.
					if (files.getName().contains(removeStr)) {
						try {
							if (updateTemplateFile(templateMap, files.getPath(), files.getParent(),
									files.getName().replace(removeStr, ""), annotationStr)) {
								log.info("updateFolderTemplateFiles: " + files.getParent() + "/"
										+ files.getName().replace(removeStr, "") + " updated successfully");
							} else {
								log.error("updateFolderTemplateFiles: " + files.getParent() + "/"
										+ files.getName().replace(removeStr, "") + " not updated");
							}
						} catch (Exception e) {
							// A failure on one file is logged, and the loop goes on with the next.
							log.error("updateFolderTemplateFiles: " + sourcePath + "/" + files.getName()
									+ " not updated. Exception is: " + e.getMessage());
							log.info(e.getMessage());
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Renders one template into TargetFilePath/templateFileName and returns false instead of
	 * throwing on any failure. The REPORTINGTIMESTAMP entry is overwritten in the caller's map, so
	 * each file rendered from the same map gets a fresh time.
	 */
	public boolean updateTemplateFile(Map<String, String> templateMap, String sourcefilePath, String TargetFilePath,
			String templateFileName, String annotationStr) {
		boolean status = true;
		
		String content="";
		try {
			
			
			if(templateMap.containsKey("REPORTINGTIMESTAMP"))
			{
				templateMap.put("REPORTINGTIMESTAMP",genRptTS());
			}
			// An empty or EMPTY name falls back to the source file's own name. With the source's
			// folder as target, the source is then rewritten in place.
			if(templateFileName.isEmpty() || "EMPTY".equalsIgnoreCase(templateFileName.trim())) {
				templateFileName = new File(sourcefilePath).getName();
			}
			String replaceVal = "";
			Set<String> setvalue = templateMap.keySet();
			content=FileUtils.readFileToString(new File(sourcefilePath),Constants.UTF_8);
			for (String key : setvalue) {
				// Keys are upper-cased, so with annotation @@ the key host matches only @@HOST@@
				// in the text.
				replaceVal = annotationStr + key.trim().toUpperCase() + annotationStr;
				// The marker and the value are taken literally.
				content = content.replace(replaceVal, templateMap.get(key));
			}
			// FileWriter uses the platform default charset, although the template was read as
			// UTF-8.
			BufferedWriter writer = new BufferedWriter(new FileWriter(TargetFilePath+"/"+templateFileName));
			writer.write(content);
			writer.close();

		} catch (Exception e) { 
			log.error("Exception occured while closing stream" + e.getMessage());
			log.info(e.getMessage());
			// Any failure is logged and shows to the caller only as the false return.
			status = false;
		}
		return status;
	}
	
	public boolean updateTemplateFile(String filePath)
	{
		boolean status=true;
		try
		{
			Map<String, String> templateMap = getAllProperties(ReadPropertyFiles.getInstance().getProperty("template_runtime_properties_path"));
			String annotationStr = templateMap.get("templateReplaceAnnotation");
			if(templateMap.containsKey("REPORTINGTIMESTAMP"))
			{
				templateMap.put("REPORTINGTIMESTAMP",genRptTS());
			}
			String replaceVal = "";
			Set<String> setvalue = templateMap.keySet();
			String content="";
			content=FileUtils.readFileToString(new File(filePath),Constants.UTF_8);
			for (String key : setvalue) {
				replaceVal = annotationStr + key.trim().toUpperCase() + annotationStr;
				content = content.replace(replaceVal, templateMap.get(key));
			}
			
			BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
			writer.write(content);
			writer.close();
		}
		catch(Exception e)
		{
			log.error("Excetion occured while closing the stream"+e.getMessage());
			log.info(e.getMessage());
			status=false;
		}
		return status;
	}
	
	/**
	 * Fills templateFilePath into targetFilePath. A directory target receives a file of the
	 * template's name: template /t/a.xml with target /out gives /out/a.xml. Any other target is
	 * taken as the output file path.
	 */
	public boolean updateTemplateFile(String templateFilePath,String targetFilePath)
	{
		boolean status=true;
		
		try
		{
			
			File templateFileObject=new File(templateFilePath);
			if(new File(targetFilePath).isDirectory())
			targetFilePath+="/"+templateFileObject.getName();
			Map<String, String> templateMap = getAllProperties(ReadPropertyFiles.getInstance().getProperty("template_runtime_properties_path"));
			String annotationStr = templateMap.get("templateReplaceAnnotation");
			if(templateMap.containsKey("REPORTINGTIMESTAMP"))
			{
				templateMap.put("REPORTINGTIMESTAMP",genRptTS());
			}
			String replaceVal = "";
			Set<String> setvalue = templateMap.keySet();
			String content="";
			content=FileUtils.readFileToString(new File(templateFilePath),Constants.UTF_8);
			for (String key : setvalue) {
				replaceVal = annotationStr + key.trim().toUpperCase() + annotationStr;
				content = content.replace(replaceVal, templateMap.get(key));
			}
			BufferedWriter writer = new BufferedWriter(new FileWriter(targetFilePath));
			writer.write(content);
			writer.close();
		}
		catch(Exception e)
		{
			log.error("Exception occured while trying to close the stream"+e.getMessage());
			log.info(e.getMessage());
			status=false;
		}
		return status;
	}

	/**
	 * Runs the folder update with ./config/Template.config, relative to the working directory. Any
	 * failure is logged instead of ending the program with an error.
	 */
	public static void main(String[] args) {
		FileUtility obj;
		try {
			obj = new FileUtility();
			obj.updateFolderTemplateFiles("./config/Template.config");
		} catch (Exception e) {
			log.error("Exception occured "+e.getMessage());
			log.info(e.getMessage());
		}
	}
}
