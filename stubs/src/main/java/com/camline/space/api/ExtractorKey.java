package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class ExtractorKey {
	int id;
	String name;
	String description;
	String mandatory;

	public ExtractorKey() {
	}

	public ExtractorKey(int id, String name, String description, String mandatory) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.mandatory = mandatory;
	}

	public String getName() {
		return name;
	}
}
