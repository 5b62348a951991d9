package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptRetCode_struct {
	public String returnCode = "";
	public String messageText = "";
	public String reasonText = "";

	public pptRetCode_struct() {
	}
}
