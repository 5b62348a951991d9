package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brRelatedBuildObjectInfo_struct {
	public brObjectRelationInfo_struct[] pointedBuildTimeObjects;
	public brObjectRelationInfo_struct[] pointingBuildTimeObjects;
	public brObjectRelationInfo_struct[] pointedProductionObjects;

	public brRelatedBuildObjectInfo_struct() {
	}
}
