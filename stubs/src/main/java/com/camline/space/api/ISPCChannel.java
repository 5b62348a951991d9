package com.camline.space.api;

import java.util.Date;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ISPCChannel extends ISpecChannel {

	String getParameterUnit();

	SPCChannelConfig getConfig() throws CommunicationException, ServerException;

	void setConfig(SPCChannelConfig config, String comment, boolean recalculate) throws CommunicationException, ServerException;

	ICKC[] getAllCKCs() throws CommunicationException, ServerException;

	ISample[] getSamples(Date from, Date to, int first, int count, boolean ascending) throws CommunicationException, ServerException;

	void delete(boolean withSamples, boolean withCKCs) throws CommunicationException, ServerException;
}
