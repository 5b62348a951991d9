/*
 * Checks MRA path lookups into one JSON document. A path can be a plain key, root:child for a
 * nested object, or slash-separated steps through arrays. On an array, [n] picks the n-th element
 * counted from 1, and a step with no index takes the first element.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MRATest {

	private static final String JSON = "{\"lot\":\"L1\",\"lot_id2\":\"L2\",\"info\":{\"owner\":\"bob\"},\"reticleInfo\":["
			+ "{\"mergeReticles\":[{\"mergedReticleID\":\"R1\"}]},"
			+ "{\"mergeReticles\":[{\"mergedReticleID\":\"R2\"},{\"mergedReticleID\":\"R3\"}]}]}";

	@Test
	void readsContentByRootColonAndIndexedPaths(@TempDir Path dir) throws Exception {
		String file = Files.writeString(dir.resolve("reticles.json"), JSON).toString();
		assertEquals("L1", MRA.getJSONObjContent(file, "lot"));
		assertEquals("L2", MRA.getJSONObjContent(file, "lot_id2"));
		assertEquals("bob", MRA.getJSONObjContent(file, "info:owner"));
		// With no indexes, each array gives its first element, so the path ends at R1.
		assertEquals("R1", MRA.getJSONObjContent(file, "reticleInfo/mergeReticles/mergedReticleID"));
		assertEquals("R2", MRA.getJSONObjContent(file, "reticleInfo[2]/mergeReticles/mergedReticleID"));
		// [2] on the last key picks the second element of the inner array, the same as putting [2]
		// on mergeReticles. Both reach R3 in the second group.
		assertEquals("R3", MRA.getJSONObjContent(file, "reticleInfo[2]/mergeReticles/mergedReticleID[2]"));
		assertEquals("R3", MRA.getJSONObjContent(file, "reticleInfo[2]/mergeReticles[2]/mergedReticleID"));
		// A path that is missing, or a file that is missing, returns the text null instead of
		// throwing.
		assertEquals("null", MRA.getJSONObjContent(file, "nothere/mergedReticleID"));
		assertEquals("null", MRA.getJSONObjContent(dir.resolve("missing.json").toString(), "lot"));
	}

	@Test
	void verifiesValuesByPath(@TempDir Path dir) throws Exception {
		String file = Files.writeString(dir.resolve("reticles.json"), JSON).toString();
		assertTrue(MRA.verifyJSONObjValue(file, "reticleInfo[2]/mergeReticles/mergedReticleID", "R3"));
		assertFalse(MRA.verifyJSONObjValue(file, "reticleInfo[2]/mergeReticles/mergedReticleID", "R1"));
		// In the second group mergeReticles[1] is R2, so R3 does not match. reticleInfo[3] is past
		// the two groups.
		assertFalse(MRA.verifyJSONObjValue(file, "reticleInfo[2]/mergeReticles[1]/mergedReticleID", "R3"));
		assertFalse(MRA.verifyJSONObjValue(file, "reticleInfo[3]/mergeReticles/mergedReticleID", "R2"));
		assertTrue(MRA.verifyJSONObjValue(file, "info:owner", "bob"));
		// verifyJSONObjContent also compares the text found at the path: alice against bob fails,
		// and so does a missing path.
		assertTrue(MRA.verifyJSONObjContent(file, "reticleInfo/mergeReticles/mergedReticleID", "R1"));
		assertTrue(MRA.verifyJSONObjContent(file, "lot", "L1"));
		assertFalse(MRA.verifyJSONObjContent(file, "info:owner", "alice"));
		assertFalse(MRA.verifyJSONObjContent(file, "nothere/x", "y"));
	}
}
