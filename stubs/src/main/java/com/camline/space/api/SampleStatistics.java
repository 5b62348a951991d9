package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SampleStatistics {
	private double mean;
	private double max;
	private double min;
	private double median;
	private double sigma;
	private int sampleSize;

	public SampleStatistics() {
	}

	public double getMean() {
		return mean;
	}

	public double getMax() {
		return max;
	}

	public double getMin() {
		return min;
	}

	public double getMedian() {
		return median;
	}

	public double getSigma() {
		return sigma;
	}

	public int getSampleSize() {
		return sampleSize;
	}
}
