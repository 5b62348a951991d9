package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brObjectRelationInfo_struct {
	public String classId;
	public String objectId;
	public String fieldName;

	public brObjectRelationInfo_struct() {
	}
}
