package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptFutureHoldListAttributes_struct {
	public String holdType;
	public objectIdentifier_struct lotID;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public String operationName;
	public objectIdentifier_struct reasonCodeID;
	public String reasonCodeDescription;
	public objectIdentifier_struct userID;
	public String userName;
	public String reportTimeStamp;
	public String claimMemo;
	public boolean postFlag;
	public boolean cancelableFlag;
	public objectIdentifier_struct relatedLotID;
	public Any siInfo;

	public pptFutureHoldListAttributes_struct() {
	}
}
