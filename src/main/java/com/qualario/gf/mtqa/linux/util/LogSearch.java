package com.qualario.gf.mtqa.linux.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Reads a log whose entries start with a time stamp; a line without a stamp that parses belongs to
 * the entry above it. Shared by the server-side log programs.
 */
final class LogSearch {

	private final List<String> lines;

	private final Date[] stamps;

	/**
	 * Each line takes the stamp of the nearest stamped line at or above it; lines before the first
	 * stamp keep null and never match.
	 */
	LogSearch(String logFile, String logDateFormat) throws IOException {
		lines = Files.readAllLines(Paths.get(logFile), StandardCharsets.UTF_8);
		stamps = new Date[lines.size()];
		SimpleDateFormat format = new SimpleDateFormat(logDateFormat);
		// Strict, so text that only looks like a date is not taken as a stamp; parse with a
		// ParsePosition returns null instead of throwing and reads only the start of the line.
		format.setLenient(false);
		Date current = null;
		for (int i = 0; i < stamps.length; i++) {
			Date stamp = format.parse(lines.get(i), new ParsePosition(0));
			current = stamp == null ? current : stamp;
			stamps[i] = current;
		}
	}

	/**
	 * @return whether the lines stamped at or after start hold the search lines on consecutive
	 *         lines, at least repeat times when repeat is a number and once otherwise
	 */
	boolean contains(Date start, String searchText, String repeat) {
		String[] search = searchText.split("\n");
		// "3" asks for three matches, " 2 " for two, "" or "x" for one.
		int wanted = repeat.trim().matches("\\d+") ? Integer.parseInt(repeat.trim()) : 1;
		int found = 0;
		// Overlapping matches count separately: searching "a" in lines a, a, a gives found 3.
		for (int i = 0; i + search.length <= lines.size(); i++) {
			int j = 0;
			// Every line of a match must be stamped at or after start, not just its first.
			while (j < search.length && after(i + j, start) && lines.get(i + j).contains(search[j])) {
				j++;
			}
			if (j == search.length) {
				found++;
			}
		}
		return found >= wanted;
	}

	/**
	 * @return the lines stamped from start to end, both included, one per line
	 */
	String between(Date start, Date end) {
		StringBuilder entries = new StringBuilder();
		for (int i = 0; i < stamps.length; i++) {
			// after rules out a null stamp first, so stamps[i] is non-null here.
			if (after(i, start) && !stamps[i].after(end)) {
				entries.append(lines.get(i)).append('\n');
			}
		}
		return entries.toString();
	}

	private boolean after(int line, Date start) {
		return stamps[line] != null && !stamps[line].before(start);
	}

	static Date parse(String text, String pattern) throws java.text.ParseException {
		// Unlike the constructor's format, this one is lenient and trims the text.
		return new SimpleDateFormat(pattern).parse(text.trim());
	}
}
