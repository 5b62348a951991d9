package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptStartRecipe_struct {
	public objectIdentifier_struct logicalRecipeID;
	public pptStartReticle_struct[] strStartReticle;
	public pptStartFixture_struct[] strStartFixture;
	public pptDCDef_struct[] strDCDef;

	public pptStartRecipe_struct() {
	}
}
