package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brPOSData__140 {
	public String operationNumber;
	public brSubFlowData_struct[] reworkProcessDefinitions;
	public brSubFlowData_struct[] subProcessDefinitions;

	public brPOSData__140() {
	}
}
