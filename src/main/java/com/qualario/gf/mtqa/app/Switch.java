/*
 * Reads whitespace-separated key=value tokens from a file and prints each value reached by
 * following a chain of keys from a starting key.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class Switch {
    
	public Switch() {
	
	}
	
	public void check() throws FileNotFoundException {
		String key = "Tester1";
		Scanner scanner = new Scanner(new File("CompareECMDBValues"));
		while (scanner.hasNext()) {
			String config = scanner.next();
			if (config.contains(key)) {
				String[] mappings = config.split("=");
				if (mappings[0].equalsIgnoreCase(key)) {
					// Later tokens are matched against the new key, so "Tester1=A" then "A=B"
					// prints A, then B; an "A=" token seen earlier is not revisited.
					key =  mappings[1];
					System.out.println(key);
				}
			}
		}
		scanner.close();
	}
	public static void main(String args[]) throws FileNotFoundException, AFTException {
		Switch sw = new Switch();
		System.out.println("hi");
		sw.check();
	}
}
