package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotInCassette_struct {
	public objectIdentifier_struct lotID;
	public String lotType;
	public String subLotType;
	public objectIdentifier_struct productID;
	public pptStartOperationInfo_struct strStartOperationInfo = new pptStartOperationInfo_struct();
	public pptStartRecipe_struct strStartRecipe;
	public pptLotWafer_struct[] strLotWafer;

	public pptLotInCassette_struct() {
	}
}
