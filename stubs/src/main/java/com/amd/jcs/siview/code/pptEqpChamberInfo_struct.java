package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpChamberInfo_struct {
	public pptEqpChamberStatusInfo_struct[] strEqpChamberStatus;

	public pptEqpChamberInfo_struct() {
	}
}
