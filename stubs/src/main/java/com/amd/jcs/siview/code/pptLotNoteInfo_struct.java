package com.amd.jcs.siview.code;

/**
 * Stand-in for a data type of the MES client API (CORBA struct), written from SiView's calls; see README.
 */
public class pptLotNoteInfo_struct {
	public String lotNoteTitle;
	public String lotNoteDescription;

	public pptLotNoteInfo_struct() {
	}
}
