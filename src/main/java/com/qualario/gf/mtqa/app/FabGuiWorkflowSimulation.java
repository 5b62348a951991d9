package com.qualario.gf.mtqa.app;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FabGuiWorkflowSimulation {

	/**
	 * This function is used to read the process instance id JSON response that is
	 * stored in local machine
	 * 
	 * @param jsonFileName
	 * @return
	 */
	public String readProcessInstanceId(String jsonFileName) {
		// The file name is appended straight after the "WARP_Response" prefix, with no separator
		// added.
		File f = new File("./testReports/jsondata/WARP_Response" + jsonFileName);
		String responseString = "";
		try {
			responseString = FileUtils.readFileToString(f);
		} catch (IOException e) {
			// A read failure is only printed, and the method returns "".
			e.printStackTrace();

		}
		return responseString;
	}

	/**
	 * This function is used to read the task id from the JSON file.The JSON file is
	 * stored in local machine
	 * 
	 * @param jsonFileName
	 * @return
	 */
	public String readTaskId(String jsonFileName) {
		File f = new File("./testReports/jsondata/WARP_Response" + jsonFileName);
		String actualTaskId = "";
		String responseString = "";
		try {
			responseString = FileUtils.readFileToString(f);
			// The task id is taken as the fixed character range 27 to 32, so the response layout
			// must put it there. A shorter file throws StringIndexOutOfBoundsException, which the
			// IOException handler does not catch.
			actualTaskId = responseString.substring(27, 33);
		} catch (IOException e) {
			e.printStackTrace();

		}
		return actualTaskId;
	}

	/**
	 * This function is used to check the expected TaskId exist in the json file or
	 * not
	 * 
	 * @return
	 */
	public boolean checktaskIdExistinParticipation(String expectedTaskId, String jsonFileName) {
		File f = new File("./testReports/jsondata/WARP_Response" + jsonFileName);
		boolean isTaskinParticipations = false;
		String actualString = "";
		try {
			actualString = FileUtils.readFileToString(f);
			// This is a plain substring match, so an id that is a prefix of a longer id also
			// counts as present.
			if (actualString.contains(expectedTaskId)) {
				isTaskinParticipations = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return isTaskinParticipations;

	}

	/**
	 * This function is used to check the substring is available in the given
	 * String or not
	 * 
	 * @param actualString
	 * @param expectedString
	 * @return
	 */
	public boolean stringCompare(String actualString, String expectedString) {
		return actualString.contains(expectedString);
	}
}
