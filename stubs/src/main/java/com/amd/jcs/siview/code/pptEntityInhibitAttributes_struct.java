package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEntityInhibitAttributes_struct {
	public pptEntityIdentifier_struct[] entities;
	public String[] subLotTypes;
	public String startTimeStamp;
	public String endTimeStamp;
	public String reasonCode;
	public String reasonDesc;
	public String memo;
	public objectIdentifier_struct ownerID;
	public String claimedTimeStamp;
	public Any siInfo;

	public pptEntityInhibitAttributes_struct() {
	}

	public pptEntityInhibitAttributes_struct(pptEntityIdentifier_struct[] entities, String[] subLotTypes, String startTimeStamp, String endTimeStamp, String reasonCode, String reasonDesc, String memo, objectIdentifier_struct ownerID, String claimedTimeStamp, Any siInfo) {
		this.entities = entities;
		this.subLotTypes = subLotTypes;
		this.startTimeStamp = startTimeStamp;
		this.endTimeStamp = endTimeStamp;
		this.reasonCode = reasonCode;
		this.reasonDesc = reasonDesc;
		this.memo = memo;
		this.ownerID = ownerID;
		this.claimedTimeStamp = claimedTimeStamp;
		this.siInfo = siInfo;
	}
}
