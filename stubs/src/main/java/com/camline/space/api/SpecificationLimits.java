package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SpecificationLimits {
	boolean[] limitEnabled;
	double[] limitValues;

	public SpecificationLimits() {
	}

	public boolean isLimitEnabled(int index) {
		return limitEnabled[index];
	}

	public double getLimitValue(int index) {
		return limitValues[index];
	}
}
