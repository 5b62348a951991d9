/*
 * Writes a saved WARP response to ./testReports/jsondata as WARP_Response plus a suffix. It then
 * reads process and task ids from that file through FabGuiWorkflowSimulation, keyed only by the
 * suffix.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class FabGuiWorkflowSimulationTest {

	@Test
	void readsIdsFromSavedWarpResponse() throws Exception {
		String body = "{\"processInstanceId\":\"P1\",\"T00042\":{\"participations\":[\"T00042\"]}}";
		Path saved = Paths.get("./testReports/jsondata/WARP_ResponseFabGuiTest");
		Files.createDirectories(saved.getParent());
		Files.writeString(saved, body);
		try {
			FabGuiWorkflowSimulation fabGui = new FabGuiWorkflowSimulation();
			// readProcessInstanceId returns the whole file text, and an empty string when no
			// response with that suffix exists.
			assertEquals(body, fabGui.readProcessInstanceId("FabGuiTest"));
			assertEquals("T00042", fabGui.readTaskId("FabGuiTest"));
			assertTrue(fabGui.checktaskIdExistinParticipation("T00042", "FabGuiTest"));
			assertFalse(fabGui.checktaskIdExistinParticipation("T00099", "FabGuiTest"));
			assertEquals("", fabGui.readProcessInstanceId("NoSuchResponse"));
			assertTrue(fabGui.stringCompare(body, "P1"));
		} finally {
			// The file is deleted in finally so that a failed assertion does not leave it behind
			// for later runs.
			Files.delete(saved);
		}
	}
}
