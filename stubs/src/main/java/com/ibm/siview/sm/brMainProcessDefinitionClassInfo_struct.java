package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brMainProcessDefinitionClassInfo_struct {
	public brPOSData__140[] mainProcessOperations;

	public brMainProcessDefinitionClassInfo_struct() {
	}
}
