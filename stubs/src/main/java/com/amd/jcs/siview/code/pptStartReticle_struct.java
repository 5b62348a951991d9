package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptStartReticle_struct {

	public pptStartReticle_struct() {
	}
}
