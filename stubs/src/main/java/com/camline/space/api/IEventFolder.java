package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface IEventFolder {

	EventConfig getConfig() throws CommunicationException, ServerException;

	IAlarm[] getAllAlarms() throws CommunicationException, ServerException;

	ICorrectiveAction[] getAllCorrectiveActions() throws CommunicationException, ServerException;

	ITSG[] getAllTSGs() throws CommunicationException, ServerException;
}
