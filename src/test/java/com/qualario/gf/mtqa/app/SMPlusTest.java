/*
 * Drives SMPlus through lookups, change notices, copies, associations, attachments, edit states
 * and local file helpers against data loaded from the file named in the sm.data system property.
 * All tests share one SMPlus built and logged on once, and the data they change stays changed. So
 * an object created, edited or deleted in one test is seen that way by any test that runs after
 * it.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.siview.sm.objectIdentifier_struct;
import com.qualario.stubs.IorServer;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_PERMISSION;

/**
 * SMPlus against the stand-in specification manager, loaded from src/test/resources/sm-data.json;
 * the reference host is reached through this machine as HTTP proxy (surefire settings).
 */
class SMPlusTest {

	/**
	 * Started once before all tests and stopped after the SMPlus logs off.
	 */
	private static HttpServer iorServer;

	/**
	 * Shared by every test; built only after sm.data is set and the IOR server is up.
	 */
	private static SMPlus sm;

	@BeforeAll
	static void logOn() throws Exception {
		System.setProperty("sm.data", "src/test/resources/sm-data.json");
		iorServer = IorServer.start(8280);
		sm = new SMPlus();
	}

	@AfterAll
	static void logOff() throws Exception {
		// Logs off first, then stops the HTTP server with no delay.
		sm.userLogoff();
		iorServer.stop(0);
	}

	@Test
	void logsOnOtherUsersAndRefusesAWrongPassword() throws Exception {
		// getUserInfoforSpecifiedUser throws NO_PERMISSION on a wrong password. verifyUserRole
		// accepts admin in lowercase for X-UNITTEST, and is false for a role the user lacks or for
		// an unknown user.
		assertNotNull(sm.getUserInfoforSpecifiedUser("QA-USER", "qa"));
		assertThrows(NO_PERMISSION.class, () -> sm.getUserInfoforSpecifiedUser("QA-USER", "wrong"));
		assertTrue(sm.verifyUserRole("X-UNITTEST", "admin"));
		assertFalse(sm.verifyUserRole("X-UNITTEST", "ENGINEER"));
		assertFalse(sm.verifyUserRole("NOBODY", "ADMIN"));
	}

	@Test
	void findsObjectsAndReadsNotFoundAsNull() throws Exception {
		// Each find returns an identifier array whose first entry is the match, and null, not an
		// empty array, when nothing matches.
		assertEquals("A-ALIGN.01", sm.findProcessDefinition("A-ALIGN.01")[0].identifier);
		assertEquals("NS.RCP-A.01", sm.findEquipmentRecipe("NS.RCP-A.01")[0].identifier);
		assertEquals("MOD-A.01", sm.findModuleProcessDefinition("MOD-A.01")[0].identifier);
		assertEquals("LR-A.01", sm.findLogicalRecipe("LR-A.01")[0].identifier);
		assertEquals("MAIN-A.01", sm.findMainProcessDefinition("MAIN-A.01")[0].identifier);
		assertEquals("PRD-1", sm.findProduct("PRD-1")[0].identifier);
		assertEquals("DoNotDelete", sm.findChangeNotice("DoNotDelete")[0].identifier);
		assertEquals("QA-USER", sm.findUser("QA-USER")[0].identifier);
		assertNull(sm.findProcessDefinition("A-ALIGN.09"));
		assertNull(sm.findEquipmentRecipe("NS.RCP-X.01"));
		assertNull(sm.findModuleProcessDefinition("MOD-X.01"));
		assertNull(sm.findLogicalRecipe("LR-X.01"));
		assertNull(sm.findMainProcessDefinition("MAIN-X.01"));
		assertNull(sm.findProduct("PRD-X"));
		assertNull(sm.findChangeNotice("CN-X"));
		assertNull(sm.findUser("NOBODY"));
		// With versions 01 and 02 the search finds 3 objects. The two-field form narrows to id
		// A-ALIGN and version 02, and its first result is A-ALIGN.02.
		assertEquals(3, sm.getAllObjectInfo("PC01", "BR_FIELD_PROCESSDEFINITION_VERSION", new String[] { "01", "02" }).length);
		assertEquals("A-ALIGN.02", sm.getAllObjectInfoWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", "A-ALIGN",
				"BR_FIELD_PROCESSDEFINITION_VERSION", "02")[0].objectId.identifier);
		// getObjectInfo throws BAD_PARAM for an identifier the data does not hold.
		assertThrows(BAD_PARAM.class, () -> sm.getObjectInfo("PC01", sm.id("NOPE.01")));
	}

	@Test
	void createsChangeNoticesAndCopiesObjects() throws Exception {
		// A new change notice is expected InEdit, while DoNotDelete is Released.
		String notice = sm.createChangeNotice();
		assertEquals("InEdit", sm.getChangeNoticeStatus(notice));
		assertEquals("Released", sm.getChangeNoticeStatus("DoNotDelete"));
		objectIdentifier_struct product = sm.findProduct("PRD-1")[0];
		// Copying PRD-1 creates Test-MPD, which find then returns. The same copy a second time
		// throws BAD_PARAM.
		assertEquals("Test-MPD", sm.copyObject("PR03", product)[0].objectId.identifier);
		assertEquals("Test-MPD", sm.findProduct("Test-MPD")[0].identifier);
		assertThrows(BAD_PARAM.class, () -> sm.copyObject("PR03", product));
	}

	@Test
	void readsPdAttributesAssociationsAndAttachments() throws Exception {
		// Reads single attribute values of A-ALIGN.01 by their name.
		assertEquals("Single", sm.getProcessDefinitionValue("A-ALIGN.01", "process type wfr selection"));
		assertEquals("M1", sm.getProcessDefinitionValue("A-ALIGN.01", "PROCESSLAYER"));
		// Each check needs a logical recipe associated with the PD for the given technology,
		// product group or product. PRD-2 with A-AP-RECIPE4.01 is expected to fail.
		assertTrue(sm.verifyPdLRAssByTechnology("A-ALIGN.01", "T28", "A-T-REC.01"));
		assertTrue(sm.verifyPdLRAssByProductGroup("A-ALIGN.01", "PG-1", "A-Q-AWS-ALIGN.01"));
		assertTrue(sm.verifyPdLRAssByProduct("A-ALIGN.01", "PRD-1", "A-AP-RECIPE4.02"));
		assertFalse(sm.verifyPdLRAssByProduct("A-ALIGN.01", "PRD-2", "A-AP-RECIPE4.01"));
		// verifyPDtoLR names the kind of association in its second argument; A-Q-AWS-ALIGN.01 does
		// not pass as a Technology association.
		assertTrue(sm.verifyPDtoLR("2HN-LTHIPS3-28BK.01", "Product", "A-AP-RECIPE4.01"));
		assertFalse(sm.verifyPDtoLR("A-ALIGN.01", "Technology", "A-Q-AWS-ALIGN.01"));
		// Rework and branch attachments are checked separately on main and module PDs. RW-1.01
		// passes the rework check but not the branch check.
		assertTrue(sm.verifyMainReworkAttachment("MAIN-A.01", "100", "RW-1.01", "100"));
		assertTrue(sm.verifyMainBranchAttachment("MAIN-A.01", "100", "BR-1.01", "200"));
		assertFalse(sm.verifyMainBranchAttachment("MAIN-A.01", "100", "RW-1.01", "100"));
		assertTrue(sm.verifyModuleReworkAttachment("MOD-A.01", "100", "RW-1.01", "100"));
		assertTrue(sm.verifyModuleBranchAttachment("MOD-A.01", "100", "BR-1.01", "200"));
		// Expected false for BR-1.01, which the branch check above finds attached, and true for
		// BR-9.01.
		assertFalse(sm.removeBranchRouteAndScripts("MAIN-A.01", "BR-1.01"));
		assertTrue(sm.removeBranchRouteAndScripts("MAIN-A.01", "BR-9.01"));
	}

	@Test
	void checksRecipeCopies() throws Exception {
		// The same source copy is expected to pass with -B and fail with -Z. LR-C.01 with -C fails
		// both combined copies.
		assertTrue(sm.copyLogicalRecipe("LR-A.01", "-A", "-B"));
		assertFalse(sm.copyLogicalRecipe("LR-A.01", "-A", "-Z"));
		assertTrue(sm.copyEquipmentRecipe("NS.RCP-A.01", "-A", "-B"));
		assertFalse(sm.copyEquipmentRecipe("NS.RCP-A.01", "-A", "-Z"));
		assertTrue(sm.copyLogcalRecipesAndEquipmentRecipes("LR-A.01", "-A", "-B"));
		assertTrue(sm.copyEquipmentRecipesAndReplaceInLogicalRecipes("LR-A.01", "NS.RCP-B.01", "-A", "-B"));
		assertFalse(sm.copyLogcalRecipesAndEquipmentRecipes("LR-C.01", "-C", "-B"));
		assertFalse(sm.copyEquipmentRecipesAndReplaceInLogicalRecipes("LR-C.01", "NS.RCP-B.01", "-C", "-B"));
		assertTrue(sm.copyEquipmentRecipesAndReplaceInRLogicalRecipes("NS.RCP-A.01", "-A", "-B"));
		assertFalse(sm.copyEquipmentRecipesAndReplaceInRLogicalRecipes("NS.RCP-A.01", "-A", "-Z"));
		// Returns the name of the equipment recipe behind LR-A.01 as text.
		assertEquals("NS.RCP-A.01", sm.getEqRecipeFromLogicRecipe("LR-A.01"));
	}

	@Test
	void followsRelations() throws Exception {
		// These checks depend on argument order: swapping the first two names turns the module and
		// LR results false.
		assertTrue(sm.objectAssAndReplModule("MOD-B.01", "MOD-A.01", "MAIN-A.01"));
		assertFalse(sm.objectAssAndReplModule("MOD-A.01", "MOD-B.01", "MAIN-A.01"));
		assertTrue(sm.objectAssAndReplPD("A-ALIGN.01", "A-ALIGN.02", "MOD-A.01"));
		assertTrue(sm.objectAssAndReplLR("LR-A.01", "LR-B.01", "A-ALIGN.02"));
		assertFalse(sm.objectAssAndReplLR("LR-B.01", "LR-A.01", "A-ALIGN.02"));
		assertEquals("MAIN-A.01", sm.getRelatedMainPDObjectInfo("MOD-A.01"));
		// Only the recipe the data links to EQP-1 passes.
		assertTrue(sm.isMachineReceipeExists("EQP-1", "NS.RCP-A.01"));
		assertFalse(sm.isMachineReceipeExists("EQP-1", "NS.RCP-B.01"));
	}

	@Test
	void editsCompletesRecoversReleasesAndDeletes() throws Exception {
		// Edit and edit complete succeed on A-ALIGN.02, after which recover is expected false.
		// MAIN-B.01 is checked out, recovered, checked out again, completed and released, and
		// getObjectInfo then reads its set-up state as Released.
		assertTrue(sm.editProcessDefinition("A-ALIGN.02"));
		assertTrue(sm.editCompleteProcessDefinition("A-ALIGN.02"));
		assertFalse(sm.recoverProcessDefinition("A-ALIGN.02"));
		assertTrue(sm.recoverProcessDefinition("2HN-LTHIPS3-28BK.01"));
		assertTrue(sm.editModulePD("MOD-B.01"));
		assertTrue(sm.editCompleteModulePD("MOD-B.01"));
		assertTrue(sm.recoverModulePD("MOD-A.01"));
		assertTrue(sm.editCheckOutForMainObject("MAIN-B.01"));
		assertTrue(sm.recoverMainPD("MAIN-B.01"));
		assertTrue(sm.editCheckOutForMainObject("MAIN-B.01"));
		assertTrue(sm.editCompleteAndCheckInForMainObject("MAIN-B.01"));
		assertTrue(sm.ReleaseObjectMainProcessDefinition("MAIN-B.01"));
		assertEquals("Released", sm.getObjectInfo("PC03", sm.findMainProcessDefinition("MAIN-B.01"))[0].propertyInfo.currentSetUpState);
		assertTrue(sm.recoverLogicalRecipe("LR-B.01"));
		assertTrue(sm.objectEditCheckoutEqRecipe("NS.RCP-B.01"));
		// A second check-out of the same equipment recipe fails; rollback is expected to succeed.
		assertFalse(sm.objectEditCheckoutEqRecipe("NS.RCP-B.01"));
		assertTrue(sm.objectRollbackEqRecipe("NS.RCP-B.01"));
		// deleteMPD returns nothing, so the find that follows confirms the delete.
		sm.deleteMPD("UTRWK01.01");
		assertNull(sm.findMainProcessDefinition("UTRWK01.01"));
	}

	@Test
	void handlesLocalFiles(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("x.txt"), "x");
		// deleteIfFileExist is true only when there is a file to delete. getTempFileName yields CN
		// followed by 14 digits.
		assertTrue(sm.isFileExist(file.toString()));
		assertTrue(sm.deleteIfFileExist(file.toString()));
		assertFalse(sm.deleteIfFileExist(file.toString()));
		assertTrue(sm.getTempFileName().matches("CN\\d{14}"));
	}
}
