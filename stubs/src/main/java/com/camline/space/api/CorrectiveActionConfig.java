package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class CorrectiveActionConfig extends EventConfig {
	String[] attributes;

	public CorrectiveActionConfig() {
	}

	public void setAttributes(String[] attributes) {
		this.attributes = attributes;
	}
}
