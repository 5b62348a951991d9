package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.Constants;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JCal extends Helper {

	private transient ReadPropertyFiles rp = ReadPropertyFiles.getInstance();
	private static Logger log = LoggerFactory.getLogger(JCal.class);

	/**
	 * This function is used to update the JCAL program with the formula.
	 * 
	 * @param inputFormula
	 * @throws AFTException
	 */
	public void updateFormula(String inputFormula) throws AFTException {
		log.info("JCAL -updateFormula" + inputFormula);
		// Uses the template and input file paths taken from the configuration properties.
		updateFormula(rp.getProperty("JcalScourceTemplate"), rp.getProperty("JcalDefaultInputFile"), inputFormula);
	}

	/**
	 * This function is used to update the JCAL program with the formula.
	 * 
	 * @param jcalCfgPath
	 * @param jcalInputFile
	 * @param inputFormula
	 * @throws AFTException
	 */
	public void updateFormula(String jcalCfgPath, String jcalInputFile, String inputFormula) throws AFTException {
		FileWriter fw = null;
		BufferedReader br = null;
		InputStreamReader inputStreamReader = null;
		FileInputStream fileInputStream = null;
		try {
			log.info(jcalCfgPath);
			log.info(jcalInputFile);
			fileInputStream = new FileInputStream(jcalCfgPath);
			inputStreamReader = new InputStreamReader(fileInputStream);
			br = new BufferedReader(inputStreamReader);
			File file = new File(jcalInputFile);
			fw = new FileWriter(file);
			String line = null;
			while ((line = br.readLine()) != null) {
				// The formula is taken literally. Every line of output ends with "\n".
				line = line.replace("<FORMULA>", inputFormula.trim()) + "\n";
				fw.append(line);
			}
		} catch (Exception e) {
			log.error("Exception occred while updating the forumula: " + e.getMessage());
			throw new AFTException(e);
		} finally {
			try {
				// If opening failed, the streams not yet opened are null and are skipped.
				if (fw != null) {
					fw.close();
				}
				if (br != null) {
					br.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (Exception e) {
				log.error("Exception occred while updating the forumula: " + e.getMessage());
				throw new AFTException(e);

			}

		}
	}

	/**
	 * This function is used to trigger the jcal program
	 * 
	 * @throws AFTException
	 */
	public void runJCAL() throws AFTException {
		// The "cd" and the run command are joined with ";", so the run command executes inside
		// Jcalpath only when runCommand passes the string to a shell.
		String command = "cd " + rp.getProperty("Jcalpath") + ";" + rp.getProperty("JcalRunCommand");
		runCommand(command);
	}

	/**
	 * This function is used to update the input file to the JCAL
	 * 
	 * @throws AFTException
	 */
	public void uploadTestFile() throws AFTException {
		// Copies the configured default input file into the configured JCal input location.
		copyFile(rp.getProperty("JcalDefaultInputFile"), rp.getProperty("JCalInputFilePath"));
	}

	/**
	 * This function is used to update the input file to the JCAL
	 * 
	 * @param jcalCfgPath
	 * @param jCalInputFilePath
	 * @throws AFTException
	 */
	public void uploadTestFile(String jcalCfgPath, String jCalInputFilePath) throws AFTException {
		copyFile(jcalCfgPath, jCalInputFilePath);
	}

	/**
	 * This function is used to take the JCAL log backup
	 * 
	 * @param testCaseFolderName
	 * @throws AFTException
	 */
	public void takeLogBackup(String testCaseFolderName) throws AFTException {
		getFile(rp.getProperty(Constants.SCENARIO_LOG_BACKUP_FOLDER_PATH), testCaseFolderName + "_Backup_Log.txt",
				rp.getProperty("JCalLogPath"));
		ReportGenerator.getInstance().reportResult("Log Backup", "JCAL log file backup", "",
				"App Log backup for Scenario-" + testCaseFolderName + ": " + rp.getProperty(Constants.SCENARIO_LOG_BACKUP_FOLDER_PATH) + "/"
						+ testCaseFolderName + "_Backup_Log.txt", "PASS",
				rp.getProperty(Constants.SCENARIO_LOG_BACKUP_FOLDER_PATH) + "/" + testCaseFolderName + "_Backup_Log.txt");
	}

	/**
	 * This function is used to get the file count for any incoming input
	 * 
	 * @param parameterType
	 * @return
	 * @throws AFTException
	 * @throws IOException
	 */
	public String getFileCount(String parameterType) throws AFTException, IOException {
		// The parameter is wrapped in double quotes but not escaped, so a value that contains a
		// quote breaks the command.
		String cmd = Constants.JCAL_JAVA + " \"" + Constants.GET_JCAL_FILECOUNT + "\" \"" + parameterType + "\"";
		log.info("Command to get the file count from JCal properties: " + cmd);
		String fileCount = executeJavaProgram(cmd).trim();

		// A count of "0" is treated as a configuration error. Any other output, including text
		// that is not a number, is returned as it is.
		if ("0".equals(fileCount))
			throw new AFTException("File is not configured properly....!");

		return fileCount;
	}

}
