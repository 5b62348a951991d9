package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ISource {

	String getName();

	ILDS[] getAllLDSes() throws CommunicationException, ServerException;

	ILDS[] getAllLDSNamed(String name) throws CommunicationException, ServerException;

	LDSConfig getLDSDefaultConfig() throws CommunicationException, ServerException;

	ILDS createLDS(int id, LDSConfig config) throws CommunicationException, ServerException;
}
