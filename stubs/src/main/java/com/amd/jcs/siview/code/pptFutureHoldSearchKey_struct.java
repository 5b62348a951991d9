/*
 * Carries the search fields of a future-hold query; the full constructor stores each argument as
 * given.
 */
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptFutureHoldSearchKey_struct {
	public objectIdentifier_struct lotID;
	public String holdType;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct userID;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct relatedLotID;
	public String holdTiming;
	public String holdTrigger;
	public Any siInfo;

	public pptFutureHoldSearchKey_struct() {
	}

	public pptFutureHoldSearchKey_struct(objectIdentifier_struct lotID, String holdType, objectIdentifier_struct reasonCodeID, objectIdentifier_struct userID, objectIdentifier_struct routeID, String operationNumber, objectIdentifier_struct relatedLotID, String holdTiming, String holdTrigger, Any siInfo) {
		this.lotID = lotID;
		this.holdType = holdType;
		this.reasonCodeID = reasonCodeID;
		this.userID = userID;
		this.routeID = routeID;
		this.operationNumber = operationNumber;
		this.relatedLotID = relatedLotID;
		this.holdTiming = holdTiming;
		this.holdTrigger = holdTrigger;
		this.siInfo = siInfo;
	}
}
