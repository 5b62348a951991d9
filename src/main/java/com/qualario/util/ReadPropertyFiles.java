package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the properties loaded for a run; each file loaded adds to and overrides what is already
 * there, and runtime values can be set on top.
 */
public final class ReadPropertyFiles {

	private static Logger log = LoggerFactory.getLogger(ReadPropertyFiles.class);

	/**
	 * Created once for the JVM, so every caller, tests included, shares one set of properties.
	 */
	private static final ReadPropertyFiles instance = new ReadPropertyFiles();

	private final Properties properties = new Properties();

	private ReadPropertyFiles() {
	}

	/**
	 * @return the one instance of the run
	 */
	public static ReadPropertyFiles getInstance() {
		return instance;
	}

	/**
	 * Loads a properties file on top of what is already loaded.
	 * 
	 * @param filePath path of the properties file
	 * @throws AFTException when the file cannot be read
	 */
	public void loadPropertyFile(String filePath) throws AFTException {
		try (InputStream in = new FileInputStream(filePath)) {
			// A key repeated in a later file replaces the earlier value; other keys stay.
			properties.load(in);
			log.info("Loaded properties from " + filePath);
		} catch (IOException e) {
			throw new AFTException(e);
		}
	}

	/**
	 * @param key property key
	 * @return the value loaded or set for the key
	 * @throws MissingResourceException when the key was never loaded or set
	 */
	public String getProperty(String key) {
		String value = properties.getProperty(key);
		// A missing key throws rather than returning null; an empty value is returned as it is.
		if (value == null) {
			throw new MissingResourceException("Property not found: " + key, ReadPropertyFiles.class.getName(), key);
		}
		return value;
	}

	/**
	 * Sets a value for the rest of the run.
	 * 
	 * @param key property key
	 * @param value property value
	 */
	public void setProperty(String key, String value) {
		// Also overrides a value loaded from a file, for every later reader.
		properties.setProperty(key, value);
	}
}
