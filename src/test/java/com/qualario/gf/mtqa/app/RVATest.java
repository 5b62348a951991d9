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
		String old = write(dir.resolve("old.xlsx"), "T1");
		String same = write(dir.resolve("same.xlsx"), "T1");
		String changed = write(dir.resolve("changed.xlsx"), "T9");
		assertTrue(rva.compareTwoXLSXFiles(old, same, "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, changed, "Severity"));
		assertFalse(rva.compareTwoXLSXFiles(old, dir.resolve("missing.xlsx").toString(), "Severity"));
	}

	@Test
	void readsTheSheetNamedLikeTheFile(@TempDir Path dir) throws Exception {
		XSSFSheet sheet = rva.getSheet(write(dir.resolve("rules.xlsx"), "T1"));
		assertEquals("rules", sheet.getSheetName());
		assertEquals(3, rva.getColumnCount(sheet, "Area") + 1);
		assertEquals("[Area, A1, EMPTY]", rva.getColumnData(sheet, "Area").toString());
	}

	private static String write(Path path, String type) throws Exception {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			workbook.createSheet("first");
			XSSFSheet sheet = workbook.createSheet(path.getFileName().toString().replace(".xlsx", ""));
			String[][] rows = { { "Report" }, { "Severity", "Type", "Area", "Rule" }, { "High", type, "A1", "R1" },
					{ "Low", "T2" } };
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < rows[r].length; c++) {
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
