package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class RawValue {
	double value;

	public RawValue() {
	}

	public double getValue() {
		return value;
	}
}
