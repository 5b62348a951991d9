package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class EventConfig {
	String name;

	public EventConfig() {
	}

	public String getName() {
		return name;
	}
}
