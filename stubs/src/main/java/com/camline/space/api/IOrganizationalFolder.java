package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface IOrganizationalFolder {

	long getId();

	IOrganizationalFolder[] getAllOrganizationalFoldersNamed(String name) throws CommunicationException, ServerException;

	ILDSFolder[] getAllLDSFolders() throws CommunicationException, ServerException;

	ILDSFolder[] getAllLDSFoldersNamed(String name) throws CommunicationException, ServerException;
}
