package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpChamberStatus_struct {
	public objectIdentifier_struct chamberID;
	public objectIdentifier_struct chamberStatusCode;
	public Any siInfo;

	public pptEqpChamberStatus_struct() {
	}

	public pptEqpChamberStatus_struct(objectIdentifier_struct chamberID, objectIdentifier_struct chamberStatusCode, Any siInfo) {
		this.chamberID = chamberID;
		this.chamberStatusCode = chamberStatusCode;
		this.siInfo = siInfo;
	}
}
