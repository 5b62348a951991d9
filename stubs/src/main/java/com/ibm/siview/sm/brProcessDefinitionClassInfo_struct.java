package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brProcessDefinitionClassInfo_struct {
	public brUserDataSet_struct[] userDataSets;
	public brLogicalRecipeData_struct[] logicalRecipes;
	public brLogicalRecipeDataByProductGroup_struct[] logicalRecipesByProductGroup;
	public brLogicalRecipeDataByTechnology_struct[] logicalRecipesByTechnology;

	public brProcessDefinitionClassInfo_struct() {
	}
}
