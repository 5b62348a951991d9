package com.camline.space.api;

/**
 * Stand-in for an interface of the SPC server client API, written from Space's calls; see README.
 */
public interface ISample {

	IChart[] getCharts();

	SampleStatistics getStatistics();

	ControlLimitsConfig getLimits(IChart chart);

	SpecificationLimits getSpecifications();

	SampleViolation[] getViolations(IChart chart);

	RawValue[] getRaws();

	String getExternalComment();

	String getInternalComment();

	String[] getExtractorKeys();

	String[] getDataKeys();

	AttributiveValue[] getAttributes();

	void assignCorrectiveAction(IChart chart, ICorrectiveAction correctiveAction, String comment) throws CommunicationException, ServerException;

	void appendViolationComment(IChart chart, String comment) throws CommunicationException, ServerException;
}
