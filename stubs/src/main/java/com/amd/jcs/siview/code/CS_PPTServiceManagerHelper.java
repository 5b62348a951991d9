package com.amd.jcs.siview.code;

/**
 * Stand-in for the MES client's CORBA helper that narrows an object reference to the service
 * manager; no MES is reachable here, so narrowing fails until a stand-in MES is started; see README.
 */
public final class CS_PPTServiceManagerHelper {

	private CS_PPTServiceManagerHelper() {
	}

	public static CS_PPTServiceManager narrow(org.omg.CORBA.Object reference) {
		throw new org.omg.CORBA.BAD_PARAM("No MES service manager is available for " + reference);
	}
}
