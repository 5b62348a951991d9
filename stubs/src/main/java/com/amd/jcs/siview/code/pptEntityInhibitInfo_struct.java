package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEntityInhibitInfo_struct {
	public pptEntityInhibitAttributes_struct entityInhibitAttributes;
	public Any siInfo;

	public pptEntityInhibitInfo_struct() {
	}

	public pptEntityInhibitInfo_struct(pptEntityInhibitAttributes_struct entityInhibitAttributes, Any siInfo) {
		this.entityInhibitAttributes = entityInhibitAttributes;
		this.siInfo = siInfo;
	}
}
