/*
 * Checks template filling: main writes the shipped sample report, and updateTemplateFile replaces
 * ##-marked placeholders with values from the file named by template_runtime_properties_path,
 * either in place or into a folder.
 */
package com.qualario.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilityTest {

	private final FileUtility fileUtility = new FileUtility();

	@Test
	void mainFillsTheShippedTemplateFolder() throws Exception {
		Path filled = Paths.get("templates/sample/report.txt");
		Files.deleteIfExists(filled);
		try {
			FileUtility.main(new String[0]);
			// The report must name LOT0001.000 and end with an ISO-8601 UTC instant.
			assertTrue(Files.readString(filled).matches("Lot LOT0001\\.000 reported at \\d{4}-\\d\\d-\\d\\dT[\\d:.]+Z\n"));
		} finally {
			Files.deleteIfExists(filled);
		}
	}

	@Test
	void fillsSingleFilesInPlaceAndIntoAFolder(@TempDir Path dir) throws Exception {
		Path values = Files.writeString(dir.resolve("values.properties"), "templateReplaceAnnotation=##\nlotId=L$7\n");
		ReadPropertyFiles.getInstance().setProperty("template_runtime_properties_path", values.toString());
		Path inPlace = Files.writeString(dir.resolve("inplace.txt"), "id ##LOTID## ##OTHER##");
		assertTrue(fileUtility.updateTemplateFile(inPlace.toString()));
		// lotId fills ##LOTID## with its $ copied literally; ##OTHER## has no value and stays.
		assertEquals("id L$7 ##OTHER##", Files.readString(inPlace));

		Path template = Files.writeString(dir.resolve("lot.tmpl"), "lot=##LOTID##");
		Path out = Files.createDirectory(dir.resolve("out"));
		// The output keeps the template's file name inside the target folder.
		assertTrue(fileUtility.updateTemplateFile(template.toString(), out.toString()));
		assertEquals("lot=L$7", Files.readString(out.resolve("lot.tmpl")));
		// A missing template returns false rather than throwing.
		assertFalse(fileUtility.updateTemplateFile(dir.resolve("missing.tmpl").toString(), out.toString()));
	}
}
