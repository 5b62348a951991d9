package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpPortInfo_struct {
	public pptEqpPortStatus_struct[] strEqpPortStatus;

	public pptEqpPortInfo_struct() {
	}
}
