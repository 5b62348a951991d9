package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brDefaultRecipeSettingData_struct {
	public objectIdentifier_struct recipe;

	public brDefaultRecipeSettingData_struct() {
	}
}
