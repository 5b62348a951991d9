package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptUser_struct {
	public objectIdentifier_struct userID;
	public String password;

	public pptUser_struct() {
	}

	public pptUser_struct(objectIdentifier_struct userID, String password) {
		this.userID = userID;
		this.password = password;
	}
}
