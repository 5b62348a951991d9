package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brPropertyInfo_struct {
	public String currentSetUpState;

	public brPropertyInfo_struct() {
	}
}
