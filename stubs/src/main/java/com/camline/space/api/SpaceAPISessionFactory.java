package com.camline.space.api;

/**
 * Stand-in for the session factory of the SPC server client API: opens a session on the in-memory
 * SPC server of this JVM ({@link StandInSpace}), started on first use from the data file that the
 * client properties file names; see README.
 */
public final class SpaceAPISessionFactory {

	private SpaceAPISessionFactory() {
	}

	public static ISpaceAPISession createSpaceAPISession(String user, String password, String propertiesFile) throws CommunicationException, ServerException {
		return StandInSpace.start(propertiesFile).new Session();
	}
}
