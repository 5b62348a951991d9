package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * Run on the server by Helper and JCal: "fileCompare folderA folderB" prints whether both folders
 * hold the same file names with the same contents, "compareFiles fileA fileB" whether two files
 * have the same contents, and "getFileCount key" the number of files in the folder that
 * JCal.properties on the class path gives for key, 0 when there is none.
 */
public final class JCal {

	private JCal() {
	}

	/**
	 * args[0] picks the action; a missing argument ends in ArrayIndexOutOfBoundsException and an
	 * unknown action in IllegalArgumentException, both with nothing printed.
	 */
	public static void main(String[] args) throws Exception {
		switch (args[0]) {
		case Constants.JCAL_FOLDER_FILES_COMPARE:
			System.out.println(sameFolders(new File(args[1]), new File(args[2])));
			break;
		case Constants.JCAL_COMPARE_FILES:
			System.out.println(sameFile(new File(args[1]), new File(args[2])));
			break;
		case Constants.GET_JCAL_FILECOUNT:
			System.out.println(fileCount(args[1]));
			break;
		default:
			throw new IllegalArgumentException("Unknown action " + args[0]);
		}
	}

	private static boolean sameFile(File a, File b) throws Exception {
		// Both paths must be regular files, so two missing paths or two folders compare false;
		// mismatch gives -1 only when every byte matches.
		return a.isFile() && b.isFile() && Files.mismatch(a.toPath(), b.toPath()) == -1;
	}

	private static boolean sameFolders(File a, File b) throws Exception {
		// list gives null for a path that is not a readable folder, and its order is unspecified,
		// hence the sorts.
		String[] names = a.list();
		String[] others = b.list();
		if (names == null || others == null) {
			return false;
		}
		Arrays.sort(names);
		Arrays.sort(others);
		if (!Arrays.equals(names, others)) {
			return false;
		}
		for (String name : names) {
			// A subfolder fails sameFile, so folders holding subfolders never compare equal.
			if (!sameFile(new File(a, name), new File(b, name))) {
				return false;
			}
		}
		return true;
	}

	private static int fileCount(String key) throws Exception {
		Properties properties = new Properties();
		try (InputStream in = JCal.class.getClassLoader().getResourceAsStream("JCal.properties")) {
			if (in != null) {
				properties.load(in);
			}
		}
		// Only regular files count; a path that is no readable folder lists null and counts 0.
		File[] files = new File(properties.getProperty(key, "")).listFiles(File::isFile);
		return files == null ? 0 : files.length;
	}
}
