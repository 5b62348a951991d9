/*
 * Tests Helper against the local test server through one SSH connection that connect opens before
 * any test and disconnect closes after all of them. Each test gets an emptied, world-writable
 * folder from TestServer, sets up files there with java.nio, calls Helper keywords, and then
 * checks the results. Because the server is this same machine, the test can read the server-side
 * files directly. Some tests change settings on the shared ReadPropertyFiles singleton. Only
 * password and projectName are put back, in finally blocks.
 */
package com.qualario.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Helper's keywords in the linux environment, against the local test server.
 */
class HelperLinuxTest {

	/**
	 * Helper reads this same singleton, as ReadPropertyFilesTest shows: a value set through Helper
	 * is read back here. A setting changed by one test is therefore seen by every later test in
	 * this JVM.
	 */
	private static final ReadPropertyFiles PROPERTIES = ReadPropertyFiles.getInstance();

	private static Helper helper;

	@BeforeAll
	static void connect() throws Exception {
		// configure runs before the Helper exists. This puts etest.properties, the short waits (4
		// and 50) and the classpath of the copied server programs in place before openConnection.
		TestServer.configure();
		helper = new Helper();
		assertTrue(helper.openConnection());
	}

	@AfterAll
	static void disconnect() {
		helper.closeConnection();
	}

	/**
	 * Formats the current time shifted by offsetMillis. An offset of -3_600_000 gives a stamp one
	 * hour earlier, which the log tests use for entries older than the scenario start.
	 */
	private static String stamp(String pattern, long offsetMillis) {
		return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offsetMillis));
	}

	@Test
	void runsCommandsAndReadsServerTime() throws Exception {
		Path dir = TestServer.folder("commands");
		// The expected output keeps the trailing newline of echo, so executeCommand returns the
		// output unstripped.
		assertEquals("hello\n", helper.executeCommand("echo hello"));
		// The server time must have the shape yyyy-MM-dd-HH.mm.ss, with dots between the time
		// fields.
		assertTrue(helper.getServerTime().matches("\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.\\d\\d\\.\\d\\d"));
		assertEquals(helper.getScenarioStartTime(), helper.getDateTime());
		// runCommand returns nothing here. Its effect is checked on the local file system after
		// the one-second pause.
		helper.runCommand("touch " + dir + "/touched");
		helper.wait(1000);
		assertTrue(Files.exists(dir.resolve("touched")));
		assertTrue(helper.getSession() != null);
		helper.closesshSession();
	}

	@Test
	void wrongPasswordDoesNotConnect() {
		// A fresh Helper is used so the shared, already connected one is untouched. The server
		// password is restored in finally so that later connections still log in.
		PROPERTIES.setProperty("password", "wrong");
		try {
			AFTException e = assertThrows(AFTException.class, () -> new Helper().openConnection());
			assertEquals("Pass the correct credentials to connect", e.getMessage());
		} finally {
			PROPERTIES.setProperty("password", "svcuser-test");
		}
	}

	@Test
	void copiesFilesBothWays(@TempDir Path local) throws Exception {
		Path dir = TestServer.folder("transfer");
		Path one = Files.writeString(local.resolve("one.txt"), "one");
		Path many = Files.createDirectory(local.resolve("many"));
		Files.writeString(many.resolve("a.txt"), "a");
		Files.writeString(many.resolve("b_Template.txt"), "skipped");
		// copyFile takes a single local file and copyFiles a local folder, each with a server
		// folder as the target.
		helper.copyFile(one.toString(), dir.toString());
		helper.copyFiles(many.toString(), dir.toString());
		assertEquals("one", Files.readString(dir.resolve("one.txt")));
		assertEquals("a", Files.readString(dir.resolve("a.txt")));
		// copyFiles is expected to leave out b_Template.txt while still copying a.txt from the
		// same folder.
		assertFalse(Files.exists(dir.resolve("b_Template.txt")));

		Path back = Files.createDirectory(local.resolve("back"));
		// getFiles takes the local target folder and then any number of server paths, keeping each
		// file's name. The three-argument getFile at the next line saves under the given name
		// instead.
		helper.getFiles(back.toString(), dir + "/one.txt", dir + "/a.txt");
		helper.getFile(back.toString(), "renamed.txt", dir + "/a.txt");
		assertEquals("one", Files.readString(back.resolve("one.txt")));
		assertEquals("a", Files.readString(back.resolve("renamed.txt")));
		// A missing server file and a missing local source must both raise AFTException, not
		// return quietly.
		assertThrows(AFTException.class, () -> helper.getFile(back.toString(), dir + "/missing.txt"));
		assertThrows(AFTException.class, () -> helper.copyFileToLinux(local.resolve("missing.txt").toString(), dir.toString()));
	}

	@Test
	void copiesAndFindsDisFiles(@TempDir Path local) throws Exception {
		Path dir = TestServer.folder("dis");
		// The server folder needs data and limit subfolders before copyDISFiles. The local side
		// mirrors that layout: *.dis under data, *.lim under limit, and *.nc at the top.
		TestServer.folder("dis/data");
		TestServer.folder("dis/limit");
		Files.createDirectories(local.resolve("data"));
		Files.createDirectories(local.resolve("limit"));
		Files.writeString(local.resolve("data/lot1.dis"), "data");
		Files.writeString(local.resolve("limit/lot1.lim"), "limit");
		Files.writeString(local.resolve("lot1.nc"), "nc");
		assertTrue(helper.copyDISFiles(local.toString(), dir.toString()));
		assertEquals("nc", Files.readString(dir.resolve("lot1.nc")));
		assertTrue(helper.verifyDISFiles(local.toString(), dir.toString()));
		// verifyFile reports a missing file as false, not as an exception.
		assertFalse(helper.verifyFile("absent.nc", dir.toString()));

		// The second case has no limit folder on either side. copyDISFiles and verifyDISFiles must
		// still succeed with just data and the .nc file.
		Path noLimit = Files.createDirectories(local.resolve("nolimit/data"));
		Files.writeString(noLimit.resolve("lot2.dis"), "data");
		Files.writeString(local.resolve("nolimit/lot2.nc"), "nc");
		Path dir2 = TestServer.folder("dis/nolimit");
		TestServer.folder("dis/nolimit/data");
		assertTrue(helper.copyDISFiles(local.resolve("nolimit").toString(), dir2.toString()));
		assertTrue(helper.verifyDISFiles(local.resolve("nolimit").toString(), dir2.toString()));
	}

	@Test
	void searchesServerLogsFromTheStartTime() throws Exception {
		Path dir = TestServer.folder("logs");
		String dis = "yyyy-MM-dd HH:mm:ss";
		// The log holds one entry an hour old, then two "lot L1 received" lines stamped now, the
		// first followed by an indented detail line.
		Path log = TestServer.write(dir.resolve("disfilter.log"), stamp(dis, -3_600_000) + " old entry\n"
				+ stamp(dis, 0) + " lot L1 received\n  detail line\n" + stamp(dis, 0) + " lot L1 received\n");
		// Newline-separated pieces in the search text must match consecutive log lines, here a
		// received line and the detail line under it.
		assertTrue(helper.searchString(log.toString(), "lot L1 received\ndetail"));
		// A count of "2" passes and "3" fails, matching the two received lines stamped now.
		assertTrue(helper.searchString(log.toString(), "lot L1 received", "2", "1"));
		assertFalse(helper.searchString(log.toString(), "lot L1 received", "3", "1"));
		// The entry stamped an hour back is expected not to be found.
		assertFalse(helper.searchString(log.toString(), "old entry", "false", "1"));

		// The fabgui log uses the yyyy-MM-dd-HH.mm.ss stamp, and the search is expected to succeed
		// only while projectName is fabgui. The value is set back to etest in finally.
		Path fabgui = TestServer.write(dir.resolve("fabgui.log"), stamp("yyyy-MM-dd-HH.mm.ss", 0) + " task T1 done\n");
		PROPERTIES.setProperty("projectName", "fabgui");
		try {
			assertTrue(helper.searchString(fabgui.toString(), "task T1 done", "false", "1"));
		} finally {
			PROPERTIES.setProperty("projectName", "etest");
		}
	}

	@Test
	void editsPropertiesAndXmlOnTheServer() throws Exception {
		Path dir = TestServer.folder("edits");
		Path props = TestServer.write(dir.resolve("app.properties"), "host=a\nport=1\nmode=x\n");
		// One call replaces host and adds user, so keys missing from the file are appended.
		assertTrue(helper.modifyProperties(props.toString(), "host=b\nuser=qa"));
		// Entries can be removed by key alone ("port") or by key=value ("mode=x").
		assertTrue(helper.removeProperties(props.toString(), "port\nmode=x"));
		// Copying into a TreeMap sorts the keys, so the expected string does not depend on
		// Properties ordering.
		assertEquals("{host=b, user=qa}", new java.util.TreeMap<>(load(props)).toString());

		Path xml = TestServer.write(dir.resolve("parser.xml"),
				"<parser><path>/data/in</path><rules><rule>a</rule><rule>b</rule></rules><old>x</old></parser>");
		// The four-argument form replaces "/data" with "/srv" inside the node text, turning
		// /data/in into /srv/in as checked below. The three-argument form on the next line sets
		// the whole text.
		assertTrue(helper.modifyXMLProperties(xml.toString(), "/parser/path", "/data", "/srv"));
		// XPath indexes start at 1, so rule[1] is the first rule, whose text changes from a to c.
		assertTrue(helper.modifyXMLProperties(xml.toString(), "/parser/rules/rule[1]", "c"));
		assertTrue(helper.removeXMLProperties(xml.toString(), "/parser/old"));
		assertTrue(helper.verifyXMLNodeContent(xml.toString(), "/parser/path", "/srv/in"));
		assertFalse(helper.verifyXMLNodeContent(xml.toString(), "/parser/path", "/data/in"));
		// Two is the count of rule children under rules. The edits changed text only, not the
		// number of nodes.
		assertEquals(2, helper.getXMLNodeCount(xml.toString(), "/parser/rules"));
		assertEquals("c", helper.getXMLNodeValue(xml.toString(), "/parser/rules/rule[1]"));
		assertFalse(Files.readString(xml).contains("<old>"));
		// A missing properties file makes modifyProperties return false rather than throw.
		assertFalse(helper.modifyProperties(dir.resolve("missing.properties").toString(), "a=b"));
	}

	/**
	 * Reads the edited file with plain java.util.Properties, so the check does not depend on
	 * Helper's own reading.
	 */
	private static java.util.Properties load(Path file) throws Exception {
		java.util.Properties properties = new java.util.Properties();
		try (java.io.Reader reader = Files.newBufferedReader(file)) {
			properties.load(reader);
		}
		return properties;
	}

	@Test
	void comparesServerFilesAndFolders() throws Exception {
		Path a = TestServer.folder("compare/a");
		Path b = TestServer.folder("compare/b");
		for (Path dir : new Path[] { a, b }) {
			Files.writeString(dir.resolve("x.txt"), "same");
		}
		// No result is asserted here: identical folders pass as long as compareFolderFiles does
		// not throw.
		helper.compareFolderFiles(a.toString(), b.toString());
		Files.writeString(b.resolve("x.txt"), "changed");
		assertFalse(helper.compareFiles(a + "/x.txt", b + "/x.txt"));
	}

	@Test
	void backsUpTheScenarioLogs() throws Exception {
		Path dir = TestServer.folder("backup");
		// Called first so that the scenario start lies between the hour-old entry and the entries
		// stamped now.
		helper.getScenarioStartTime();
		String dis = "yyyy-MM-dd HH:mm:ss";
		TestServer.write(dir.resolve("disfilter.log"), stamp(dis, -3_600_000) + " before\n" + stamp(dis, 0) + " dis during\n");
		// The igate log uses a stamp with ",000" milliseconds, unlike the other two logs.
		TestServer.write(dir.resolve("igate.log"), stamp("yyyy-MM-dd HH:mm:ss,000", 0) + " igate during\n");
		TestServer.write(dir.resolve("sil.log"), stamp(dis, 0) + " sil during\n");
		PROPERTIES.setProperty("disfilterLogFilePath", dir + "/disfilter.log");
		PROPERTIES.setProperty("igateLogFilePath", dir + "/igate.log");
		PROPERTIES.setProperty("silLogFilePath", dir + "/sil.log");
		// The backups and report.txt go to ./testReports under the working directory, which must
		// exist first.
		Files.createDirectories(Paths.get("./testReports"));
		helper.getScenarioLogs("S7");
		// Each backup is read and then deleted before the assertions run. A failing run therefore
		// leaves no S7_ files behind to inflate the count of a later run.
		File[] backups = new File("./testReports").listFiles((folder, name) -> name.startsWith("S7_"));
		String all = "";
		for (File backup : backups) {
			all += Files.readString(backup.toPath());
			backup.delete();
		}
		assertEquals(3, backups.length);
		assertTrue(all.contains("dis during") && all.contains("igate during") && all.contains("sil during"));
		assertFalse(all.contains("before"));
		List<String> report = Files.readAllLines(Paths.get("./testReports/report.txt"));
		// The last report row is expected to be the SIL backup's PASS line, so SIL is the last log
		// backed up.
		assertTrue(report.get(report.size() - 1).startsWith("Log Backup\tSIL\t\tApp Log backup for Scenario-S7: SIL\tPASS"));
	}

	@Test
	void startsAndStopsServerApplications() throws Exception {
		helper.runDisFilter();
		helper.wait(1000);
		// DISMain is expected to still be running one second after runDisFilter, with its start
		// recorded in disfilterRunLog.txt under the server home.
		assertTrue(running("DISMain"));
		assertTrue(Files.readString(TestServer.HOME.resolve("disfilterRunLog.txt")).contains("DISMain started"));
		helper.stopDisFilter();
		assertFalse(running("DISMain"));

		helper.runIgate();
		assertTrue(running("IgateMain"));
		assertTrue(Files.readString(TestServer.HOME.resolve("igateRunLog.txt")).contains("igate stopped"));
		// No stop keyword is used for igate, so the process is killed directly to leave nothing
		// running for later tests.
		new ProcessBuilder("pkill", "-u", "svcuser", "-f", "IgateMain").start().waitFor();

		Path dir = TestServer.folder("apps");
		TestServer.write(dir.resolve("lot.retest"), "");
		assertTrue(helper.deleteFile(dir + "/lot.retest"));
		assertFalse(Files.exists(dir.resolve("lot.retest")));
		// keep.txt was never written, and deleteFile is expected to report false for it.
		assertFalse(helper.deleteFile(dir + "/keep.txt"));
	}

	private static boolean running(String name) throws Exception {
		// pgrep exits with 0 when at least one process of that user has a command line matching
		// name, and with 1 when none does.
		return new ProcessBuilder("pgrep", "-u", "svcuser", "-f", name).start().waitFor() == 0;
	}
}
