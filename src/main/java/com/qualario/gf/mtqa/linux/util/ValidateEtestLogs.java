package com.qualario.gf.mtqa.linux.util;

/**
 * Run on the server by Helper's log search for the eTest and SIL projects. Arguments: log file,
 * start time (the server's datetime output, yyyy-MM-dd-HH.mm.ss), search lines, the log's date
 * format, repeat count (anything but a number asks for one match). Prints true or false.
 */
public final class ValidateEtestLogs {

	private ValidateEtestLogs() {
	}

	public static void main(String[] args) {
		boolean found = false;
		try {
			// The start time's format is fixed here, unlike ValidateFabguiLogs; any failure,
			// missing arguments included, prints false.
			found = new LogSearch(args[0], args[3]).contains(LogSearch.parse(args[1], "yyyy-MM-dd-HH.mm.ss"), args[2], args[4]);
		} catch (Exception e) {
			System.err.println(e);
		}
		System.out.println(found);
	}
}
