package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brRelatedMainProcessDefinitionData_struct {
	public objectIdentifier_struct mainProcessDefinition;
	public objectIdentifier_struct[] relatedMainProcessDefinitions;

	public brRelatedMainProcessDefinitionData_struct() {
	}

	public brRelatedMainProcessDefinitionData_struct(objectIdentifier_struct mainProcessDefinition, objectIdentifier_struct[] relatedMainProcessDefinitions) {
		this.mainProcessDefinition = mainProcessDefinition;
		this.relatedMainProcessDefinitions = relatedMainProcessDefinitions;
	}
}
