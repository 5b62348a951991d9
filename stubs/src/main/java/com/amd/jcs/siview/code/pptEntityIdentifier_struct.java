package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEntityIdentifier_struct {
	public String className;
	public objectIdentifier_struct objectID;
	public String attrib;
	public Any siInfo;

	public pptEntityIdentifier_struct() {
	}

	public pptEntityIdentifier_struct(String className, objectIdentifier_struct objectID, String attrib, Any siInfo) {
		this.className = className;
		this.objectID = objectID;
		this.attrib = attrib;
		this.siInfo = siInfo;
	}
}
