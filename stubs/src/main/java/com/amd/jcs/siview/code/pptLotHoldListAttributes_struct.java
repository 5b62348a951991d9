package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotHoldListAttributes_struct {
	public String holdType;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct userID;
	public String userName;
	public String responsibleOperationMark;
	public objectIdentifier_struct responsibleRouteID;
	public String responsibleOperationNumber;
	public objectIdentifier_struct relatedLotID;
	public String claimMemo;
	public Any siInfo;

	public pptLotHoldListAttributes_struct() {
	}
}
