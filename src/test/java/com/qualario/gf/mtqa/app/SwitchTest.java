/*
 * Runs Switch.main against a CompareECMDBValues file in the working directory and checks the
 * printed chain from Tester1: a hi line, then TesterA, TesterB and TesterC, with Other never
 * reached.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class SwitchTest {

	@Test
	void mainPrintsTheMappingChainFromTester1() throws Exception {
		Path mappings = Paths.get("CompareECMDBValues");
		// The existing file is saved and then restored, or deleted if it was absent, and
		// System.out is put back even if main throws.
		byte[] kept = Files.exists(mappings) ? Files.readAllBytes(mappings) : null;
		Files.writeString(mappings, "Other=Tester9\nTester1=TesterA TesterA=TesterB\nTesterB=TesterC\n");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Switch.main(new String[0]);
		} finally {
			System.setOut(out);
			if (kept == null) {
				Files.delete(mappings);
			} else {
				Files.write(mappings, kept);
			}
		}
		assertEquals("hi\nTesterA\nTesterB\nTesterC\n", printed.toString().replace("\r", ""));
	}
}
