/*
 * Checks through Helper that a later properties file overrides earlier keys and keeps the rest,
 * and that runtime settings reach the ReadPropertyFiles singleton. It also checks that an unknown
 * key or a missing file fails.
 */
package com.qualario.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.aft.exception.AFTException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadPropertyFilesTest {

	@Test
	void helperLoadsLayersAndSetsProperties(@TempDir Path dir) throws Exception {
		Helper helper = new Helper();
		helper.loadProperties(Files.writeString(dir.resolve("a.properties"), "rpfHost=a\nrpfUser=qa\n").toString());
		helper.loadProperties(Files.writeString(dir.resolve("b.properties"), "rpfHost=b\n").toString());
		// b.properties, loaded last, wins for rpfHost, while rpfUser from a.properties survives.
		assertEquals("b", helper.getProperty("rpfHost"));
		assertEquals("qa", helper.getProperty("rpfUser"));
		helper.setRuntimeProperty("rpfUser", "runtime");
		assertEquals("runtime", ReadPropertyFiles.getInstance().getProperty("rpfUser"));
	}

	@Test
	void missingKeyOrFileFails(@TempDir Path dir) {
		// Keys start with rpf so they do not clash with keys other tests load into the same
		// singleton.
		MissingResourceException missing = assertThrows(MissingResourceException.class,
				() -> ReadPropertyFiles.getInstance().getProperty("rpfNeverLoaded"));
		assertTrue(missing.getMessage().contains("rpfNeverLoaded"));
		assertThrows(AFTException.class, () -> new Helper().loadProperties(dir.resolve("none.properties").toString()));
	}
}
