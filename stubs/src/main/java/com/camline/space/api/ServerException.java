package com.camline.space.api;

/**
 * Stand-in for a checked exception of the SPC server client API, written from Space's calls; see README.
 */
public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerException(String message) {
		super(message);
	}
}
