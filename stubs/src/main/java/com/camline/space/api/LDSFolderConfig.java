package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class LDSFolderConfig {
	String name;

	public LDSFolderConfig() {
	}

	public void setName(String name) {
		this.name = name;
	}
}
