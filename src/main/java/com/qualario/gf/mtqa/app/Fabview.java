package com.qualario.gf.mtqa.app;

import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @comments : Used to compare the xls and csv files
 */
public class Fabview {
	protected static Logger log = LoggerFactory.getLogger(Fabview.class);

	/**
	 * This function is used to compare the csv files cloumn content against the expected contents
	 * @param filePath
	 * @param ColumnHeader
	 * @param expectedItems
	 * @return
	 */
	public boolean csvCompare(String filePath,String columnHeader,String expectedItems,String valueSeparator) throws Exception{
		log.info("Executing csvCompare with parameters:FileName:"+filePath+", column header:"+columnHeader+", expected content:"+expectedItems+", separator"+valueSeparator);
		boolean status=true;
		String[] headers=null;
		int columnHeaderIndex=-1;
		
		//For spliting the items which has to be compared
		String[] items = null;
		
		CSVReader csvReader=new CSVReader(new FileReader(new File(filePath)));
		// Row 0 is treated as the header row. An empty file makes allrows.get(0) throw.
		try {
		if (null!=csvReader && csvReader.verifyReader()) {
			List<String[]> allrows=csvReader.readAll();
			headers=allrows.get(0);
			for (int j = 0; j < headers.length; j++) {
				// The header is trimmed and matched without regard to case. Cell values below it
				// are not trimmed.
				if(headers[j].trim().equalsIgnoreCase(columnHeader)){
					columnHeaderIndex=j;
					break;
				}
			}
			//if column header is not available then return false status
			if(columnHeaderIndex==-1){
				return false;
			}
			//Splitting the items by the given separator
			if (null!=valueSeparator) {
				// The separator is a regular expression for String.split, so characters such as
				// "|" or "." must be escaped.
				items=expectedItems.split(valueSeparator);
			}else{
				items=expectedItems.split("==>");
			}
			
			// Expected item i is compared with data row i, starting right after the header. Extra
			// rows past the expected items are ignored, and more items than rows throws
			// IndexOutOfBoundsException.
			for (int i = 1; i <= items.length; i++) {
				String[] rowContent=allrows.get(i);
				if(rowContent[columnHeaderIndex].equalsIgnoreCase(items[i-1])){
					status=true;
				}else{
					status=false;
					break;
				}
			}			
		}
		} finally {
			csvReader.close();
		}
		return status;
	}
	
	/**
	 * This function is used to compare the csv files cloumn content against the expected contents
	 * @param filePath
	 * @param ColumnHeader
	 * @param expectedItems
	 * @return
	 */
	public boolean csvCompare(String filePath,String columnHeader,String expectedItems) throws Exception{
		log.info("Executing csvCompare with parameters:FileName:"+filePath+", column header:"+columnHeader+", expected content:"+expectedItems);
		return csvCompare(filePath, columnHeader, expectedItems,null);
	}
	
	/**
	 * This function is used to compare the excel files cloumn content against the expected contents
	 * @param filePath
	 * @param ColumnHeader
	 * @param expectedItems
	 * @return
	 */
	public boolean excelCompare(String filePath,String columnHeader,String expectedItems) throws Exception{
		log.info("Executing excelCompare with parameters:FileName:"+filePath+", column header:"+columnHeader+", expected content:"+expectedItems);
		return excelCompare(filePath, columnHeader,expectedItems,null);
	}
	/**
	 * This function is used to compare the excel files cloumn content against the expected contents
	 * @param filePath
	 * @param columnHeader
	 * @param expectedItems
	 * @param valueSeparator
	 * @return
	 * @throws Exception
	 */
	public boolean excelCompare(String filePath, String columnHeader, String expectedItems, String valueSeparator) throws Exception{
		log.info("Executing excelCompare with parameters:FileName:"+filePath+", column header:"+columnHeader+", expected content:"+expectedItems+", separator:"+valueSeparator);
		// Any path containing ".xlsx" goes to the XSSF reader, and every other path goes to the
		// HSSF reader for .xls files.
		if (filePath.contains(".xlsx")) {
			return comparexlsx(filePath, columnHeader, expectedItems, valueSeparator);
		}else{
			return comparexls(filePath,columnHeader,expectedItems,valueSeparator);
		}
	}

	/**
	 * This function is used to compare the xls files cloumn content against the expected contents
	 * @param filePath
	 * @param ColumnHeader
	 * @param expectedItems
	 * @return
	 */
	private boolean comparexls(String filePath, String columnHeader, String expectedItems, String valueSeparator) throws Exception{
		// Only the first sheet is read.
		try (FileInputStream fis=new FileInputStream(new File(filePath));
				HSSFWorkbook workbook=new HSSFWorkbook(fis)) {
		//Getting the 0th index sheet
		HSSFSheet hssfSheet=workbook.getSheetAt(0);
		//Getting the row iterator
		Iterator<Row> rowIterator=hssfSheet.iterator();
		return rowsCompare(rowIterator, columnHeader, expectedItems,valueSeparator);
		}
	}
	
	/**
	 * This function is used to compare the xlsx files cloumn content against the expected contents
	 * @param filePath
	 * @param ColumnHeader
	 * @param expectedItems
	 * @return
	 */
	private boolean comparexlsx(String filePath, String columnHeader, String expectedItems,String valueSeparator) throws Exception{
		try (FileInputStream fis=new FileInputStream(new File(filePath));
				XSSFWorkbook workbook=new XSSFWorkbook(fis)) {
		//Getting the 0th index sheet
		XSSFSheet xssfSheet=workbook.getSheetAt(0);
		//Getting the row iterator
		Iterator<Row> rowIterator=xssfSheet.iterator();
		return rowsCompare(rowIterator, columnHeader, expectedItems,valueSeparator);
		}
	}
	
	/**
	 * This function is used to compare the column under the given column header against the expected items whether all items are matching correctly
	 * @param rowIterator
	 * @param columnHeader
	 * @param expectedItems
	 * @return
	 */
	private boolean rowsCompare(Iterator<Row> rowIterator,String columnHeader,String expectedItems,String valueSeparator){
		Cell cell;
		String[] items = null;
		int columnNumber=-1;
		boolean isColumnHeader=true;
		int actualdataIndex=0;
		int rowIndex=0;
		boolean isMatching=true;
		if (null!=valueSeparator) {
			//Splitting the expected items wit the given separator
			items=expectedItems.split(valueSeparator);
		}else{
			items=expectedItems.split("==>");
		}
			
		while (rowIterator.hasNext() && isMatching) {
			Row row = rowIterator.next();
			Iterator<Cell> CellIterator = row.cellIterator();
			int cno = -1;
			// The header is looked for only until it is found, and isColumnHeader stops the search
			// after that. If row 0 lacks the header, the method returns false without looking at
			// later rows.
			while (CellIterator.hasNext() && isColumnHeader) {
				cell = CellIterator.next();
				cno++;
				log.info("Fetching the column number of the header with the column header:"+columnHeader);
				// A numeric header cell makes getStringCellValue throw.
				if (cell.getStringCellValue().equalsIgnoreCase(columnHeader)) {
					columnNumber=cno;
					log.info("The column number of the column header:"+columnNumber);
					isColumnHeader=false;
				}
			}
			
			if (columnNumber==-1) {
				return false;
			}
			
			// Row 0 is the header and is skipped. Each later row must match the next expected item
			// in order, with no gaps.
			if (rowIndex>0) {
				log.info("Comparing the value of the cell available in "+columnNumber+"; with the expected value:"+items[actualdataIndex]);
				log.info("Comparing the value of the cell available in "+columnNumber+"; the actual value:"+row.getCell(columnNumber).getStringCellValue());
				// A missing cell makes getCell return null and throws. Numeric cells throw as
				// well.
				if (row.getCell(columnNumber).getStringCellValue().equalsIgnoreCase(items[actualdataIndex])) {
					isMatching=true;
					actualdataIndex++;
				}else{
					isMatching=false;
					return isMatching;
				}
			}
			rowIndex++;
			// The method stops once every expected item has matched. When the sheet runs out first,
			// the items left unmatched fail the comparison.
			if (actualdataIndex==items.length) {
				break;
			}
		}
		return actualdataIndex==items.length;
	}
}
