package com.camline.space.api;

import java.util.Date;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ICKC {

	ISample[] getSamples(Date from, Date to, int first, int count, boolean ascending) throws CommunicationException, ServerException;
}
