/*
 * Runs Helper keywords with environment set to windows and short waits, on local files in JUnit
 * temp folders, with no connection opened. localEnvironment writes these settings to the shared
 * ReadPropertyFiles singleton before any test instance exists. Each test then builds its own files
 * and asserts on what the keywords return. handlesDatesTextAndReports also appends a row to
 * ./testReports/report.txt in the working directory.
 */
package com.qualario.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.aft.exception.AFTException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Helper's keywords outside the linux environment, on local files.
 */
class HelperLocalTest {

	private final Helper helper = new Helper();

	@BeforeAll
	static void localEnvironment() {
		// These values stay on the singleton after this class finishes, so later test classes in
		// the same JVM see them.
		ReadPropertyFiles.getInstance().setProperty("environment", "windows");
		ReadPropertyFiles.getInstance().setProperty("loopWaitTime", "50");
		ReadPropertyFiles.getInstance().setProperty("waitTime", "1");
	}

	@Test
	void copiesAndSearchesLocalFiles(@TempDir Path dir) throws Exception {
		Path log = Files.writeString(dir.resolve("app.log"), "start\nlot L1 received\nlot L1 done\nend\n");
		Path target = Files.createDirectory(dir.resolve("target"));
		helper.copyFile(log.toString(), target.toString());
		// getFileContent returns the text without the file's final newline.
		assertEquals("start\nlot L1 received\nlot L1 done\nend", helper.getFileContent(target.resolve("app.log").toString()));
		assertTrue(helper.searchString(log.toString(), "L1 received\nL1 done"));
		// The pieces must appear in order: the same two lines reversed are not found.
		assertFalse(helper.searchString(log.toString(), "L1 done\nL1 received", "false", "1"));
		// validateWindowsLogs keeps order too: "start" then "end" passes, the reverse fails.
		assertTrue(helper.validateWindowsLogs(log.toString(), "start\nend"));
		assertFalse(helper.validateWindowsLogs(log.toString(), "end\nstart"));
	}

	@Test
	void editsLocalPropertiesAndReadsXml(@TempDir Path dir) throws Exception {
		Path props = Files.writeString(dir.resolve("app.properties"), "host=a\n");
		assertTrue(helper.modifyProperties(props.toString(), "host=b\nport=2"));
		assertTrue(Files.readString(props).contains("host=b"));
		// An entry without "=" makes the whole call return false.
		assertFalse(helper.modifyProperties(props.toString(), "no-separator"));
		Path xml = Files.writeString(dir.resolve("a.xml"), "<a><b>text</b></a>");
		assertEquals("text", helper.getNodeText(xml.toString(), "/a/b"));
		// A node that does not exist yields the text "EMPTY", not null or an exception.
		assertEquals("EMPTY", helper.getNodeText(xml.toString(), "/a/c"));
	}

	@Test
	void comparesLocalFilesAndFolders(@TempDir Path dir) throws Exception {
		Path base = Files.createDirectory(dir.resolve("base"));
		Path runs = Files.createDirectory(dir.resolve("runs"));
		Path older = Files.createDirectory(runs.resolve("run1"));
		Path latest = Files.createDirectory(runs.resolve("run2"));
		Files.writeString(base.resolve("r.txt"), "line1\nline2");
		Files.writeString(older.resolve("r.txt"), "other");
		// Setting run1 a minute back makes run2 the newest folder however fast the two were
		// created.
		older.toFile().setLastModified(System.currentTimeMillis() - 60_000);
		Files.writeString(latest.resolve("r.txt"), "line1\nline2");
		assertEquals(latest.toFile(), helper.getLatestFolder(runs.toString()));
		// "LatestFolder" in the path is expected to stand for the newest subfolder of runs, here
		// run2.
		assertTrue(helper.compareFiles(base + "/r.txt", runs + "/LatestFolder/r.txt"));
		helper.compareFolderFiles(base.toString(), runs.toString());
		assertTrue(helper.compareFileContent(base + "/r.txt", latest + "/r.txt"));
		assertTrue(helper.compareTwoFiles(base + "/r.txt", latest + "/r.txt"));
		// run1 holds "other", so comparing it with base must fail.
		assertFalse(helper.compareTwoFiles(base + "/r.txt", older + "/r.txt"));
		Files.writeString(latest.resolve("extra.txt"), "x");
		// An extra file plus a change of case alone must make compareWindowsFolderFiles throw. The
		// comparison at the next line shows that content matching is case-sensitive.
		Files.writeString(latest.resolve("r.txt"), "LINE1\nline2");
		assertThrows(AFTException.class, () -> helper.compareWindowsFolderFiles(base.toString(), runs.toString()));
		assertFalse(helper.compareFileContent(base + "/r.txt", latest + "/r.txt"));
	}

	@Test
	void handlesDatesTextAndReports(@TempDir Path dir) throws Exception {
		// With two arguments the output layout is fixed, day.month.year then
		// hours:minutes:seconds, as the expected string shows. The three-argument form takes the
		// output pattern.
		assertEquals("12.12.2026 10:05:00", helper.getConvertedDate("2026-12-12-10.05.00", "yyyy-MM-dd-HH.mm.ss"));
		assertEquals("2026/12/12", helper.getConvertedDate("2026-12-12-10.05.00", "yyyy-MM-dd-HH.mm.ss", "yyyy/MM/dd"));
		assertThrows(AFTException.class, () -> helper.getConvertedDate("bad", "yyyy", "yyyy"));
		assertEquals(10, helper.getCalendar("2026-12-12-10.05.00").get(Calendar.HOUR_OF_DAY));
		// Times one second apart decide the result: a first time one second before the second
		// passes, one second after fails.
		assertTrue(helper.verifyDateTime("2026-12-12-10.05.00", "12/12/2026 10:05:01", "MM/dd/yyyy HH:mm:ss"));
		assertFalse(helper.verifyDateTime("2026-12-12-10.05.02", "12/12/2026 10:05:01", "MM/dd/yyyy HH:mm:ss"));
		// The last argument is a tolerance in seconds: 30 seconds apart passes and 31 fails.
		assertTrue(helper.compareDate("10:00:00", "HH:mm:ss", "10:00:30", "HH:mm:ss", "30"));
		assertFalse(helper.compareDate("10:00:00", "HH:mm:ss", "10:00:31", "HH:mm:ss", "30"));
		assertTrue(helper.getCurrentTime("UTC", "yyyy").matches("\\d{4}"));
		// yyyyMMdd strings sort like the dates they show, so tomorrow compares greater than today.
		assertTrue(helper.getFutureDate("yyyyMMdd", "1").compareTo(helper.getFutureDate("yyyyMMdd", "0")) > 0);
		// encode and decode are inverses, as this pair of assertions shows.
		assertEquals("c2VjcmV0", helper.encode("secret"));
		assertEquals("secret", helper.decode("c2VjcmV0"));
		// Matching ignores case and finds the text inside a longer one.
		assertTrue(helper.verifyContent("Lot L1 DONE", "l1 done"));
		Path note = dir.resolve("note.txt");
		helper.appendContent(note.toString(), "first");
		helper.appendContent(note.toString(), "second");
		// After two calls only the last text remains in the file.
		assertEquals("second", helper.getFileContent(note.toString()));
		assertThrows(AFTException.class, () -> helper.getFileContent(dir.resolve("none").toString()));
		helper.setRuntimeProperty("localKey", "v");
		assertEquals("v", helper.getProperty("localKey"));
		helper.appendReport("module", "type\n", "data", "PASS", "path\n");
		String[] report = Files.readString(Path.of("./testReports/report.txt")).split("\n");
		// The row is tab-separated with an empty column after the type. The type is upper-cased
		// and trailing newlines are dropped: "type\n" becomes TYPE and "path\n" becomes path.
		assertEquals("module\tTYPE\t\tdata\tPASS\tpath", report[report.length - 1]);
	}

	@Test
	void runsWindowsScripts(@TempDir Path dir) throws Exception {
		Path script = Files.writeString(dir.resolve("job.bat"), "echo done > result.txt\n");
		helper.runCommand(script.toString());
		// The script writes result.txt into its own folder, so the command runs there.
		assertEquals("done\n", Files.readString(dir.resolve("result.txt")));
		Path failing = Files.writeString(dir.resolve("fail.bat"), "exit 3\n");
		// A script that exits with 3 must make runWindowsCommand throw AFTException.
		assertThrows(AFTException.class, () -> helper.runWindowsCommand(failing.toString()));
	}
}
