package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptProcHoldListAttributes_struct {
	public String holdType;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct productID;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct userID;
	public String reportTimeStamp;
	public String claimMemo;
	public boolean withExecHoldFlag;

	public pptProcHoldListAttributes_struct() {
	}
}
