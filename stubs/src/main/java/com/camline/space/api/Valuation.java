package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class Valuation {
	String name;
	ValuationEventIdentifier[] attachedValuationEvents;
	boolean commentRequired;

	public Valuation() {
	}

	public String getName() {
		return name;
	}

	public ValuationEventIdentifier[] getAttachedValuationEvents() {
		return attachedValuationEvents;
	}

	public void setAttachedValuationEvents(ValuationEventIdentifier[] attachedValuationEvents) {
		this.attachedValuationEvents = attachedValuationEvents;
	}

	public void setCommentRequired(boolean commentRequired) {
		this.commentRequired = commentRequired;
	}
}
