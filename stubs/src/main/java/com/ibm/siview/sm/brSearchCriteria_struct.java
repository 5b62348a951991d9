package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brSearchCriteria_struct {
	public brFieldSearchCriterias_struct[] mandatorySearchFields;
	public brFieldSearchCriterias_struct[] fields;
	public brFieldSearchCriterias_struct[] userDataSetFields;
	public boolean fieldORFlag;
	public boolean allObjectsRetrieved;
	public int numOfObjects;

	public brSearchCriteria_struct() {
	}
}
