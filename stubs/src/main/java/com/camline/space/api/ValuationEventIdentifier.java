package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 * It identifies an alarm, corrective action or TSG of the stand-in server.
 */
public class ValuationEventIdentifier {

	private final long id;

	public ValuationEventIdentifier(IValuationEvent event) {
		this.id = ((StandInSpace.Event) event).id;
	}

	public long getId() {
		return id;
	}
}
