/*
 * Checks Fabview's column comparisons on one table, a Lot and a State column over rows L1/Run and
 * L2/Hold, written as CSV, XLS and XLSX.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabviewTest {

	private final Fabview fabview = new Fabview();

	@Test
	void comparesCsvColumn(@TempDir Path dir) throws Exception {
		String file = Files.writeString(dir.resolve("lots.csv"), "Lot,State\nL1,Run\nL2,Hold\n").toString();
		// Column names and values match without regard to case. A==>B expects the column's values
		// in row order: Run, then Hold.
		assertTrue(fabview.csvCompare(file, "state", "run==>HOLD"));
		// The extra argument is the separator for the expected values; the excel call passes the
		// pipe escaped.
		assertTrue(fabview.csvCompare(file, "Lot", "L1;L2", ";"));
		assertFalse(fabview.csvCompare(file, "State", "Run==>Run"));
		assertFalse(fabview.csvCompare(file, "Owner", "x"));
	}

	@Test
	void comparesXlsAndXlsxColumn(@TempDir Path dir) throws Exception {
		String xls = write(new HSSFWorkbook(), dir.resolve("lots.xls"));
		String xlsx = write(new XSSFWorkbook(), dir.resolve("lots.xlsx"));
		for (String file : new String[] { xls, xlsx }) {
			assertTrue(fabview.excelCompare(file, "state", "Run==>Hold"));
			assertTrue(fabview.excelCompare(file, "Lot", "L1|L2", "\\|"));
			assertFalse(fabview.excelCompare(file, "State", "Hold==>Run"));
			// Listing more values than there are data rows fails, as does a column that does not
			// exist.
			assertFalse(fabview.excelCompare(file, "State", "Run==>Hold==>Run"));
			assertFalse(fabview.excelCompare(file, "Owner", "Run"));
		}
	}

	/**
	 * Writes a header row and two data rows to a new sheet, saves the workbook to path and returns
	 * the path as text.
	 */
	private static String write(Workbook workbook, Path path) throws Exception {
		Sheet sheet = workbook.createSheet("lots");
		String[][] rows = { { "Lot", "State" }, { "L1", "Run" }, { "L2", "Hold" } };
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < 2; c++) {
				// createRow on an index that already has a row replaces it, so after this loop row
				// r is left with one empty cell. The two calls below then create cells 0 and 1
				// again and set their values.
				sheet.createRow(r).createCell(c);
			}
			sheet.getRow(r).createCell(0).setCellValue(rows[r][0]);
			sheet.getRow(r).createCell(1).setCellValue(rows[r][1]);
		}
		try (OutputStream out = new FileOutputStream(path.toFile())) {
			workbook.write(out);
		}
		workbook.close();
		return path.toString();
	}
}
