package com.ibm.siview.sm;

/**
 * Stand-in for the specification manager client's CORBA helper: narrowing any object reference
 * gives the in-memory server of this JVM ({@link StandInSM}); see README.
 */
public final class BRServiceManagerHelper {

	private BRServiceManagerHelper() {
	}

	/**
	 * Ignores the reference, which a generated CORBA helper type-checks.
	 */
	public static BRServiceManager narrow(org.omg.CORBA.Object reference) {
		return StandInSM.instance();
	}
}
