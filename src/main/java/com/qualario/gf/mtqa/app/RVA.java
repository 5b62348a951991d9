package com.qualario.gf.mtqa.app;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The <code>RVA</code> is used to verify the XL data. Provides various functions related to XL
 * 
 */
public class RVA {

	protected static Logger log=LoggerFactory.getLogger(RVA.class);
	/**
	 * constructor of <code>RVA</code>.
	 */
	public RVA() {
	}
	public static void main(String args[]) {
		RVA rulesValidation = new RVA();
		String filePath1 = "C:/Documents and Settings/jdoe/Desktop/test/BeforeSignOff2013_08_14_172611_Old.xlsx";
		String filePath2 = "C:/Documents and Settings/jdoe/Desktop/test/BeforeSignOff2013_08_16_181040_New.xlsx";
		String primaryKeyHeader = "Severity";
		try {
			log.info("" + rulesValidation.compareTwoXLSXFiles(filePath1, filePath2, primaryKeyHeader));
		} catch (Exception e) {
			log.error("Exception occured" + e.getMessage());
		}
	}
	/**
	 * This method is used to get the XL sheet of the given XLSX file, which will sheet name as file name(without extension)
	 * @param filePath - XLSX file
	 * @return - XL sheet
	 * @throws Exception - exception
	 */
	public XSSFSheet getSheet(String filePath) throws Exception {
		File file = new File(filePath);
		String sheetName = file.getName().trim();
		sheetName = sheetName.replace(".xlsx", "").replace(".XLSX", "");
		// The sheet named like the file, without its .xlsx extension, is preferred; otherwise the
		// first sheet is used. The workbook stays open, as the returned sheet belongs to it.
		try (FileInputStream in = new FileInputStream(filePath)) {
		XSSFWorkbook workbook = new XSSFWorkbook(in);
		XSSFSheet sheet = workbook.getSheet(sheetName);
		if(null == sheet) {
			sheet = workbook.getSheetAt(0);
		}
		return sheet;
		}
	}
	
	/**
	 * This method is used to get the XL data in the form of list of lists
	 * @param sheet - sheet name or sheet object
	 * @param primaryKeyHeader - header to be considered
	 * @return list of lists
	 */
	public List<List<String>> getXLData(XSSFSheet sheet, String primaryKeyHeader) {
		// Rows are collected only after the first cell containing primaryKeyHeader; the header row
		// itself is never added, because the loop breaks on it before proceed can add cells.
		boolean proceed = false;
		List<List<String>> totalDataList =  new ArrayList<List<String>>();
		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {
			List<String> rows = new ArrayList<String>();
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();
				if(proceed){
					rows.add(getValue(cell));
				}
				// The match is a substring test, so a data cell containing the header text earlier
				// in the sheet starts collection there.
				if(!proceed && getValue(cell).contains(primaryKeyHeader)){
					proceed = true;
					break;
				}
			}
			// Rows with no cells are skipped, so row positions in the result do not follow sheet
			// row numbers.
			if (!rows.isEmpty()) {
				totalDataList.add(rows);
			}
		}
		log.debug("Excel data is:"+totalDataList);
		return totalDataList;
	}

	
	/**
	 * This method is used to get specific data from list of lists
	 * @param data - list of lists
	 * @param criteria - criteria
	 * @return list of string array
	 */
	@SuppressWarnings("finally")
	public List<String[]> getRequiredData(List<List<String>> data, List<String> criteria) {
		boolean hasCriteriaFound = false;
		List<String[]> requiredData = new ArrayList<String[]>();

		int i = 0;
		loop: for (i = 0; i < data.size(); i++) {
			List<String> tempData = data.get(i);
			// Once a matching row is found, following rows whose first cell is "Empty" belong to
			// the same group; the first other row ends it. getValue returns "EMPTY" for blank
			// cells, which matches regardless of case.
			if (hasCriteriaFound && !"Empty".equalsIgnoreCase(tempData.get(0))) {
				break loop;
			} else {
				try {
					// A single criterion matches on the first column only; otherwise columns 0, 2
					// and 3, as far as the criteria hold them, must each equal the criterion, and a
					// row shorter than the criteria throws IndexOutOfBounds, which is logged.
					if (!hasCriteriaFound && criteria.size() < 2 && tempData.get(0).equals(criteria.get(0))) {
						hasCriteriaFound = true;
					} else if (!hasCriteriaFound && tempData.get(0).equals(criteria.get(0))
							&& (criteria.size() < 3 || tempData.get(2).equals(criteria.get(2)))
							&& (criteria.size() < 4 || tempData.get(3).equals(criteria.get(3)))) {
						hasCriteriaFound = true;
					}

				} catch (Exception e) {
					log.error("Exception occured", e.getMessage());
				} finally {
					// Runs even when the check threw, so once a match is found every later row in
					// the group is still added.
					if (hasCriteriaFound) {
						requiredData.add(tempData.toArray(new String[tempData.size()]));
					}
				}
			}
		}
		log.debug("Getting required data is:"+requiredData);
		return requiredData;
	}
	/**
	 * This method is used to compare two XLSX files either with sheet name or sheet object and primary header value
	 * @param filePath1 - XLSX file1
	 * @param filePath2 - XLSX file2
	 * @param primaryKeyHeaderValue - primary header value to be considered
	 * @return true/false
	 */
	public boolean compareTwoXLSXFiles(String filePath1, String filePath2, String primaryKeyHeaderValue) {
		StringBuffer conditionalResult = new StringBuffer();
		try {
		XSSFSheet firstFileSheet = getSheet(filePath1);
		XSSFSheet secondFileSheet = getSheet(filePath2);
		List<List<String>> actualRepositoryFileData = getXLData(firstFileSheet, primaryKeyHeaderValue);
		List<List<String>> expectedActualFileData = getXLData(secondFileSheet, primaryKeyHeaderValue);
		List<String[]> actualRuleMonitorData = null;
		List<String[]> expectedRuleMonitorData = null;

		if (actualRepositoryFileData.size() == expectedActualFileData.size()) {
			log.info("The files "+filePath1+" and "+filePath2+" have same number of rows");
		}
		else {
			log.warn("The files "+filePath1+" and "+filePath2+" does not have same number of rows");
		}
			
		// Each group is keyed by its first row; the inner loop always breaks after one pass, so g
		// only ever takes the value 0.
		for (int k = 0; k < actualRepositoryFileData.size(); k++) {
			List<String> headers = actualRepositoryFileData.get(k);
			for (int g = 0; g < headers.size(); g++) {
				try {
					if ("Empty".equalsIgnoreCase(headers.get(0))) {
						break;
					}
					// Both files are searched with the first file's row as criteria; groups
					// present only in the second file are looked for after this loop.
					actualRuleMonitorData = getRequiredData(actualRepositoryFileData, headers);
					expectedRuleMonitorData = getRequiredData(expectedActualFileData, headers);
					conditionalResult.append(compareData(actualRuleMonitorData, expectedRuleMonitorData));
				} catch (Exception e) {
				    log.error("Exception is: "+e.getMessage());
					if (!actualRuleMonitorData.isEmpty() || !expectedRuleMonitorData.isEmpty()) {
						conditionalResult.append("Difference found: " + e.getMessage());
					}
				}
				break;
			}
		}
		for (List<String> headers : expectedActualFileData) {
			if (!"Empty".equalsIgnoreCase(headers.get(0)) && getRequiredData(actualRepositoryFileData, headers).isEmpty()) {
				conditionalResult.append("Difference found: " + headers + " is only in " + filePath2);
			}
		}
		}
		catch (Exception e) {
			log.error("Exception is: "+e.getMessage());
			return false;
		}
		// The result is false only when the text "Difference found" was appended; a mismatch in
		// row counts alone is just logged.
		if(!conditionalResult.toString().contains("Difference found")){
			log.info("The result is: "+conditionalResult.toString());
			return true;
		}
		else {
			log.warn("The result is: "+conditionalResult.toString());
			return false;
		}
	
	}
	/**
	 * This method is used to compare two list contains list values
	 * @param firstData - first data
	 * @param secondData - second data
	 * @return content/string buffer
	 */
	public String compareData(List<String[]> firstData, List<String[]> secondData) {
		StringBuffer stringBuffer = new StringBuffer();

		if (firstData.size() == secondData.size()) {
			// Column 3 of the first row is logged as the rule name, or the last column of a
			// shorter row; an empty list throws here.
			log.info(firstData.get(0)[Math.min(3, firstData.get(0).length - 1)] + " for the rule the row size is same: ");
			log.info("Verifying the data....");
		} else {
			log.error(firstData.get(0)[Math.min(3, firstData.get(0).length - 1)] + " for the rule the row size is not same: ");
			log.info("Verifying the data....");
		}
		int i = 0;
		int k = 0;
		if (firstData.size() >= secondData.size()) {
			k = firstData.size();
		} else {
			k = secondData.size();
		}
		// k is the longer size, so when the lists differ in length get(i) throws past the shorter
		// one; the caller records that as a difference.
		for (i = 0; i < k; i++) {
			String[] actualRepValue = firstData.get(i);
			String[] compFileRepValue = secondData.get(i);

			// Rows of unequal length are reported as a difference whole.
			if (actualRepValue.length == compFileRepValue.length) {
				for (int j = 0; j < compFileRepValue.length; j++) {
					if (!actualRepValue[j].equalsIgnoreCase(compFileRepValue[j])) {
						stringBuffer.append("Difference found: " + actualRepValue[j] + " and " + compFileRepValue[j]);
					} 
				}
			} else {
				stringBuffer.append("Difference found: " + Arrays.toString(actualRepValue) + " and " + Arrays.toString(compFileRepValue));
			}
		}
		log.debug("Compare data is:"+stringBuffer);
		return stringBuffer + "";
	}
	
	/**
	 * This method is used to get the values of specific column
	 * @param sheet - sheet name or sheet object
	 * @param primaryKeyHeaderValue - Column value to be considered
	 * @return list of values.
	 */
	public List<String> getColumnData(XSSFSheet sheet, String primaryKeyHeaderValue) {
		List<String> columnData = new ArrayList<String>();
		int columnID = 0;
		boolean proceed = false;
		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			if (!proceed) {
				while (cellIterator.hasNext()) {
					Cell cell = cellIterator.next();
					// The header row is included in the result, and every later row contributes
					// its cell at the header's column, "EMPTY" where it is missing.
					if (!proceed && getValue(cell).contains(primaryKeyHeaderValue)) {
						proceed = true;
						columnID = cell.getColumnIndex();							
					}														 
				}						 
			}
			if(proceed) {
				columnData.add(getValue(row.getCell(columnID)));
			}
		}
		log.debug("Getting column data is:"+columnData);
		return columnData;
	}
	
	/**
	 * This method used to get column number
	 * @param sheet - sheet name or sheet object
	 * @param Column - Column value
	 * @return - column number
	 */
    public int getColumnNumber(XSSFSheet sheet, String Column){
    	Iterator<Row> rowIterator = sheet.iterator();
    	while(rowIterator.hasNext()) {
    		Row row = rowIterator.next();
    		Iterator<Cell> cellIterator = row.iterator();
    		while(cellIterator.hasNext()){
    			Cell cell = cellIterator.next();
    			// Only string cells are matched; returning 0 when nothing matches cannot be told
    			// apart from a match in the first column.
    			if (Cell.CELL_TYPE_STRING == cell.getCellType() && getValue(cell).contains(Column)){
    				log.debug("Getting column number is:"+cell.getColumnIndex());
					return cell.getColumnIndex();
    			}
    		}
    	}
    	log.debug("Getting column number is:"+0);
    	return 0;
    }
    
    /**
     * This method is used to return the value of the corresponding cell
     * @param cell - cell
     * @return cell value in string
     */
    public String getValue(Cell cell){
    	if (cell == null){
    		// Blank, boolean and missing cells all map to "EMPTY", which other methods in this
    		// class use as the marker for a continuation row.
    		return "EMPTY";
    	}
    	else if(Cell.CELL_TYPE_STRING == cell.getCellType()){
    		return cell.getStringCellValue();
    	}
    	else if (Cell.CELL_TYPE_NUMERIC == cell.getCellType()){
    		return cell.getNumericCellValue()+"";
    	}
    	else if (Cell.CELL_TYPE_FORMULA == cell.getCellType()){
    		// Formula cells give the formula text, not its computed result.
    		return cell.getCellFormula();
    	}
    	else if (Cell.CELL_TYPE_ERROR == cell.getCellType()){
    		return cell.getErrorCellValue()+"";
    	}
    	else{
    	return "EMPTY";
    	}
    }
    
    /**
     * This method is used to get sheet data from given primary key 
     * @param sheet - sheet name or sheet object
     * @param primaryKeyHeaderValue - primary header value to be considered
     * @return Map with row number as primary key and map with column number as primary key and value as value
     */
    public Map<String,Map<String,String>> getSheetData(XSSFSheet sheet, String primaryKeyHeaderValue){
    	Map<String,Map<String,String>> masterMap = new HashMap<String,Map<String,String>>();
    	boolean proceed = false;
    	Map<String,String> subMap = null;
    	Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			// A new map is made per row, and rows before the header are stored with empty maps.
			subMap = new HashMap<String,String>();
			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();
				if (!proceed && cell.getCellType() == Cell.CELL_TYPE_STRING
						&& cell.getStringCellValue().contains(primaryKeyHeaderValue)) {
					proceed = true;
				}
				if (proceed) {
					subMap.put(cell.getColumnIndex() + "", getValue(cell));
				}
			}
			masterMap.put(row.getRowNum() + "", subMap);
		}
    	return masterMap;
    }
    
    /**
     * This method used to get the number of rows in the given sheet
     * @param sheet - sheet name or sheet object
     * @return - number of rows
     */
    public int getRowNumbers(XSSFSheet sheet) {
		// This is the zero-based index of the last row, not a count; a sheet with rows 0 to 9
		// returns 9.
		return sheet.getLastRowNum();
	}
    
    /**
     * This method is used to return the number of columns
     * @param sheet - sheet name or sheet object
     * @param primaryKeyHeaderValue - primary header to be considered
     * @return number of columns
     */
    public int getColumnCount(XSSFSheet sheet, String primaryKeyHeaderValue) {
		int columnNumber = 0;
		boolean proceed = false;
		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();
				if (!proceed && getValue(cell).contains(primaryKeyHeaderValue)) {
					proceed = true;
				}
				if (proceed) {
					// Counts cells from the header cell to the end of the header row only; cells
					// before it and later rows are not counted.
					columnNumber++;
				}
			}
			if (proceed) {
				 log.debug("Getting column count is:"+columnNumber);
				return columnNumber;
			}
		}
		log.debug("Getting column count is:"+0);
		return 0;
	}
    
}
