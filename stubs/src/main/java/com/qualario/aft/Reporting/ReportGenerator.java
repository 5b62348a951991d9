/*
 * One shared instance appends each result as a tab-joined line to ./testReports/report.txt and
 * logs it.
 */
package com.qualario.aft.Reporting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the AFT host's report generator: appends each result as one tab-separated line to
 * ./testReports/report.txt and logs it.
 */
public class ReportGenerator {

	private static final Logger log = LoggerFactory.getLogger(ReportGenerator.class);

	private static final ReportGenerator instance = new ReportGenerator();

	public static ReportGenerator getInstance() {
		return instance;
	}

	public synchronized void reportResult(String step, String name, String expected, String actual,
			String result, String path) {
		String line = String.join("\t", step, name, expected, actual, result, path);
		log.info("Report: {}", line);
		File file = new File("./testReports/report.txt");
		file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.println(line);
		} catch (IOException e) {
			log.error("Report line not written to {}", file, e);
		}
	}
}
