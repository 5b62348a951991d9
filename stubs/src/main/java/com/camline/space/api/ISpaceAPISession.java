package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ISpaceAPISession {

	boolean isTerminated();

	void terminate() throws CommunicationException, ServerException;

	ILDS[] getAllLDSesNamed(String pattern) throws CommunicationException, ServerException;

	ISource[] getAllSources() throws CommunicationException, ServerException;

	SourceConfig getSourceDefaultConfig() throws CommunicationException, ServerException;

	ISource createSource(SourceConfig config) throws CommunicationException, ServerException;

	IEventFolder[] getAllEventFolders() throws CommunicationException, ServerException;

	ICorrectiveAction[] getAllCorrectiveActions() throws CommunicationException, ServerException;
}
