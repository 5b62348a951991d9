package com.qualario.gf.mtqa.app;

import java.io.FileReader;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The <code>MRA</code> class contains methods to capture specific key value from
 * the JSON data and to verify the specific KEY value with the 
 * given value passed
 * 
 */
public class MRA {
	private static Logger log=LoggerFactory.getLogger(MRA.class);
	
	/**
	 * Constructor for <code>MRA</code> class
	 */
	public MRA(){
		
	}
	
	public static void main(String[] args) {
		System.out.println(MRA.getJSONObjContent("C:\\Users\\jdoe\\Desktop\\JSONExample.json", "reticleInfo[2]/mergeReticles/mergedReticleID"));
	}
	/**
	 * 
	 * @param string String to be cleaned
	 * @return String without its bracketed index, such as "[2]".
	 */
	 public static String getOnlyStrings(String string) {
		 // Only bracketed parts are dropped, so "reticleInfo[2]" becomes "reticleInfo" and digits or
		 // underscores inside a key name stay.
		 Pattern pattern = Pattern.compile("\\[[^\\]]*\\]");
		 Matcher matcher = pattern.matcher(string);
		 return matcher.replaceAll("");
	 }
	
	
	/**
	 * @param -filePath - It takes the path of  JSON file
	 * @param -keyPath - KeyPath contains key of the JSON File
	 * @param -keyValue - It takes the key value in the JSON file respective of the specific key.
	 * @return -It returns true or false
	 * This method is deprecated. Do not use this method.
	 * Use verifyJSONObjValue method which is available below.
	 */
	@Deprecated
	public static boolean verifyJSONObjContent(String filePath,String keyPath,String keyValue) {
		JSONParser parser = new JSONParser();
		try (FileReader reader = new FileReader(filePath)) {
			Object jsonObj = parser.parse(reader);
			String[] parentPath = null;
			JSONObject jsonObject = (JSONObject)jsonObj;
			JSONArray jsonArray = null;
			// The last path segment is the key searched for; every earlier segment must name an
			// array under the current object, starting at the root.
			parentPath = keyPath.split("/");
			String key = parentPath[parentPath.length - 1];
			log.info("Key: "+key);
			log.info("Expected value: "+keyValue);
			// A path containing ":" is read as "parent:child" on a root object, and all "/"
			// segments are then ignored for this branch.
			if (keyPath.contains(":")) {
				String[] subString = keyPath.split(":");
				if (subString.length < 2) {
					log.warn("Invalid path: "+keyPath);
					return false;
				}
				JSONObject subJsonObj = (JSONObject) jsonObject.get(subString[0]);
				// A missing child key is only logged; the lookup below then yields "null" as text,
				// so a keyValue of "null" or "" still matches.
				if(!subJsonObj.containsKey(subString[1])) {
					log.warn("Invalid Key: "+subString[1]);
				}
				String value = String.valueOf(subJsonObj.get(subString[1]));
				// The check is a substring test, not equality, so "12" matches a stored "123".
				return value.contains(keyValue);
			}
			else if (!jsonObject.containsKey(parentPath[0])) {
				log.warn("Invalid Key: "+parentPath[0]);
			}
			// A single-segment path compares the root value directly; when that key is absent,
			// control falls into the array walk below, which then fails on the first segment.
			if (parentPath.length ==1 && jsonObject.containsKey(parentPath[0])) {
				String value = String.valueOf(jsonObject.get(parentPath[0]));
				return value.contains(keyValue);
			}
			else {
				Iterator<?> subJsonIterator;
				// Each intermediate segment must hold a JSONArray; only its first element is
				// descended into, and an empty array ends the call through the exception handler
				// with false.
				for (int i=0;i<parentPath.length-1;i++) {
					if (!jsonObject.containsKey(parentPath[i])) {
						log.warn("Invalid Key: "+parentPath[i]+". "+"\n Please check the entire path and path should be start from the root element");
						return false;
					}
					jsonArray = (JSONArray) jsonObject.get(parentPath[i]);
					subJsonIterator = jsonArray.iterator();
					jsonObject = (JSONObject) subJsonIterator.next();
				}
				Object subObj;
				// The search runs over the last array reached, not over the object descended into,
				// so the key is looked up in every element of that array.
				subJsonIterator = jsonArray.iterator();
				while (subJsonIterator.hasNext()) {
					JSONObject element = (JSONObject) subJsonIterator.next();
					subObj = element.get(key);
					log.info("Searching for specified key value in JSON file: "+subObj);
					// An element lacking the key is passed over; a later element may match.
					if(null == subObj){
						continue;
					}
					if (String.valueOf(subObj).contains(keyValue)) {
						return true;
					}
				}
			}
			log.warn(key+"key was not found with the "+keyValue+" value in given JSON file");
			return false;
		}
		catch (Exception e) {
			log.warn("Exception occured while verifying JSON object value:"+e.getMessage());
			return false;
		}
	}
	
	/**
	 * @param -filePath - It takes the path of  JSON file
	 * @param -keyPath - KeyPath contains key of the JSON File
	 * @param -keyValue - It takes the key value in the JSON file respective of the specific key.
	 * @return -It returns true or false
	 * 
	 * This method is used to verify the JSON object value correctly. It should consider the index of the array list,
	 * if the JSON file contains one KEY with multiple values of same key(which are placed in array list) with different KEY values,
	 * this method is used to compare the value of the key considering the index of the array value.
	 * 
	 * For example:
	 * keyPath = reticleInfo[2]/mergeReticles/mergedReticleID
	 * 
	 */
	public static boolean verifyJSONObjValue(String filePath,String keyPath,String keyValue) {
		JSONParser parser = new JSONParser();
		try (FileReader reader = new FileReader(filePath)) {
			Object jsonObj = parser.parse(reader);
			String[] parentPath = null;
			JSONObject jsonObject = (JSONObject)jsonObj;
			JSONArray jsonArray = null;
			parentPath = keyPath.split("/");
			String key = parentPath[parentPath.length - 1];
			log.info("Key: "+key);
			log.info("Expected value: "+keyValue);
			if (keyPath.contains(":")) {
				String[] subString = keyPath.split(":");
				if (subString.length < 2) {
					log.warn("Invalid path: "+keyPath);
					return false;
				}
				// Path parts are stripped to letters and spaces before lookup, so "[n]" suffixes
				// and other characters are ignored in this branch.
				JSONObject subJsonObj = (JSONObject) jsonObject.get(getOnlyStrings(subString[0]));
				if(!subJsonObj.containsKey(getOnlyStrings(subString[1]))) {
					log.warn("Invalid Key: "+subString[1]);
				}
				String value = String.valueOf(subJsonObj.get(getOnlyStrings(subString[1])));
				return value.contains(keyValue);
			}
			else if (!jsonObject.containsKey(getOnlyStrings(parentPath[0]))) {
				log.warn("Invalid Key: "+getOnlyStrings(parentPath[0]));
			}
			if (parentPath.length ==1 && jsonObject.containsKey(getOnlyStrings(parentPath[0]))) {
				String value = String.valueOf(jsonObject.get(getOnlyStrings(parentPath[0])));
				return value.contains(keyValue);
			}
			else {
				Iterator<?> subJsonIterator;
				for (int i=0;i<parentPath.length-1;i++) {
						int index = 0;
						if (parentPath[i].contains("[")){
							// The digits in the brackets form the index, so "reticleInfo[2]" and
							// "a1[2]" give 2; "[0]" gives 0 and is handled like a segment without
							// brackets.
							index = Integer.parseInt(parentPath[i].replaceAll("^.*\\[|\\].*$","")); 
							parentPath[i] = getOnlyStrings(parentPath[i]);
						}
					if (!jsonObject.containsKey(parentPath[i])) {
						log.warn("Invalid Key: "+parentPath[i]+". "+"\n Please check the entire path and path should be start from the root element");
						return false;
					}
					jsonArray = (JSONArray) jsonObject.get(parentPath[i]);
					// Indexes count from 1: index 2 leaves jsonObject at the second element, and
					// the search below is kept to it. An index past the end fails.
					if (index != 0) {
					   subJsonIterator = jsonArray.iterator(); 
					   int subIndex = 1;
					   while (subJsonIterator.hasNext() && subIndex <= index) {
						   jsonObject = (JSONObject) subJsonIterator.next();
						   subIndex++;
					   }
					   if (subIndex <= index) {
						   log.warn("Invalid index: "+parentPath[i]+"["+index+"]");
						   return false;
					   }
					   jsonArray = new JSONArray();
					   jsonArray.add(jsonObject);
					}
					
					else {
					   subJsonIterator = jsonArray.iterator();
					   jsonObject = (JSONObject) subJsonIterator.next();	
					}
				}
				Object subObj;
				// As in the deprecated method, the final search spans every element of the last
				// array, unless that array's segment was indexed.
				subJsonIterator = jsonArray.iterator();
				while (subJsonIterator.hasNext()) {
					JSONObject element = (JSONObject) subJsonIterator.next();
					subObj = element.get(key);
					log.info("Searching for specified key value in JSON file: "+subObj);
					if(null == subObj){
						continue;
					}
					if (String.valueOf(subObj).contains(keyValue)) {
						return true;
					}
				}
			}
			log.warn(key+"key was not found with the "+keyValue+" value in given JSON file");
			return false;
		}
		catch (Exception e) {
			log.warn("Exception occured while verifying JSON object value:"+e.getMessage());
			return false;
		}
	}
	
	/**
	 * @param -filePath - It takes the path of  JSON file
	 * @param -keyPath - KeyPath contains key of the JSON File
	 * @return -It returns the value of the key as string, or "null" when it is not found
	 * 
	 * This method is used to get the JSON object value correctly. It should consider the index of the array list,
	 * if the JSON file contains one KEY with multiple values of same key(which are placed in array list) with different KEY values,
	 * this method is used to get the value of the key considering the index of the array value.
	 * 
	 * For example:
	 * keyPath = reticleInfo[2]/mergeReticles/mergedReticleID
	 * 
	 */
	
	public static String getJSONObjContent(String filePath,String keyPath){
		// Failures return the text "null".
		JSONParser parser = new JSONParser();
		try (FileReader reader = new FileReader(filePath)) {
			Object jsonObj = parser.parse(reader);
			String[] parentPath = null;
			JSONObject jsonObject = (JSONObject)jsonObj;
			JSONArray jsonArray = null;
			parentPath = keyPath.split("/");
			int pathSize = parentPath.length;
			if (keyPath.contains(":")) {
				String[] subString = keyPath.split(":");
				if (subString.length < 2) {
					log.warn("Invalid path: "+keyPath);
					return "null";
				}
				JSONObject subJsonObj = (JSONObject) jsonObject.get(getOnlyStrings(subString[0]));
				if(!subJsonObj.containsKey(getOnlyStrings(subString[1]))) {
					log.warn("Invalid Key: "+subString[1]);
				}
				String value = String.valueOf(subJsonObj.get(getOnlyStrings(subString[1])));
				return value;
			}
			else if (!jsonObject.containsKey(getOnlyStrings(parentPath[0]))) {
				log.warn("Invalid Key: "+parentPath[0]);
			}
			if (pathSize ==1 && jsonObject.containsKey(getOnlyStrings(parentPath[0]))) {
				String value = String.valueOf(jsonObject.get(getOnlyStrings(parentPath[0])));
				return value;
			}
			else {
				Iterator<?> subJsonIterator;
				for (int i=0;i<pathSize-1;i++) {
					int index = 0;
					if (parentPath[i].contains("[")){
						index = Integer.parseInt(parentPath[i].replaceAll("^.*\\[|\\].*$","")); 
						parentPath[i] = getOnlyStrings(parentPath[i]);
					}
					if (!jsonObject.containsKey(parentPath[i])) {
						log.warn("Invalid Key: "+parentPath[i]+". "+"\n Please check the entire path and path should be start from the root element");
						return "null";
					}
					jsonArray = (JSONArray) jsonObject.get(parentPath[i]);
					if (index != 0) {
					   subJsonIterator = jsonArray.iterator(); 
					   int subIndex = 1;
					   while (subJsonIterator.hasNext() && subIndex <= index) {
						   jsonObject = (JSONObject) subJsonIterator.next();
						   subIndex++;
					   }
					   if (subIndex <= index) {
						   log.warn("Invalid index: "+parentPath[i]+"["+index+"]");
						   return "null";
					   }
					   jsonArray = new JSONArray();
					   jsonArray.add(jsonObject);
					}	
					else {
					   subJsonIterator = jsonArray.iterator();
					   jsonObject = (JSONObject) subJsonIterator.next();	
					}
				}
				Object subObj;
				subJsonIterator = jsonArray.iterator();
				// For the last segment the index also counts from 1 and defaults to 1, so "key[3]"
				// returns the key's value from the third element of the last array.
				int subIndex = 1;
				int index = 1;
				if (parentPath[pathSize - 1].contains("[")){
					index = Integer.parseInt(parentPath[pathSize - 1].replaceAll("^.*\\[|\\].*$","")); 
					parentPath[pathSize - 1] = getOnlyStrings(parentPath[pathSize -1]);
				}
				// If the array is shorter than the index, the loop ends without a return and the
				// method falls through to return "null".
				while (subJsonIterator.hasNext() && subIndex <= index) {
					JSONObject element = (JSONObject) subJsonIterator.next();
					if (!element.containsKey(parentPath[pathSize - 1])) {
						System.out.println("Invalid Key: "+parentPath[pathSize - 1]);
					}
					subObj = element.get(parentPath[pathSize - 1]);
					// A missing key in the selected element returns "null" through String.valueOf
					// rather than failing.
					if (subIndex == index){
						return String.valueOf(subObj);
					}
					subIndex++;
				}
			}
			log.warn(parentPath[pathSize - 1]+" key was not found in given JSON file");
			return "null";
		}
		catch (Exception e) {
			log.warn("Exception occured while verifying JSON object value:"+e.getMessage());
			return "null";
		}
	}
	
	
}
