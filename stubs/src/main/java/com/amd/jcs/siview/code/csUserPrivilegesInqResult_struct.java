package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class csUserPrivilegesInqResult_struct {
	public pptRetCode_struct strResult = new pptRetCode_struct();
	public Any siInfo;

	public csUserPrivilegesInqResult_struct() {
	}
}
