package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ILDSFolder {

	ISPCChannel[] getAllSPCChannels() throws CommunicationException, ServerException;

	ISPCChannel createSPCChannel(SPCChannelConfig config) throws CommunicationException, ServerException;

	void delete() throws CommunicationException, ServerException;
}
