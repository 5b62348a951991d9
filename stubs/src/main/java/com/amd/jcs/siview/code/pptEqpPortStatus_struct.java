package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpPortStatus_struct {
	public String portGroup;
	public objectIdentifier_struct portID;
	public String portUsage;
	public Any siInfo;

	public pptEqpPortStatus_struct() {
	}
}
