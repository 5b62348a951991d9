package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SampleViolation {
	String text;
	String comment;

	public SampleViolation() {
	}

	public String getText() {
		return text;
	}

	public String getComment() {
		return comment;
	}
}
