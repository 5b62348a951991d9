package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptProcessHoldSearchKey_struct {
	public String holdType;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct productID;
	public objectIdentifier_struct userID;
	public Any siInfo;

	public pptProcessHoldSearchKey_struct() {
	}
}
