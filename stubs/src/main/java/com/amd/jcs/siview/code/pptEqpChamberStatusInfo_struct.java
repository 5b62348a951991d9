package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpChamberStatusInfo_struct {
	public objectIdentifier_struct chamberID;
	public String chamberStatusName;
	public objectIdentifier_struct chamberStatusCode;
	public String chamberStatusDescription;
	public objectIdentifier_struct actualE10Status;
	public boolean chamberAvailableFlag;

	public pptEqpChamberStatusInfo_struct() {
	}
}
