package com.amd.jcs.siview;

import com.amd.jcs.siview.code.objectIdentifier_struct;
import com.amd.jcs.siview.code.pptUser_struct;

/**
 * Stand-in for the MES client's helper that builds the user struct sent with each transaction; see README.
 */
public final class SiViewHelper {

	private SiViewHelper() {
	}

	public static pptUser_struct buildUser(String userId, String password) {
		return new pptUser_struct(new objectIdentifier_struct(userId, ""), password);
	}
}
