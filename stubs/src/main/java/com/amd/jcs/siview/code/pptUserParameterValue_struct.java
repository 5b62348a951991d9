package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptUserParameterValue_struct {
	public int changeType;
	public String parameterName;
	public String dataType;
	public String keyValue;
	public String value;
	public boolean valueFlag;
	public String description;
	public Any siInfo;

	public pptUserParameterValue_struct() {
	}
}
