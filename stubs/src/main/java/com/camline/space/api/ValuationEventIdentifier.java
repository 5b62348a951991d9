package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class ValuationEventIdentifier {

	private final long id;

	public ValuationEventIdentifier(IValuationEvent event) {
		this.id = System.identityHashCode(event);
	}

	public long getId() {
		return id;
	}
}
