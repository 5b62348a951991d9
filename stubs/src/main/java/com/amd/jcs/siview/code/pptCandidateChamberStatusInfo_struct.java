package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptCandidateChamberStatusInfo_struct {
	public objectIdentifier_struct chamberID;

	public pptCandidateChamberStatusInfo_struct() {
	}
}
