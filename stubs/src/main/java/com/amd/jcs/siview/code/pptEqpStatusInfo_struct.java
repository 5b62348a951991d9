package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpStatusInfo_struct {
	public String E10Status;
	public objectIdentifier_struct equipmentStatusCode;
	public String equipmentStatusDescription;
	public boolean equipmentAvailableFlag;
	public objectIdentifier_struct lastRecipeID;
	public String changeTimeStamp;
	public objectIdentifier_struct reservedFlowBatchID;
	public objectIdentifier_struct[] reservedControlJobID;

	public pptEqpStatusInfo_struct() {
	}
}
