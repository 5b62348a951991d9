package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptOperationNameAttributes_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct operationID;
	public String operationNumber;
	public String operationName;
	public String operationPass;
	public pptProcessRef_struct processRef;

	public pptOperationNameAttributes_struct() {
	}
}
