package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotProductInfo_struct {
	public objectIdentifier_struct productID;
	public objectIdentifier_struct productGroupID;
	public String technologyCode;
	public String manufacturingLayer;
	public String reticleSetID;

	public pptLotProductInfo_struct() {
	}
}
