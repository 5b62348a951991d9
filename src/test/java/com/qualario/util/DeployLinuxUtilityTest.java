/*
 * Checks that DeployLinuxUtility.main copies a named file from ./library into TestServer.HOME,
 * then removes the copy, the file, and the library folder if the test created it.
 */
package com.qualario.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class DeployLinuxUtilityTest {

	@Test
	void mainCopiesALibraryFileToTheServer() throws Exception {
		Path library = Paths.get("library");
		// Records whether the folder existed so cleanup leaves an existing one in place.
		boolean made = !Files.exists(library);
		Path file = Files.createDirectories(library).resolve("deploy-test.txt");
		Files.writeString(file, "deployed");
		Path deployed = TestServer.HOME.resolve("deploy-test.txt");
		try {
			DeployLinuxUtility.main(new String[] { "deploy-test.txt" });
			assertEquals("deployed", Files.readString(deployed));
		} finally {
			Files.deleteIfExists(deployed);
			Files.delete(file);
			if (made) {
				Files.delete(library);
			}
		}
	}
}
