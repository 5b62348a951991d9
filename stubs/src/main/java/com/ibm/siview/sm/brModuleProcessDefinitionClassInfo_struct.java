package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brModuleProcessDefinitionClassInfo_struct {
	public brModuleProcessOperationData__140[] moduleProcessOperations;

	public brModuleProcessDefinitionClassInfo_struct() {
	}
}
