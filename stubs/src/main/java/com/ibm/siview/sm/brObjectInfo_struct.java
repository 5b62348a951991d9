package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brObjectInfo_struct {
	public objectIdentifier_struct objectId;
	public brPropertyInfo_struct propertyInfo;

	public brObjectInfo_struct() {
	}
}
