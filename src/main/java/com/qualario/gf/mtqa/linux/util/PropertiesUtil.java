package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Run on the server by Helper. "modifyProperties file lines" sets each key=value line in the
 * properties file; "removeProperties file lines" removes each key named (a key=value line names
 * key). Prints true, or false on failure.
 */
public final class PropertiesUtil {

	private PropertiesUtil() {
	}

	public static void main(String[] args) {
		boolean done = false;
		try {
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(args[1])) {
				properties.load(in);
			}
			// Every line is applied before the file is written, so one bad line, such as a key
			// without = under modify, leaves the file as it was and prints false.
			for (String line : args[2].split("\n")) {
				String[] item = line.split("=", 2);
				if (Constants.MODIFYPROPERTIES.equals(args[0])) {
					properties.setProperty(item[0].trim(), item[1].trim());
				} else if (Constants.REMOVEPROPERTIES.equals(args[0])) {
					properties.remove(item[0].trim());
				} else {
					throw new IllegalArgumentException("Unknown action " + args[0]);
				}
			}
			try (OutputStream out = new FileOutputStream(args[1])) {
				// store rewrites the whole file with a date comment and drops the original
				// comments and key order.
				properties.store(out, null);
			}
			done = true;
		} catch (Exception e) {
			System.err.println(e);
		}
		System.out.println(done);
	}
}
