package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptStartOperationInfo_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct operationID;
	public String operationNumber;

	public pptStartOperationInfo_struct() {
	}
}
