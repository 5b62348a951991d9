package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brFieldSearchCriterias_struct {
	public String fieldName;
	public String[] criterias;
	public boolean notEqualFlag;

	public brFieldSearchCriterias_struct() {
	}
}
