package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ICorrectiveAction extends IValuationEvent {

	CorrectiveActionConfig getConfig() throws CommunicationException, ServerException;

	void setConfig(CorrectiveActionConfig config) throws CommunicationException, ServerException;
}
