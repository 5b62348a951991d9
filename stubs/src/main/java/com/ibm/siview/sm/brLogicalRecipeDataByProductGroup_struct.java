package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brLogicalRecipeDataByProductGroup_struct {
	public String logicalRecipeId;
	public objectIdentifier_struct productGroup;

	public brLogicalRecipeDataByProductGroup_struct() {
	}
}
