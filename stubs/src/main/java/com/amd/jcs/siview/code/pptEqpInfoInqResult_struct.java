package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpInfoInqResult_struct {
	public pptRetCode_struct strResult = new pptRetCode_struct();
	public pptEqpBrInfo_struct equipmentBRInfo;
	public pptEqpStatusInfo_struct equipmentStatusInfo;
	public pptEqpChamberInfo_struct equipmentChamberInfo;
	public pptEqpPortInfo_struct equipmentPortInfo;
	public pptEntityInhibitAttributes_struct[] entityInhibitions;
	public Any siInfo;

	public pptEqpInfoInqResult_struct() {
	}
}
