package com.amd.jcs.siview.code;

/**
 * Stand-in for the MES client's CORBA helper: narrowing any object reference gives the in-memory
 * MES of this JVM ({@link StandInMES}); see README.
 */
public final class CS_PPTServiceManagerHelper {

	private CS_PPTServiceManagerHelper() {
	}

	/**
	 * Ignores the reference, even null; an IDL-generated narrow returns null for null.
	 */
	public static CS_PPTServiceManager narrow(org.omg.CORBA.Object reference) {
		return StandInMES.instance();
	}
}
