package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptOperationHisInfo_struct {
	public String operationCategory;
	public String reportTimeStamp;
	public String routeID;
	public String operationID;
	public String operationNumber;
	public String operationName;
	public String userID;
	public String cassetteID;

	public pptOperationHisInfo_struct() {
	}
}
