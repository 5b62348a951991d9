package com.qualario.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.stream.Stream;

/**
 * The local test server of scripts/test-server.sh, as the tests use it: its settings, with the
 * server-side programs taken from this build, and folders the SSH user can write.
 */
public final class TestServer {

	/**
	 * A path on this machine: the server runs here, so tests read and write its files directly.
	 */
	public static final Path HOME = Paths.get("/customapps/mtqa_util");

	private TestServer() {
	}

	/**
	 * Loads etest.properties with short waits and the server programs of target/classes.
	 */
	public static void configure() throws IOException {
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		try {
			properties.loadPropertyFile("./resource/GlobalFoundries/etest.properties");
		} catch (Exception e) {
			throw new IOException(e);
		}
		properties.setProperty("waitTime", "4");
		properties.setProperty("loopWaitTime", "50");
		// The SSH user must read the copied classes, so the temp folder and every folder below it
		// down to target are opened.
		Path classes = open(Files.createTempDirectory("mtqa-server-classes"));
		Path programs = Paths.get("target/classes/com/qualario/gf/mtqa/linux/util");
		Path target = Files.createDirectories(classes.resolve("com/qualario/gf/mtqa/linux/util"));
		try (Stream<Path> files = Files.list(programs)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// Files.copy fails on an existing file; the temp folder is new each run.
				Files.copy(file, target.resolve(file.getFileName()));
			}
		}
		// Opens target and its parents up to, not including, classes, which was opened above.
		for (Path dir = target; !dir.equals(classes); dir = dir.getParent()) {
			open(dir);
		}
		// One entry names a real folder, the other one that does not exist.
		Files.writeString(classes.resolve("JCal.properties"), "inputs=" + folder("jcal-inputs") + "\nnothing=/no/such/folder\n");
		properties.setProperty("classpath", classes.toString());
	}

	/**
	 * @return an empty folder on the server that the SSH user can write
	 */
	public static Path folder(String name) throws IOException {
		Path folder = HOME.resolve("tests").resolve(name);
		if (Files.exists(folder)) {
			try (Stream<Path> paths = Files.walk(folder)) {
				// Reverse order puts children before parents, so each folder is empty when
				// deleted.
				paths.sorted((a, b) -> b.compareTo(a)).forEach(path -> path.toFile().delete());
			}
		}
		// The parent is opened too, for names like dis/data whose parent is made here.
		open(Files.createDirectories(folder).getParent());
		return open(Files.createDirectories(folder));
	}

	/**
	 * Writes a file the SSH user can change.
	 */
	public static Path write(Path file, String content) throws IOException {
		Files.writeString(file, content);
		// Set explicitly, since the umask applied at creation can withhold write rights.
		Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-rw-rw-"));
		return file;
	}

	private static Path open(Path dir) throws IOException {
		Files.setPosixFilePermissions(dir, PosixFilePermissions.fromString("rwxrwxrwx"));
		return dir;
	}
}
