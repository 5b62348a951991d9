package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brSpecifiedObjectInfo {
	public brDocumentEntityInfo_struct documentEntityInfo;
	public brProcessDefinitionClassInfo_struct processDefinitionClassInfo;
	public brMainProcessDefinitionClassInfo_struct mainProcessDefinitionClassInfo;
	public brModuleProcessDefinitionClassInfo_struct moduleProcessDefinitionClassInfo;
	public brLogicalRecipeClassInfo_struct logicalRecipeClassInfo;

	public brSpecifiedObjectInfo() {
	}
}
