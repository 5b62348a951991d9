/*
 * Checks a multi-line approval history against an expected newline-separated list of department
 * names, and keeps the departments still needing approval for later iteration. verifyDepts and
 * verifyDepartments both remove each matched department from a working copy of the expected list,
 * flag unknown or reason-less entries, and fill the shared data list with "ModuleApprove [name]"
 * entries. hasNext, getNext, reset, clear and the size and join methods then read that list
 * through the dataCount cursor. compareTwoFiles is a separate static line-by-line file comparison
 * with optional text substitutions.
 */
package com.qualario.gf.mtqa.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EMS {
	protected static Logger log = LoggerFactory.getLogger(EMS.class);
	/**
	 * Filled by the last verify call with one "ModuleApprove [name]" entry per matched line not
	 * marked "Auto Approved"; null until a verify method or clear() assigns it.
	 */
	transient List<String> data = null;
	/**
	 * Read cursor into data for hasNext/getNext; the verify methods leave it unchanged, so reset()
	 * or clear() restarts iteration.
	 */
	transient int dataCount = 0;

	/**
	 * This function used to retrieve the all department by given department list
	 * 
	 * @param deptList
	 * @return
	 */
	private List<String> getDepts(String deptList) {
		log.info("Executing getDepts with the parameter:" + deptList);
		List<String> dept = new ArrayList<String>();
		// Entries are neither trimmed nor deduplicated, so each must equal a history token
		// exactly; an empty input yields a list holding one empty string.
		String depts[] = deptList.split("\n");
		for (String de : depts) {
			dept.add(de);
		}
		return dept;
	}
	
	public boolean verifyReasonLength(String history,String reason){
		log.info("Verifying the reason:"+history);
		// Spaces are removed first, so only non-space text after reason counts: "Approvalgroup: X,
		// reason: Auto Approved." becomes "...reason:AutoApproved." and gives true, while a line
		// ending in "reason:" gives false.
		String tmpHistory = history.replace(" ","");
		// indexOf plus length is the index just past the first match; the verify methods check
		// contains(reason) before calling.
		int lastIdxReason = tmpHistory.indexOf(reason)+reason.length();
		if(tmpHistory.length() >lastIdxReason){
			log.info("After reason: the message is available");
			return true;			
		}
		log.warn("After reason: the message is not available");
		return false;
	}
	
	@Deprecated
	public boolean verifyDepts(String deptList, String deptIdentifier,String history,String reason) {
		log.info("Verifying all departments in the prehistory page");
		boolean isAllDeptPresent = true;
		boolean first = true;
		List<String> dept = getDepts(deptList);
		data = new ArrayList<String>();
		String his[] = history.split("\n");
		for (String h : his) {
			// Reset per line so only the first space-separated token containing deptIdentifier is
			// taken; in "Approvalgroup: MODULEMFG-ETC, reason: Approvalgroup: MODULEMFG-ETC, Auto
			// Approved." the second occurrence is ignored.
			first = true;
			if (h.contains(deptIdentifier)) {
				if(h.contains(reason) && verifyReasonLength(h, reason)){
					String strs[] = h.split(" ");
					for (String str : strs) {
						if (first) {
							if (str.contains(deptIdentifier)) {
								// Strips the trailing comma, so "MODULELIT," becomes "MODULELIT".
								String token = str.replace(",", "").trim();
								first = false;
								// remove drops one occurrence, so a department appearing on two
								// history lines fails on the second unless it is listed twice in
								// deptList.
								if(dept.contains(token)){
									dept.remove(token);
								}else{
									log.warn(token+" department not mentioned in the test data");
									isAllDeptPresent = false;
								}
								// Auto-approved departments still count as found but are not
								// queued in data.
								if(!h.contains("Auto Approved")){
									data.add("ModuleApprove [" + token + "]");			
								}else{
									log.warn(h+" is already auto aprroved.");
								}						
							}
						}
					}
				}else{
					// The line names a department but lacks reason text, so the result becomes
					// false while scanning continues.
					log.info(h+" may not contain the reason: or may not contain the reason description");
					isAllDeptPresent = false;
				}
			}
		}
		// Any name left here never appeared in the history, which fails regardless of
		// isAllDeptPresent.
		if (!dept.isEmpty()) {
			log.info("All depts infromation not available in the history. Those are::");
			for (String d : dept) {
				log.info(d);
			}
			return false;
		} else {
			if (isAllDeptPresent) {
				log.info("Finally considred depts are: ");
				for (String d : data) {
					log.info(d);
				}
			}
		}
		return isAllDeptPresent;
	}

	/**
	 * This functions used to verify all depts in the hist page correctly whether all data are available in the excel sheet or not
	 * @param deptList
	 * @param deptIdentifier
	 * @param history
	 * @return
	 */
	public boolean verifyDepartments(String deptList, String deptIdentifier, String history, String reason) {
		log.info("Verifying all departments in the prehistory page");
		boolean isAllDeptPresent = true;
		boolean first = true;
		List<String> dept = getDepts(deptList);
		data = new ArrayList<String>();
		String his[] = history.split("\n");
		for (String h : his) {
			first = true;
			if (h.contains(deptIdentifier)) {
				// Unlike verifyDepts, a line must also contain "Approvalgroup" or "AutoApproved
				// Groups"; other lines with the identifier are skipped without affecting the
				// result.
				if (h.contains("Approvalgroup")) {
					if (h.contains(reason) && verifyReasonLength(h, reason)) {
						String strs[] = h.split(" ");
						for (String str : strs) {
							if (first) {
								if (str.contains(deptIdentifier)) {
									String token = str.replace(",", "").trim();
									first = false;
									if (dept.contains(token)) {
										dept.remove(token);
									} else {
										log.warn(token + " department not mentioned in the test data");
										isAllDeptPresent = false;
									}
									if (!h.contains("Auto Approved")) {
										data.add("ModuleApprove [" + token + "]");
									} else {
										log.warn(h + " is already auto aprroved.");
									}
								}
							}
						}
					} else {
						log.info(h + " may not contain the reason: or may not contain the reason description");
						isAllDeptPresent = false;
					}
				} else if (h.contains("AutoApproved Groups")) {
					// Every comma-separated field holding the identifier is consumed, not only the
					// first, and none is queued in data; the whole trimmed field is the token, so
					// it matches only when the field holds just the name.
					String strs[] = h.split(",");
					for (String str : strs) {
						if (str.contains(deptIdentifier)) {
							String token = str.replace(",", "").trim();
							if (dept.contains(token)) {
								dept.remove(token);
							} else {
								log.warn(token + " department not mentioned in the test data");
								isAllDeptPresent = false;
							}

						}
					}
				}
			}
		}
		if (!dept.isEmpty()) {
			log.info("All depts infromation not available in the history. Those are::");
			for (String d : dept) {
				log.info(d);
			}
			return false;
		} else {
			if (isAllDeptPresent) {
				log.info("Finally considred depts are: ");
				for (String d : data) {
					log.info(d);
				}
			}
		}
		return isAllDeptPresent;
	}

	/**
	 * This function used to check whether we have next department or not
	 * @return
	 */
	public boolean hasNext() {
		log.info("Executing hasNext()");
		// Requires data to have been assigned by a verify call or clear().
		return data.size() > dataCount;
	}

	/**
	 * This function used to get the next department from the list
	 * @return
	 */
	public String getNext() {
		log.info("Executing getNext()");
		// Call only while hasNext() is true; past the end List.get throws
		// IndexOutOfBoundsException.
		String value = data.get(dataCount);
		dataCount++;
		return value;
	}

	/**
	 * This function used to reset the count
	 */
	public void reset() {
		log.info("Executing reset()");
		dataCount = 0;
	}

	/**
	 * This function used to remove the all department detail from the list
	 */
	public void clear() {
		log.info("Executing clear()");
		// Assigning an empty list makes hasNext() return false until a verify call fills it again.
		data = new ArrayList<String>();
		dataCount = 0;
	}
	
	/**
	 * To retrieve the ApprovalPD size
	 * @return
	 */
	public int getApprovalPDSize(){
		return data.size();
	}
	
	/**
	 * This function used to return all the ApprovalRequired PD detail which was one
	 * retrieved after the verifyDepts call
	 * @return (String)
	 */
	public String getAllApprovalRequiredPD(){
		String tmpTxt = "";
		for(String txt:data){
			tmpTxt = tmpTxt+"\n"+txt;
		}
		// Each entry is prefixed with "\n" and the first one is then dropped: [A, B] gives
		// "\nA\nB" and then "A\nB"; an empty list gives "".
		return tmpTxt.replaceFirst("\n","").trim();
	}
	
	/**
	 * This Function used to compare two files from starting to end with the key paires given as separated with \n with <key>=expected value but NOT <key>==&gt;expected value
	 * @param actualFilePath
	 * @param expectedFilePath
	 * @param keyPairs - <key>="expected value" <key>=expected value should be separate by '\n'
	 * @return
	 */
	public static boolean compareTwoFiles(String actualFilePath, String expectedFilePath,String keyPairs){
		FileReader sourceFReader=null;
		FileReader destFReader=null;
		BufferedReader sourceBufferReader=null;
		BufferedReader destBufferReader=null;
		String sourceLine;
		String destLine;
		boolean noErrors = true;
		int counter=1;
		try {
			sourceFReader = new FileReader(new File(actualFilePath));
			destFReader = new FileReader(new File(expectedFilePath));
			sourceBufferReader = new BufferedReader(sourceFReader);
			destBufferReader = new BufferedReader(destFReader);
			String strs[] = keyPairs.split("\n");
			// The comparison stops at the end of the shorter file; lines left over in either file
			// fail it after the loop.
			while (((sourceLine = sourceBufferReader.readLine()) != null) && ((destLine = destBufferReader.readLine()) != null)) {
				// With blank keyPairs no substitution happens and lines are compared as read,
				// ignoring case.
				if (!keyPairs.trim().isEmpty()) {
					for (String str : strs) {
						// The text before "=" is replaced literally, at every occurrence, by the
						// text after it in each actual line before comparing; quotes around the
						// value stay part of it, and anything after a second "=" is dropped.
						String strK[] = str.split("=");
						if (str.contains("=")) {
							// A pair such as "key=" splits into one element, so strK[1] throws and
							// the catch returns false.
							sourceLine = sourceLine.replace(strK[0], strK[1]);
						} else {
							// A pair without "=" makes the else branch below stop the loop, and
							// the method returns false.
							noErrors =false;
							log.warn("Invalid Key pair and key-pair should be like <KeyName>=\"value\"");
						}
					}
				}
				if(noErrors){					
					if (!sourceLine.equalsIgnoreCase(destLine)) {
						log.info("Found different Content in...");
						log.info(actualFilePath+"\n:info: Line Number: "+counter+":"+sourceLine);
						log.info(expectedFilePath+"\n:info: Line Number: "+counter+":"+destLine+"\n");
						noErrors=false;
						break;
					}
					// counter is the 1-based line number shown in the mismatch log.
					counter++;
				}else{
					break;
				}
			}
			// The && in the loop skips reading dest once source returns null, so a non-null
			// sourceLine means dest ended first; otherwise dest is probed for one more line.
			if (noErrors && (sourceLine != null || destBufferReader.readLine() != null)) {
				log.info(actualFilePath+" and \n"+expectedFilePath+" \nhave a different number of lines");
				noErrors=false;
			}
			if(noErrors){
				log.info(actualFilePath+" and \n"+expectedFilePath+" \nboth files have same content");
				
			}
		} catch (Exception e) {
			// Missing files, read errors and malformed pairs all end here with false.
			noErrors =false;
			log.info("Invalid Key pair and key-pair should be like <KeyName>=\"value\""+e.getMessage());
			
		} finally {
			// Closes all four readers whether or not an exception occurred, skipping nulls and
			// ignoring close errors.
			IOUtils.closeQuietly(sourceFReader, destFReader, sourceBufferReader, destBufferReader);
		}
		return noErrors;
	}
	
	/**
	 * Runs verifyDepts once on a fixed department list and history with "MODULE" and "reason:",
	 * and logs the boolean result.
	 */
	public static void main(String[] args) {
		EMS ems = new EMS();
		log.info(""+ems.verifyDepts("MODULEMFG-ETC\nMODULELIT\nMODULEINT\nMODULEMFG-DIF\nMODULEMFG-LIT\nMODULECMP\nMODULEAUT\nMODULEETC\nMODULEMFG-MTR\nMODULEMFG-TST\nMODULETST\nMODULEDIF\nMODULEMFG-CFM\nMODULECFM\nMODULEMFG-CMP\nMODULEINT-Q28LP\nMODULEMTR", 
				"MODULE",
				"ERF Admin Auto Reviewed.\nApprovalgroup: MODULEMFG-ETC, reason: Approvalgroup: MODULEMFG-ETC, Auto Approved.\nApprovalgroup: MODULELIT, reason: Auto Approved.\nApprovalgroup: MODULEINT, reason: Auto Approved.\nApprovalgroup: MODULEMFG-DIF, reason: Approvalgroup: MODULEMFG-DIF, Auto Approved.\nApprovalgroup: MODULEMFG-LIT, reason: Approvalgroup: MODULEMFG-LIT, Auto Approved.\nApprovalgroup: MODULECMP, reason: Auto Approved.\nApprovalgroup: MODULEAUT, reason: Auto Approved.\nApprovalgroup: MODULEETC, reason: Auto Approved.\nApprovalgroup: MODULEMFG-MTR, reason: Approvalgroup: MODULEMFG-MTR, Auto Approved.\nApprovalgroup: MODULEMFG-TST, reason: Approvalgroup: MODULEMFG-TST, Auto Approved.\nApprovalgroup: MODULETST, reason: Auto Approved.\nApprovalgroup: MODULEDIF, reason: Auto Approved.\nApprovalgroup: MODULEMFG-CFM, reason: Approvalgroup: MODULEMFG-CFM, Auto Approved.\nApprovalgroup: MODULECFM, reason: module=CFM[ belongs to one of the departments (CFM, MTR)., pd(s) - EMSAUTO-P-CFM-STD.01,EMSAUTO-O-CFM-STD.01] on branch [A0]\nApprovalgroup: MODULEMFG-CMP, reason: Approvalgroup: MODULEMFG-CMP, Auto Approved.\nApprovalgroup: MODULEINT-Q28LP, reason: Auto Approved.\nApprovalgroup: MODULEMTR, reason: module=MTR[ belongs to one of the departments (CFM, MTR)., pd(s) - EMSAUTO-P-MTR-STD.01] on branch [A0]","reason:"));
	}
}
