/*
 * Checks how RVA compares rule groups of two XLSX workbooks by a header column, and how it reads
 * sheets. The write helper builds each workbook with an empty first sheet and a second sheet named
 * after the file. That sheet holds a title row, the header Severity, Type, Area, Rule and one row
 * per group.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RVATest {

	private final RVA rva = new RVA();

	@Test
	void comparesRuleGroupsOfTwoWorkbooks(@TempDir Path dir) throws Exception {
		String old = write(dir.resolve("old.xlsx"), "High,T1,A1,R1", "Low,T2", "Hi,T3");
		String same = write(dir.resolve("same.xlsx"), "High,T1,A1,R1", "Low,T2", "Hi,T3");
		String changed = write(dir.resolve("changed.xlsx"), "High,T9,A1,R1", "Low,T2", "Hi,T3");
		// Identical content matches. A changed Type cell fails, and so does a file that does not
		// exist.
		assertTrue(rva.compareTwoXLSXFiles(old, same, "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, changed, "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, dir.resolve("missing.xlsx").toString(), "Severity"));
	}

	@Test
	void shortGroupsAndGroupsOfOneFileOnlyAreCompared(@TempDir Path dir) throws Exception {
		String old = write(dir.resolve("old.xlsx"), "High,T1,A1,R1", "Low,T2", "Hi,T3");
		// Rows shorter than the header, such as Low,T2 and Hi,T3, are still compared, so changing
		// their second cell fails. An extra cell or an extra group row fails as well.
		assertFalse(rva.compareTwoXLSXFiles(old, write(dir.resolve("low.xlsx"), "High,T1,A1,R1", "Low,T9", "Hi,T3"), "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, write(dir.resolve("hi.xlsx"), "High,T1,A1,R1", "Low,T2", "Hi,T9"), "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, write(dir.resolve("cells.xlsx"), "High,T1,A1,R1,X", "Low,T2", "Hi,T3"), "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, write(dir.resolve("more.xlsx"), "High,T1,A1,R1", "Low,T2", "Hi,T3", "Mid,T4"), "Severity"));
	}

	@Test
	void readsTheSheetNamedLikeTheFile(@TempDir Path dir) throws Exception {
		// getSheet picks the sheet named like the file, not the empty first sheet.
		XSSFSheet sheet = rva.getSheet(write(dir.resolve("rules.xlsx"), "High,T1,A1,R1", "Low,T2"));
		assertEquals("rules", sheet.getSheetName());
		// getColumnData lists three entries for Area, the header and two data rows, and
		// getColumnCount is expected to give one less.
		assertEquals(3, rva.getColumnCount(sheet, "Area") + 1);
		// A cell missing from a short row reads as EMPTY: Low,T2 has no Area cell.
		assertEquals("[Area, A1, EMPTY]", rva.getColumnData(sheet, "Area").toString());
		// getSheetData keys rows by their sheet index as text, and each row maps cell index to
		// value. Row 2 is the first group, after the title and header rows.
		assertEquals("{0=High, 1=T1, 2=A1, 3=R1}", rva.getSheetData(sheet, "Severity").get("2").toString());
	}

	/** Writes a title, the header row and one row a group, its cells separated by commas. */
	private static String write(Path path, String... groups) throws Exception {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			// The empty first sheet shows that the sheet is found by name, not by position.
			workbook.createSheet("first");
			XSSFSheet sheet = workbook.createSheet(path.getFileName().toString().replace(".xlsx", ""));
			// Two more rows than there are groups, for the title and the header.
			String[][] rows = new String[groups.length + 2][];
			rows[0] = new String[] { "Report" };
			rows[1] = new String[] { "Severity", "Type", "Area", "Rule" };
			for (int g = 0; g < groups.length; g++) {
				rows[g + 2] = groups[g].split(",");
			}
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < rows[r].length; c++) {
					// A row is created when its first cell is reached; every row here has at least
					// one value, so getRow never comes back empty.
					if (c == 0) {
						sheet.createRow(r);
					}
					sheet.getRow(r).createCell(c).setCellValue(rows[r][c]);
				}
			}
			try (OutputStream out = new FileOutputStream(path.toFile())) {
				workbook.write(out);
			}
		}
		return path.toString();
	}
}
