package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class SampleStatistics {
	double mean;
	double max;
	double min;
	double median;
	double sigma;
	int sampleSize;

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
