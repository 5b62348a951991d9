package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class ControlLimitsConfig {
	boolean globalLimitsEnabled;
	double[] limitValues;

	public ControlLimitsConfig() {
	}

	public void setGlobalLimitsEnabled(boolean globalLimitsEnabled) {
		this.globalLimitsEnabled = globalLimitsEnabled;
	}

	public void setLimitValue(int index, float value) {
		limitValues[index] = value;
	}

	public double getLimitValue(int index) {
		return limitValues[index];
	}
}
