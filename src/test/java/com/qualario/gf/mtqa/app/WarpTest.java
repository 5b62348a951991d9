/*
 * Runs Warp against a local WarpServer that serves the files under a temporary responses directory
 * by URL path and checks logins sent with the j_username and j_password form fields. The server
 * and the login properties are set once for the class. Each test sets its own password before
 * building Warp. The queue and process-id tests need no server.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.aft.exception.AFTException;
import com.qualario.stubs.WarpServer;
import com.qualario.util.ReadPropertyFiles;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarpTest {

	@TempDir
	static Path responses;

	private static HttpServer server;

	private static String base;

	@BeforeAll
	static void startWorkflowServer() throws Exception {
		Files.createDirectories(responses.resolve("wf/P1"));
		Files.createDirectories(responses.resolve("wf/process"));
		Files.writeString(responses.resolve("wf/process/42"), "{\"processInstanceId\":\"P1\",\"T00042\":[\"T00042\"]}");
		Files.writeString(responses.resolve("wf/P1/start"), "started");
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = new WarpServer(responses, Map.of("j_username", "qa", "j_password", "secret")).start(0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		properties.setProperty("authUrl", base + "/login");
		properties.setProperty("userKey", "j_username");
		properties.setProperty("user", "qa");
		properties.setProperty("passwordKey", "j_password");
	}

	@AfterAll
	static void stopWorkflowServer() {
		server.stop(0);
	}

	@Test
	void logsInThenGetsAndPostsAndSavesTheResponse() throws Exception {
		ReadPropertyFiles.getInstance().setProperty("password", "secret");
		Warp warp = new Warp();
		// The {id} placeholder is filled from the id=42 parameter; method names are accepted in
		// upper or lower case.
		warp.loadRequest(base + "/wf/process/{id}", "id=42", "GET");
		warp.sendRequest();
		assertEquals("HTTP/1.1 200 OK", warp.getReponseStatus());
		// getReponse also saves the body under the given name, which FabGuiWorkflowSimulation then
		// reads to find the task id T00042.
		assertEquals("{\"processInstanceId\":\"P1\",\"T00042\":[\"T00042\"]}", warp.getReponse("WarpTest"));
		FabGuiWorkflowSimulation fabGui = new FabGuiWorkflowSimulation();
		assertEquals("T00042", fabGui.readTaskId("WarpTest"));
		assertTrue(fabGui.checktaskIdExistinParticipation("T00042", "WarpTest"));

		warp.loadRequest(base + "/wf/{process}/start", "process=P1&payloadJson={\"task\":7}", "post");
		warp.sendRequest();
		assertEquals("started", warp.getReponse("WarpTestPost"));

		warp.loadRequest(base + "/wf/none", "id=1", "get");
		warp.sendRequest();
		assertEquals("HTTP/1.1 404 Not Found", warp.getReponseStatus());
		// For a failed response getReponse appends a FAIL row, keyed WARP_RESPONSE plus the
		// upper-cased name, to ./testReports/report.txt.
		warp.getReponse("WarpTestMissing");
		List<String> report = Files.readAllLines(Paths.get("./testReports/report.txt"));
		assertTrue(report.get(report.size() - 1).contains("WARP_RESPONSEWARPTESTMISSING\t\t\tFAIL"));
		warp.closeConnection();

		// After closeConnection the same Warp can send again.
		warp.loadRequest(base + "/wf/process/42", "id=42", "get");
		warp.sendRequest();
		assertEquals("HTTP/1.1 200 OK", warp.getReponseStatus());
		warp.closeConnection();
	}

	@Test
	void unreadResponsesGiveBackTheirConnections() throws Exception {
		ReadPropertyFiles.getInstance().setProperty("password", "secret");
		Warp warp = new Warp();
		// Two requests run without reading their bodies; the preemptive 20-second limit turns a
		// hang on the second into a failure.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			warp.loadRequest(base + "/wf/process/42", "id=42", "get");
			warp.sendRequest();
			assertEquals("HTTP/1.1 200 OK", warp.getReponseStatus());
			warp.loadRequest(base + "/wf/P1/start", "id=1", "get");
			warp.sendRequest();
			assertEquals("HTTP/1.1 200 OK", warp.getReponseStatus());
		});
		warp.closeConnection();
	}

	@Test
	void wrongPasswordLeavesRequestsUnauthorised() throws Exception {
		// With a wrong password the login does not succeed, so the request gets 401.
		ReadPropertyFiles.getInstance().setProperty("password", "wrong");
		Warp warp = new Warp();
		warp.loadRequest(base + "/wf/process/42", "id=42", "get");
		warp.sendRequest();
		assertEquals("HTTP/1.1 401 Unauthorized", warp.getReponseStatus());
		warp.closeConnection();
	}

	@Test
	void queueManagerThatCannotBeReachedFailsTheQueueSteps(@TempDir Path dir) throws Exception {
		Warp warp = new Warp();
		String message = Files.writeString(dir.resolve("message.txt"), "hello").toString();
		// Port 1 on the local host offers no queue manager, so both read and write throw
		// AFTException.
		assertThrows(AFTException.class, () -> warp.readMQ("127.0.0.1", "CH1", "1", "QM1", dir.resolve("out.txt").toString(), "Q1"));
		assertThrows(AFTException.class, () -> warp.writeMQ("127.0.0.1", "CH1", "1", "QM1", message, "Q1"));
	}

	@Test
	void readsProcessIdsFromSavedMessages(@TempDir Path dir) throws Exception {
		// readProcessId takes the text of either brms element, unwrapping CDATA, and returns an
		// empty string when the file does not exist.
		Path workflow = Files.writeString(dir.resolve("wf.xml"), "<m><brms:workflowProcessId>WF-9</brms:workflowProcessId></m>");
		Path instance = Files.writeString(dir.resolve("pi.xml"), "<m><brms:processInstanceId><![CDATA[77]]></brms:processInstanceId></m>");
		Warp warp = new Warp();
		assertEquals("WF-9", warp.readProcessId(workflow.toString()));
		assertEquals("77", warp.readProcessId(instance.toString()));
		assertEquals("", warp.readProcessId(dir.resolve("none.xml").toString()));
	}
}
