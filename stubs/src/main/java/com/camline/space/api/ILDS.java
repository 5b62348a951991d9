package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ILDS {

	LDSConfig getConfig() throws CommunicationException, ServerException;

	ISource getParent() throws CommunicationException, ServerException;

	IOrganizationalFolder[] getAllOrganizationalFoldersNamed(String name) throws CommunicationException, ServerException;

	ILDSFolder[] getAllLDSFoldersNamed(String name) throws CommunicationException, ServerException;

	ISpecChannel[] getAllSpecChannelsNamed(String name) throws CommunicationException, ServerException;

	LDSFolderConfig getLDSFolderDefaultConfig() throws CommunicationException, ServerException;

	ILDSFolder createLDSFolder(LDSFolderConfig config) throws CommunicationException, ServerException;
}
