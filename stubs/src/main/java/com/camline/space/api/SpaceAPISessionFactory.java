package com.camline.space.api;

/**
 * Stand-in for the session factory of the SPC server client API, written from Space's calls; see README.
 */
public final class SpaceAPISessionFactory {

	private SpaceAPISessionFactory() {
	}

	public static ISpaceAPISession createSpaceAPISession(String user, String password, String propertiesFile) throws CommunicationException, ServerException {
		throw new CommunicationException("No SPC server is reachable from " + propertiesFile);
	}
}
