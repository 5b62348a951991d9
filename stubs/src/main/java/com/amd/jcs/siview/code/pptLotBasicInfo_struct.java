package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotBasicInfo_struct {
	public objectIdentifier_struct lotID;
	public String lotType;
	public String subLotType;
	public String lotStatus;
	public String priorityClass;
	public String internalPriority;
	public String externalPriority;
	public int totalWaferCount;
	public int productWaferCount;
	public int controlWaferCount;
	public objectIdentifier_struct bankID;

	public pptLotBasicInfo_struct() {
	}
}
