/*
 * Exercises SiView against lot, route and equipment data read from the JSON file named by
 * siview.data. One SiView is built in connect and shared by every test. Most tests make a change,
 * read it back through the matching status and attribute calls, then undo it. Changes persist for
 * the whole class, so the tests that hold or move L2.00 release it and return it to Step B.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.util.ReadPropertyFiles;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SiView against the stand-in MES, loaded from src/test/resources/siview-data.json. Each group
 * works on its own lots and entities.
 */
class SiViewTest {

	/**
	 * Shared by every test, so holds, inhibits, moves and parameter changes made in one test stay
	 * visible to the others.
	 */
	private static SiView siView;

	/**
	 * Sets the data file, the IOR location and the credentials first and builds SiView last, so
	 * the constructor sees all of them; the IOR file lives in a JUnit temporary directory and is
	 * passed as a file URI.
	 */
	@BeforeAll
	static void connect(@TempDir Path dir) throws Exception {
		System.setProperty("siview.data", Paths.get("src/test/resources/siview-data.json").toString());
		Path ior = Files.writeString(dir.resolve("mes.ior"), "corbaloc:iiop:1.2@localhost:1050/MES\n");
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		properties.setProperty("IORFile", ior.toUri().toString());
		// This user name is what the inhibit test later expects back as OWNER of an inhibit it
		// creates.
		properties.setProperty("siUserName", "X-QA");
		properties.setProperty("siPassword", "secret");
		siView = new SiView();
	}

	@Test
	void inhibitsRoutesRecipesAndReticles() {
		// Route inhibit round trip: the attributes echo the reason code, the connected user and
		// the route, and a second cancel returns false once the status reads false.
		assertTrue(siView.inhibitRoute("RT1.01", "RI01"));
		assertTrue(siView.getRouteInhibitStatus("RT1.01"));
		assertEquals("RI01", siView.getRouteInhibitAttributes("RT1.01", "REASONCODE"));
		assertEquals("X-QA", siView.getRouteInhibitAttributes("RT1.01", "OWNER"));
		assertEquals("RT1.01", siView.getRouteInhibitAttributes("RT1.01", "ROUTE"));
		assertTrue(siView.cancelRouteInhibit("RT1.01"));
		assertFalse(siView.getRouteInhibitStatus("RT1.01"));
		assertFalse(siView.cancelRouteInhibit("RT1.01"));

		assertTrue(siView.inhibitRecipe("Machine Recipe", "RCP1.01", "RC01"));
		assertTrue(siView.getRecipeInhibitStatus("Machine Recipe", "RCP1.01"));
		assertEquals("RCP1.01", siView.getRecipeInhibitAttributes("Machine Recipe", "RCP1.01", "RECIPE"));
		assertTrue(siView.cancelRecipeInhibit("Machine Recipe", "RCP1.01", "RC01"));
		// The reticle is inhibited through the generic inhibitEntity call but read and cancelled
		// through reticle-specific calls, which see the same inhibit.
		assertTrue(siView.inhibitEntity("Reticle", "RET1", "RT01"));
		assertEquals("RT01", siView.getReticleInhibitAttributes("RET1", "REASONCODE"));
		assertTrue(siView.cancelReticleInhibit("RET1"));
		assertFalse(siView.getReticleInhibitStatus("RET1"));
		assertFalse(siView.inhibitEntity("Equipment", "NO-EQP", "X"));
	}

	@Test
	void readsAndCancelsEquipmentAndChamberInhibits() {
		// EQP1 starts with an equipment inhibit and a CH1 chamber inhibit taken from the data
		// file.
		assertTrue(siView.getEquipmentInhibitStatus("EQP1"));
		assertEquals("MNT", siView.getEquipmentInhibitParam("EQP1", "REASONCODE"));
		assertEquals("Maintenance", siView.getEquipmentInhibitParam("EQP1", "REASONDESC"));
		assertEquals("X-OWNER", siView.getEquipmentInhibitAttributes("EQP1", "OWNER"));
		assertTrue(siView.getChamberInhibitStatus("EQP1", "CH1"));
		assertEquals("Chamber check", siView.getChamberInhibitParam("EQP1", "CH1", "REASON DESCRIPTION"));
		assertTrue(siView.cancelChamberInhibit("EQP1", "CH1"));
		assertFalse(siView.getChamberInhibitStatus("EQP1", "CH1"));
		// Once all equipment inhibits are cancelled, the attribute read gives null and the
		// one-argument cancel reports false.
		assertTrue(siView.cancelEquipmentInhibit("EQP1", "ALL"));
		assertFalse(siView.getEquipmentInhibitStatus("EQP1"));
		assertNull(siView.getEquipmentInhibitAttributes("EQP1", "OWNER"));
		assertFalse(siView.cancelEquipmentInhibit("EQP1"));
	}

	@Test
	void readsLotDetailsAndProductInfo() {
		// Detail keys are accepted both as lowercase words with a space and as uppercase
		// run-together names.
		assertEquals("Production", siView.getLotDetails("L1.00", "lot type"));
		assertEquals("25", siView.getLotDetails("L1.00", "TOTALWAFER"));
		assertEquals("BK-1", siView.getLotDetails("L1.00", "BANKID"));
		assertEquals("OP-B.01", siView.getLotDetails("L1.00", "OPERATIONID"));
		assertEquals("PG1", siView.getLotProductInfo("L1.00", "PRODUCTGROUP"));
		assertEquals("RS1", siView.getLotProductInfo("L1.00", "RETICLESET"));
		assertEquals("Step B", siView.getOperationName("L1.00"));
		assertEquals("2000.100", siView.getOperationNumber("L1.00"));
		// getReasonCode gives 0 for a lot it can read and some other code for an unknown lot.
		assertEquals("0", siView.getReasonCode("L1.00"));
		assertNotEquals("0", siView.getReasonCode("NO-LOT"));
	}

	@Test
	void holdsReleasesAndCancelsFutureHolds() {
		// The hold reads back its reason code, a LotHold type and the operation name Step B, so
		// L2.00 must be at Step B when this runs.
		assertTrue(siView.lotHold("L2.00", "QA01"));
		assertEquals("ONHOLD", siView.getLotStatus("L2.00"));
		assertEquals("QA01", siView.getLotHoldAttributes("L2.00", "REASONCODE"));
		assertEquals("LotHold", siView.getLotHoldAttributes("L2.00", "HOLDTYPE"));
		assertEquals("Step B", siView.getLotHoldAttributes("L2.00", "RESPONSIBLEOPERATIONMARK"));
		assertTrue(siView.releaseLotHold("L2.00", "ALL"));
		assertEquals("Waiting", siView.getLotStatus("L2.00"));
		assertFalse(siView.releaseLotHold("L2.00", "ALL"));

		// L1.00 carries a future hold from the data file, set at Step C with Post timing.
		assertTrue(siView.getFutureLotStatus("L1.00"));
		assertEquals("FH01", siView.getFutureLotHoldAttributes("L1.00", "REASONCODE"));
		assertEquals("Post", siView.getFutureLotHoldAttributes("L1.00", "HOLDTIMING"));
		assertEquals("Step C", siView.getFutureLotHoldAttributes("L1.00", "OPERATIONNAME"));
		assertFalse(siView.releaseFutureLotHold("L1.00", "ALL"));
		assertFalse(siView.getFutureLotStatus("L1.00"));
	}

	@Test
	void setsReadsAndReleasesRouteHolds() {
		// Holds operation 2000.100 of route RT1.01; details are then looked up by route, a fixed
		// timestamp and a field key.
		assertTrue(siView.setRouteHold("RT1.01", "2000.100", "RH01"));
		assertTrue(siView.verifyProcessHoldStatus("RT1.01", "RH01"));
		assertEquals("2000.100", siView.getRouteHoldDetails("RT1.01", "2026-01-01-00.00.00", "OPERNO"));
		assertEquals("RH01", siView.getRouteHoldDetails("RT1.01", "2026-01-01-00.00.00", "REASONCD"));
		assertEquals("Hold", siView.getRouteHoldDetails("RT1.01", "2026-01-01-00.00.00", "EXECHOLD"));
		assertTrue(siView.getRouteHoldRelease("RT1.01", "All"));
		assertFalse(siView.verifyProcessHoldStatus("RT1.01", "RH01"));
		assertFalse(siView.setRouteHold("RT1.01", "9999.999", "RH01"));
	}

	@Test
	void movesLotsAlongTheRoute() throws Exception {
		// From Step B one step forward reaches Step C, and a further step from Step C returns
		// false.
		assertTrue(siView.moveLotToNextStep("L2.00"));
		assertEquals("Step C", siView.getOperationName("L2.00"));
		assertFalse(siView.moveLotToNextStep("L2.00"));
		assertTrue(siView.moveLotToPreviousStep("L2.00"));
		// A held lot can still be moved by operation name; the lowercase name step a finds Step A,
		// and the lot then reads Waiting.
		assertTrue(siView.lotHold("L2.00", "QA02"));
		assertTrue(siView.moveLotToOperationStep("L2.00", "step a"));
		assertEquals("Step A", siView.getOperationName("L2.00"));
		assertEquals("Waiting", siView.getLotStatus("L2.00"));
		assertFalse(siView.moveLotToPreviousStep("L2.00"));
		assertFalse(siView.moveLotToPreviousStep("L4.00"));
		// Operation numbers map to operation ids in the order shown; getNextPD from Step A gives
		// OP-B.01.
		assertEquals("{1000.100=OP-A.01, 2000.100=OP-B.01, 3000.100=OP-C.01}", siView.getAllOperationIds("L2.00").toString());
		assertEquals("OP-B.01", siView.getNextPD("L2.00"));
		// Returns L2.00 to Step B so the hold test finds it where it expects.
		assertTrue(siView.moveLotToOperationStep("L2.00", "Step B"));
	}

	@Test
	void readsAndChangesEquipment() {
		assertEquals("PRD 1PRD Available", siView.getEquipmentGeneralDetails("EQP1", "STATUS"));
		assertEquals("Litho", siView.getEquipmentGeneralDetails("EQP1", "EQPOWNER"));
		assertEquals("CJ1", siView.getEquipmentGeneralDetails("EQP1", "RESERVEDCONTROLJOB"));
		assertEquals("Yes", siView.getEquipmentGeneralDetails("EQP1", "RETICLEUSE"));
		// Chamber calls accept only chambers EQP1 has: CH2 exists and can change status, CH9 does
		// neither.
		assertTrue(siView.isEqpChamberExists("EQP1", "CH2"));
		assertFalse(siView.isEqpChamberExists("EQP1", "CH9"));
		assertTrue(siView.changeChamberStatus("EQP1", "CH2", "4DWN"));
		assertFalse(siView.changeChamberStatus("EQP1", "CH9", "4DWN"));
		assertTrue(siView.setEqupStatus("EQP1", "2WPR"));
		assertFalse(siView.setEqupStatus("EQP1", "NOPE"));
		assertTrue(siView.changeEquipmentMode("EQP1", "Auto-1"));
		assertFalse(siView.changeEquipmentMode("NO-EQP", "Auto-1"));
		// Ports come back comma-joined without spaces; verifyChamber returns a bracketed list
		// string.
		assertEquals("P1,P2", siView.getEquipmentPorts("EQP1"));
		assertEquals("[EQP1]", siView.verifyChamber("EQP1"));
	}

	@Test
	void getsAddsAndRemovesScriptParameters() throws Exception {
		// P2 is added with a STRING type and read back; once P1 is removed its read gives EMPTY,
		// the same value as for L3.00, which has no P1.
		assertEquals("v1", siView.getScriptParameter("Lot", "L1.00", "P1"));
		assertTrue(siView.addLotScriptParam("L1.00", "P2", "STRING", "v2"));
		assertEquals("v2", siView.getScriptParameter("Lot", "L1.00", "P2"));
		assertTrue(siView.removeScriptParameter("Lot", "L1.00", "P1"));
		assertEquals("EMPTY", siView.getScriptParameter("Lot", "L1.00", "P1"));
		assertEquals("EMPTY", siView.getScriptParameter("Lot", "L3.00", "P1"));
	}

	@Test
	void readsNotesHistoryExperimentsAndReservations() {
		assertTrue(siView.verifyLotNoteDesc("L1.00", "rework at"));
		assertTrue(siView.verifyLotNoteTitle("L1.00", "Rework"));
		assertFalse(siView.verifyLotNoteTitle("L1.00", "Scrap"));
		// Requeue verification takes a timestamp and an operator; the same operator with a
		// different timestamp fails.
		assertTrue(siView.verifyLotRequeueStatus("L1.00", "2026-12-01-09.00.00", "X-OPER"));
		assertFalse(siView.verifyLotRequeueStatus("L1.00", "2026-12-01-11.00.00", "X-OPER"));
		assertEquals("2000.100", siView.getExperimentLotInfo("L1.00"));
		assertTrue(siView.verifyLotReserved("L1.00", "EQP1"));
		assertFalse(siView.verifyLotReserved("L3.00", "EQP1"));
	}
}
