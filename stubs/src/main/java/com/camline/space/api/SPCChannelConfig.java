package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SPCChannelConfig {
	private String name;
	private String description;
	private ControlLimitsConfig controlLimitsConfig;
	private CustomerField[] attachedCustomerFields;
	private Valuation[] attachedValuations;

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
		throw new CommunicationException("No SPC server is reachable");
	}

	public static Valuation[] getAllDefinedValuations() throws CommunicationException, ServerException {
		throw new CommunicationException("No SPC server is reachable");
	}
}
