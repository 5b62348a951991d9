/*
 * Carries the settings of one operation mode; the full constructor stores each argument unchanged.
 */
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptOperationMode_struct {
	public objectIdentifier_struct operationMode;
	public String onlineMode;
	public String dispatchMode;
	public String accessMode;
	public String operationStartMode;
	public String operationCompMode;
	public String description;
	public Any siInfo;

	public pptOperationMode_struct() {
	}

	public pptOperationMode_struct(objectIdentifier_struct operationMode, String onlineMode, String dispatchMode, String accessMode, String operationStartMode, String operationCompMode, String description, Any siInfo) {
		this.operationMode = operationMode;
		this.onlineMode = onlineMode;
		this.dispatchMode = dispatchMode;
		this.accessMode = accessMode;
		this.operationStartMode = operationStartMode;
		this.operationCompMode = operationCompMode;
		this.description = description;
		this.siInfo = siInfo;
	}
}
