package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotWafer_struct {
	public objectIdentifier_struct waferID;
	public int slotNumber;

	public pptLotWafer_struct() {
	}
}
