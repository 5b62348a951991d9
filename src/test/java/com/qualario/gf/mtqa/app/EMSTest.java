/*
 * Checks three parts of EMS. The first is verifying a department list against an approval history
 * text and then walking the departments still awaiting approval. The second is checking the length
 * of a reason, and the third is comparing two files line by line after key replacements.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EMSTest {

	/**
	 * MODULEA has a written reason, MODULEB's reason reads Auto Approved., and MODULEC is listed
	 * among the auto-approved groups. Only MODULEA is expected to still need approval, which gives
	 * the size of 1 below.
	 */
	private static final String HISTORY = "ERF Admin Auto Reviewed.\n"
			+ "Approvalgroup: MODULEA, reason: needs a review\n"
			+ "Approvalgroup: MODULEB, reason: Auto Approved.\n"
			+ "AutoApproved Groups, MODULEC";

	@Test
	void verifiesDepartmentsAndWalksThoseAwaitingApproval() {
		EMS ems = new EMS();
		assertTrue(ems.verifyDepartments("MODULEA\nMODULEB\nMODULEC", "MODULE", HISTORY, "reason:"));
		assertEquals(1, ems.getApprovalPDSize());
		assertTrue(ems.hasNext());
		// Each department awaiting approval comes back as ModuleApprove [name]. reset rewinds the
		// walk so getAllApprovalRequiredPD returns it again, and clear empties it so the same call
		// gives an empty string.
		assertEquals("ModuleApprove [MODULEA]", ems.getNext());
		assertFalse(ems.hasNext());
		ems.reset();
		assertEquals("ModuleApprove [MODULEA]", ems.getAllApprovalRequiredPD());
		ems.clear();
		assertFalse(ems.hasNext());
		assertEquals("", ems.getAllApprovalRequiredPD());
	}

	@Test
	void departmentMissingFromHistoryOrUnexpectedFails() {
		EMS ems = new EMS();
		// A listed department missing from the history fails, and so does leaving MODULEA out of
		// the list.
		assertFalse(ems.verifyDepartments("MODULEA\nMODULEB\nMODULEC\nMODULED", "MODULE", HISTORY, "reason:"));
		assertFalse(ems.verifyDepartments("MODULEB\nMODULEC", "MODULE", HISTORY, "reason:"));
		// A reason label with nothing after it fails both here and in verifyReasonLength.
		assertFalse(ems.verifyDepts("MODULEA", "MODULE", "Approvalgroup: MODULEA, reason:", "reason:"));
		assertTrue(ems.verifyReasonLength("reason: text", "reason:"));
		assertFalse(ems.verifyReasonLength("reason:", "reason:"));
	}

	@Test
	void comparesFilesAfterApplyingKeyPairs(@TempDir Path dir) throws Exception {
		Path actual = Files.writeString(dir.resolve("actual.txt"), "lot=ABC\nstate=ok\n");
		Path expected = Files.writeString(dir.resolve("expected.txt"), "lot=XYZ\nSTATE=OK\n");
		Path longer = Files.writeString(dir.resolve("longer.txt"), "lot=XYZ\nSTATE=OK\nextra\n");
		// ABC=XYZ turns lot=ABC into lot=XYZ. The match with STATE=OK then shows that case is
		// ignored.
		assertTrue(EMS.compareTwoFiles(actual.toString(), expected.toString(), "ABC=XYZ"));
		assertFalse(EMS.compareTwoFiles(actual.toString(), longer.toString(), "ABC=XYZ"));
		// An extra line on either side fails the comparison, and so does an empty pair list, which
		// leaves ABC against XYZ.
		assertFalse(EMS.compareTwoFiles(longer.toString(), expected.toString(), ""));
		assertFalse(EMS.compareTwoFiles(actual.toString(), expected.toString(), ""));
		// A pair without = is expected to fail, and so is a missing file.
		assertFalse(EMS.compareTwoFiles(actual.toString(), expected.toString(), "ABC"));
		assertFalse(EMS.compareTwoFiles(dir.resolve("missing.txt").toString(), expected.toString(), ""));
	}
}
