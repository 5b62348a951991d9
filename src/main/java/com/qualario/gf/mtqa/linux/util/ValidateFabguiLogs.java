package com.qualario.gf.mtqa.linux.util;

/**
 * Run on the server by Helper's log search for other projects. Arguments: log file, start time,
 * search lines, the log's date format, the start time's date format, repeat count (anything but a
 * number asks for one match). Prints true or false.
 */
public final class ValidateFabguiLogs {

	private ValidateFabguiLogs() {
	}

	public static void main(String[] args) {
		boolean found = false;
		try {
			// args[4] is the start time's format and args[5] the repeat; a failure of any kind
			// prints false.
			found = new LogSearch(args[0], args[3]).contains(LogSearch.parse(args[1], args[4]), args[2], args[5]);
		} catch (Exception e) {
			System.err.println(e);
		}
		System.out.println(found);
	}
}
