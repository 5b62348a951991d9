/*
 * Drives Space through sessions, channel lookup and deletion, channel metadata and limits,
 * customer fields, valuations, corrective actions and sample reads on one shared Space. Setup runs
 * in a fixed order: TestServer.configure, then the spacenav.properties file naming
 * space-data.json, then the property file, then new Space(). Deletions, limit edits and field
 * changes persist on the server for the rest of the class.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.camline.space.api.ISample;
import com.camline.space.api.ISpaceAPISession;
import com.camline.space.api.Valuation;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.ReadPropertyFiles;
import com.qualario.util.TestServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Space against the stand-in SPC server, whose client description it fetches from the local test
 * server; the server data is src/test/resources/space-data.json. Each group works on its own
 * channels.
 */
class SpaceTest {

	private static final String LDS = "Fab8_ETest";

	private static Space space;

	@BeforeAll
	static void connect() throws Exception {
		TestServer.configure();
		// Made absolute so the data path does not depend on the directory of whatever reads
		// spacenav.properties.
		Path data = Paths.get("src/test/resources/space-data.json").toAbsolutePath();
		TestServer.write(TestServer.HOME.resolve("spacenav.properties"), "space.data=" + data + "\n");
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		properties.loadPropertyFile("./resource/GlobalFoundries/gf.properties");
		space = new Space();
	}

	@Test
	void opensClosesAndReopensSessionsOnOneServer() throws Exception {
		// While a session is open, openSpaceConnection hands back the same one; after
		// closeSpaceConn terminates it, the next open builds a new session.
		ISpaceAPISession session = space.openSpaceConnection();
		assertEquals(session, space.openSpaceConnection());
		space.closeSpaceConn();
		assertTrue(session.isTerminated());
		assertNotSame(session, space.openSpaceConnection());
		assertArrayEquals(new String[] { "LotID", "WaferID", "ProductID" }, space.getExtractorKeysNames(LDS));
		assertArrayEquals(new String[] { "Operator", "Tester" }, space.getDataKeysNames(LDS));
		// An unknown data source gives a single No LDS entry here, whereas getChannel throws
		// AFTException for one.
		assertArrayEquals(new String[] { "No LDS" }, space.getDataKeysNames("NoSuchLDS"));
	}

	@Test
	void findsCountsAndDeletesChannels() throws Exception {
		// Channels are found by name alone, or with folder path and type; counts take either an
		// exact name or a trailing-star pattern.
		assertEquals(1, space.getChannel(LDS, "THK").length);
		assertTrue(space.verifyChannel(LDS, "Fab/Prod", "VARI", "THK"));
		assertFalse(space.verifyChannel(LDS, "Fab/Prod", "VARI", "NOPE"));
		assertEquals(2, space.getChannelsByFolder(LDS, "Fab/Prod", "VARI").length);
		assertEquals(1, space.channelsCount(LDS, "DEL"));
		space.deleteChannels(LDS, "DEL");
		assertEquals(0, space.channelsCount(LDS, "DEL"));
		assertEquals(2, space.channelsCount(LDS, "OLD_*"));
		// Deleting folder Old removes both OLD_* channels, so the count drops from 2 to 0.
		space.deleteChannelsByFolder(LDS, "Old");
		assertEquals(0, space.channelsCount(LDS, "OLD_*"));
		assertThrows(AFTException.class, () -> space.getChannel("NoSuchLDS", "THK"));
	}

	@Test
	void readsChannelDescriptionUnitTemplateAndEditsLimits() throws Exception {
		assertEquals("nm", space.getChannelUnit(LDS, "Fab/Prod", "VARI", "THK"));
		assertEquals("Thickness: TEMPLATE_A", space.getChannelDesc(LDS, "Fab/Prod", "VARI", "THK"));
		assertEquals("TEMPLATE_A", space.getChannelTemplate(LDS, "Fab/Prod", "VARI", "THK"));
		// With EMPTY bounds and an empty sample index the call reads the CKCMEANUCL limit of the
		// channel.
		assertEquals("12.0000", space.getSampleAttributes(LDS, "Fab/Prod", "VARI", "THK", "EMPTY", "EMPTY", "", "CKCMEANUCL"));
		// Each line starts with a chart name, and its first number becomes that chart's UCL: mean
		// 15 gives CKCMEANUCL 15.0000, raw 20 gives CKCRAWUCL 20.0000.
		space.editControlLimits(LDS, "Fab/Prod", "VARI", "THK", "mean=15,11,7\nraw=20,10,0");
		assertEquals("15.0000", space.getSampleAttributes(LDS, "Fab/Prod", "VARI", "THK", "EMPTY", "EMPTY", "", "CKCMEANUCL"));
		assertEquals("20.0000", space.getSampleAttributes(LDS, "Fab/Prod", "VARI", "THK", "EMPTY", "EMPTY", "", "CKCRAWUCL"));
	}

	@Test
	void addsEditsVerifiesAndRemovesCustomerFields() throws Exception {
		String[] channel = { LDS, "Fab", "ATTR", "DEFECTS" };
		space.addCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Area", "STRING", "Litho");
		assertTrue(space.verifyCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Area", "Litho"));
		space.addCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "STRING", "QA");
		// The field's type can be changed from STRING to INT, INT to DOUBLE and back to INT
		// without an error.
		space.editCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "INT", "7");
		assertTrue(space.verifyCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "7"));
		space.editCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "DOUBLE", "5");
		space.editCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "INT", "7");
		space.removeCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Area");
		assertFalse(space.verifyCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Area", "Litho"));
		space.removeAllCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3]);
		assertFalse(space.verifyCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "7"));
		// Adding a field name the data does not define raises nothing, yet verify then finds no
		// such field.
		space.addCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "NotDefined", "STRING", "x");
		assertFalse(space.verifyCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "NotDefined", "x"));
		// Editing a field that removeAllCustomerFields has taken away throws AFTException, unlike
		// adding one.
		assertThrows(AFTException.class, () -> space.editCustomerFields(channel[0], "Fab/Prod", channel[2], channel[3], "Owner", "INT", "8"));
	}

	@Test
	void updatesAndRemovesValuationsAndEvents() throws Exception {
		// Each line maps a valuation to a corrective action; the call with the trailing true
		// leaves two valuations, the first with one event.
		space.updateValuationsAndEvents(LDS, "Fab/Prod", "VARI", "THK", "Mean>UCL=CA1\nTrend=CA2", "true");
		Valuation[] valuations = space.getChannel(LDS, "Fab/Prod", "VARI", "THK").getConfig().getAttachedValuations();
		assertEquals(2, valuations.length);
		assertEquals(1, valuations[0].getAttachedValuationEvents().length);
		// The call without the flag adds CA2 to the existing Mean>UCL valuation, which then holds
		// two events.
		space.updateValuationsAndEvents(LDS, "Fab/Prod", "VARI", "THK", "Mean>UCL=CA2");
		valuations = space.getChannel(LDS, "Fab/Prod", "VARI", "THK").getConfig().getAttachedValuations();
		assertEquals(2, valuations[0].getAttachedValuationEvents().length);
		// An unknown corrective action throws here, whereas assignCorrectiveAction reports it in
		// its returned text.
		assertThrows(AFTException.class, () -> space.updateValuationsAndEvents(LDS, "Fab/Prod", "VARI", "THK", "Mean>UCL=NOCA"));
		space.removeAllValuations(LDS, "Fab/Prod", "VARI", "THK");
		assertEquals(0, space.getChannel(LDS, "Fab/Prod", "VARI", "THK").getConfig().getAttachedValuations().length);
	}

	@Test
	void assignsCorrectiveActionsOnARangeAndOnACkcSample() throws Exception {
		// Results come back as text: NormalEnd on success, otherwise a message, as for a day range
		// with no samples.
		assertEquals("NormalEnd", space.assignCorrectiveAction(LDS, "Fab/Prod", "VARI", "THK", "EMPTY", "EMPTY", "CA1"));
		assertEquals("assignCorrectiveAction: Corrective action not assigned to any sample",
				space.assignCorrectiveAction(LDS, "Fab/Prod", "VARI", "THK", "12/03/2026 00:00:00", "12/03/2026 23:00:00", "CA1"));
		assertEquals("NormalEnd", space.assignCorrectiveAction(LDS, "Fab/Prod", "VARI", "THK", "12/02/2026 00:00:00", "12/02/2026 23:00:00", "CA1"));
		assertTrue(space.assignCorrectiveAction(LDS, "Fab/Prod", "VARI", "THK", "EMPTY", "EMPTY", "NOCA").contains("NOCA is not available"));

		// The longer overload works on CKC samples; the comment checked lands on the first chart's
		// violation only, the second chart's comment stays empty.
		assertEquals("NormalEnd", space.assignCorrectiveAction(LDS, "Fab/Prod", "VARI", "THK", "11/30/2026 00:00:00", "12/03/2026 00:00:00",
				"", "CA2", "checked"));
		ISample[] ckc = space.getCKCSamples(LDS, "Fab/Prod", "VARI", "THK", "11/30/2026 00:00:00", "12/03/2026 00:00:00");
		assertEquals(1, ckc.length);
		assertEquals("checked", ckc[0].getViolations(ckc[0].getCharts()[0])[0].getComment());
		assertEquals("", ckc[0].getViolations(ckc[0].getCharts()[1])[0].getComment());
	}

	@Test
	void readsAndVerifiesSampleAttributes() throws Exception {
		String[] c = { LDS, "Fab/Prod", "VARI", "THK" };
		assertEquals(3, space.getSampleCount(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY"));
		assertEquals(2, space.getSampleCount(c[0], c[1], c[2], c[3], "12/02/2026 00:00:00", "EMPTY"));
		// Values are printed to six significant digits, so the mean 9.5 of sample 1 shows as
		// 9.50000 and a mean of 10 as 10.0000.
		assertEquals("9.50000", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "1", "MEAN"));
		assertEquals("10.0000", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "", "MEAN"));
		assertEquals("14.0000", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "1", "UPPERSPEC"));
		// A missing spec limit reads Undefined; extractor keys and data keys are read through the
		// same call.
		assertEquals("Undefined", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "2", "LOWERSPEC"));
		assertEquals("W2", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "2", "WaferID"));
		assertEquals("OP2", space.getSampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "2", "Operator"));
		// Verification takes newline-separated key=value pairs for one sample index.
		assertTrue(space.verifySampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "3", "MEAN=9.5\nRAWVALUE=9.25\nLotID=L1\ndefect=2"));
		assertFalse(space.verifySampleAttributes(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "1", "MEAN=9.5"));
		assertTrue(space.verifyMultiCharts(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "LotID,WaferID"));
		assertFalse(space.verifyMultiCharts(c[0], c[1], c[2], c[3], "EMPTY", "EMPTY", "ProductID"));
	}

	@Test
	void createsTheETestAndSilLdsesFromTemplates() throws Exception {
		// createETestLDS puts the new source under Automation with twenty extractor keys and a
		// template channel; createSILLDS builds the Setup and Inline sources with their channels.
		space.createETestLDS("Auto01");
		assertEquals(20, space.getExtractorKeysNames("Automation/Auto01").length);
		assertTrue(space.verifyChannel("Automation/Auto01", "EMPTY", "_TEMPLATE_LDSFOLDER", "TEMPLATE_A"));
		space.createSILLDS();
		assertEquals(2, space.channelsCount("SIL_MTQA_Automation/Setup", "SU_T*"));
		assertEquals(1, space.channelsCount("SIL_MTQA_Automation/Inline", "IN_T*"));
	}

	@Test
	void setsCorrectiveActionAttributesFromAFile(@TempDir Path dir) throws Exception {
		// The doubled backslash writes a literal backslash-n into the value of CA1, and CA2 has an
		// empty value; both are accepted, while an unknown action NOCA throws.
		Path file = Files.writeString(dir.resolve("ca.properties"), "CA1=owner\\nseverity\nCA2=\n");
		space.assignCAAttributes("MTQA_CA", file.toString());
		Path unknown = Files.writeString(dir.resolve("bad.properties"), "NOCA=x\n");
		assertThrows(AFTException.class, () -> space.assignCAAttributes("MTQA_CA", unknown.toString()));
	}

	@Test
	void buildsChannelNamesAndTypes() {
		assertEquals("vari", space.getChannelType("Fab/Prod/VARI"));
		assertEquals("attr", space.getChannelType("ATTR"));
		// These settings stay on the shared properties singleton after this test.
		ReadPropertyFiles.getInstance().setProperty("ckcChannelNameCombination", "Lot,Parameter");
		ReadPropertyFiles.getInstance().setProperty("ckcChannelNameFormat", "P_<arg1>_<arg2>");
		// For CKC the items fill the placeholders in order, Lot L1 as arg1 and Parameter THK as
		// arg2, giving P_L1_THK; for VARI the result here is the first item.
		assertEquals("P_L1_THK", space.buildChannelName("L1,THK", "CKC"));
		assertEquals("THK", space.buildChannelName("THK,L1", "VARI"));
	}
}
