package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brLogicalRecipeClassInfo_struct {
	public brDefaultRecipeSettingData_struct[] defaultRecipeSettings;

	public brLogicalRecipeClassInfo_struct() {
	}
}
