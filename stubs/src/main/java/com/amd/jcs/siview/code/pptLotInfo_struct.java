package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotInfo_struct {
	public pptLotBasicInfo_struct strLotBasicInfo;
	public pptLotOperationInfo_struct strLotOperationInfo;
	public pptLotProductInfo_struct strLotProductInfo;
	public pptLotRecipeInfo_struct strLotRecipeInfo;

	public pptLotInfo_struct() {
	}
}
