package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SPCChannelConfig {
	String name;
	String description;
	ControlLimitsConfig controlLimitsConfig;
	CustomerField[] attachedCustomerFields;
	Valuation[] attachedValuations;

	public SPCChannelConfig() {
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public ControlLimitsConfig getControlLimitsConfig() {
		return controlLimitsConfig;
	}

	public void setControlLimitsConfig(ControlLimitsConfig controlLimitsConfig) {
		this.controlLimitsConfig = controlLimitsConfig;
	}

	public CustomerField[] getAttachedCustomerFields() {
		return attachedCustomerFields;
	}

	public void setAttachedCustomerFields(CustomerField[] attachedCustomerFields) {
		this.attachedCustomerFields = attachedCustomerFields;
	}

	public Valuation[] getAttachedValuations() {
		return attachedValuations;
	}

	public void setAttachedValuations(Valuation[] attachedValuations) {
		this.attachedValuations = attachedValuations;
	}

	public static CustomerField[] getAllCustomerFields() throws CommunicationException, ServerException {
		return StandInSpace.copy(StandInSpace.server().customerFields);
	}

	public static Valuation[] getAllDefinedValuations() throws CommunicationException, ServerException {
		return StandInSpace.copy(StandInSpace.server().valuations);
	}
}
