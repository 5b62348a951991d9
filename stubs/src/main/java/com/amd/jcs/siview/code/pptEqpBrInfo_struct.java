package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptEqpBrInfo_struct {
	public objectIdentifier_struct workArea;
	public String equipmentOwner;
	public String TCSResourceName;
	public String equipmentCategory;
	public objectIdentifier_struct monitorBank;
	public objectIdentifier_struct dummyBank;
	public String[] specialControl;
	public boolean reticleUseFlag;
	public boolean eqpToEqpTransferFlag;
	public boolean cassetteChangeFlag;
	public boolean monitorCreationFlag;
	public boolean takeInOutTransferFlag;

	public pptEqpBrInfo_struct() {
	}
}
