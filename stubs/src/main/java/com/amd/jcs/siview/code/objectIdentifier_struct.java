package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class objectIdentifier_struct {
	public String identifier;
	public String stringifiedObjectReference;

	public objectIdentifier_struct() {
	}

	public objectIdentifier_struct(String identifier, String stringifiedObjectReference) {
		this.identifier = identifier;
		this.stringifiedObjectReference = stringifiedObjectReference;
	}

	@Override
	public String toString() {
		return identifier;
	}
}
