package com.qualario.gf.mtqa.linux.util;

/**
 * Run on the server by Helper's scenario log backup. Arguments: start and end time, both in the
 * log's date format, log file, the log's date format, project name. Prints the log's entries
 * stamped from start to end.
 */
public final class ScenarioLogBackup {

	private ScenarioLogBackup() {
	}

	public static void main(String[] args) throws Exception {
		// Start and end use the log's own format; print, not println, since each entry already
		// ends in a newline.
		System.out.print(new LogSearch(args[2], args[3]).between(LogSearch.parse(args[0], args[3]), LogSearch.parse(args[1], args[3])));
	}
}
