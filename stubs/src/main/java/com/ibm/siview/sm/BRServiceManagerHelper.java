package com.ibm.siview.sm;

/**
 * Stand-in for the specification manager client's CORBA helper that narrows an object reference to
 * the service manager; no server is reachable here, so narrowing fails until a stand-in server is
 * started; see README.
 */
public final class BRServiceManagerHelper {

	private BRServiceManagerHelper() {
	}

	public static BRServiceManager narrow(org.omg.CORBA.Object reference) {
		throw new org.omg.CORBA.BAD_PARAM("No specification manager is available for " + reference);
	}
}
