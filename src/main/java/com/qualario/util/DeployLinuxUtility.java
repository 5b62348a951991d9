/*
 * Command-line entry that loads the etest property file into a Helper and opens its connection. It
 * passes ./library/<args[0]> with the target /customapps/mtqa_util to copyFile, and closes the
 * connection even if the copy throws.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeployLinuxUtility {
	
	private static Logger log = LoggerFactory.getLogger(DeployLinuxUtility.class);

	private DeployLinuxUtility() {
		
	}
	
	public static void main(String[] args) throws AFTException, IOException
	{
		
		String envPropFile="./resource/GlobalFoundries/etest.properties";
		Helper helper = new Helper();
		helper.loadProperties(envPropFile);
		helper.openConnection();
		String src="./library/"+args[0];
		String dest="/customapps/mtqa_util";
		try {
		helper.copyFile(src, dest);
		log.info(args[0]+" copied into the "+dest);
		} finally {
		helper.closeConnection();
		}
		
	}

}
