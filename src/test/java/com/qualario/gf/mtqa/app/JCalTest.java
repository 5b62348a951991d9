/*
 * Runs JCal end to end against the folders TestServer provides. The <FORMULA> in a template is
 * filled into a local input file, uploaded to the server folder and run by a sed command, and
 * takeLogBackup copies the resulting log back locally as S1_Backup_Log.txt.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.aft.exception.AFTException;
import com.qualario.util.ReadPropertyFiles;
import com.qualario.util.TestServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCalTest {

	@Test
	void preparesRunsAndCollectsACalculation(@TempDir Path local) throws Exception {
		// TestServer.configure comes before folder. The properties below tell JCal where the
		// template, the local input, the server folders, the run command and its log are.
		TestServer.configure();
		Path server = TestServer.folder("jcal");
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		Path template = Files.writeString(local.resolve("template.cfg"), "calc\nvalue=<FORMULA>\n");
		properties.setProperty("JcalScourceTemplate", template.toString());
		properties.setProperty("JcalDefaultInputFile", local.resolve("input.cfg").toString());
		properties.setProperty("JCalInputFilePath", server.toString());
		properties.setProperty("Jcalpath", server.toString());
		// The run rewrites value to result in the uploaded input, so the backed-up log is expected
		// to read result=a + b.
		properties.setProperty("JcalRunCommand", "sed s/value/result/ input.cfg > jcal.log");
		properties.setProperty("JCalLogPath", server + "/jcal.log");
		properties.setProperty("scenarioBackupFolder", local.toString());
		// One file in jcal-inputs, which getFileCount("inputs") is expected to report as 1; a key
		// with no folder throws AFTException.
		Files.writeString(TestServer.folder("jcal-inputs").resolve("lot.txt"), "x");

		JCal jcal = new JCal();
		jcal.updateFormula("a + b");
		assertEquals("calc\nvalue=a + b\n", Files.readString(local.resolve("input.cfg")));
		jcal.openConnection();
		try {
			jcal.uploadTestFile();
			jcal.runJCAL();
			jcal.wait(1000);
			jcal.takeLogBackup("S1");
			assertEquals("calc\nresult=a + b\n", Files.readString(local.resolve("S1_Backup_Log.txt")));
			assertEquals("1", jcal.getFileCount("inputs"));
			assertThrows(AFTException.class, () -> jcal.getFileCount("nothing"));
		} finally {
			jcal.closeConnection();
		}
		// The three-argument updateFormula throws AFTException for a template that does not exist.
		// The uploaded input.cfg is still on the server after closeConnection.
		assertThrows(AFTException.class, () -> jcal.updateFormula(local.resolve("none.cfg").toString(), local.resolve("x").toString(), "f"));
		assertTrue(Files.exists(server.resolve("input.cfg")));
	}
}
