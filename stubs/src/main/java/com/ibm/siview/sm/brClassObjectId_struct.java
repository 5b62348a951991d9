package com.ibm.siview.sm;

/**
 * Stand-in for a data type of the specification manager client API (CORBA struct), written from SMPlus's calls; see README.
 */
public class brClassObjectId_struct {
	public String classId;
	public objectIdentifier_struct objectId;

	public brClassObjectId_struct() {
	}
}
