package com.qualario.gf.mtqa.app;

import com.ibm.siview.sm.BRServiceManager;
import com.ibm.siview.sm.BRServiceManagerHelper;
import com.ibm.siview.sm.arMainObjectInfo;
import com.ibm.siview.sm.brClassObjectId_struct;
import com.ibm.siview.sm.brDefaultRecipeSettingData_struct;
import com.ibm.siview.sm.brFieldSearchCriterias_struct;
import com.ibm.siview.sm.brLogicalRecipeDataByProductGroup_struct;
import com.ibm.siview.sm.brLogicalRecipeDataByTechnology_struct;
import com.ibm.siview.sm.brLogicalRecipeData_struct;
import com.ibm.siview.sm.brModuleProcessOperationData__140;
import com.ibm.siview.sm.brObjectConsistencyCheckResultSequenceHolder;
import com.ibm.siview.sm.brObjectInfo_struct;
import com.ibm.siview.sm.brObjectRelationInfo_struct;
import com.ibm.siview.sm.brPOSData__140;
import com.ibm.siview.sm.brPrivilegeGroupInfoSequenceHolder;
import com.ibm.siview.sm.brRelatedBuildObjectInfo_struct;
import com.ibm.siview.sm.brRelatedMainProcessDefinitionData_struct;
import com.ibm.siview.sm.brSearchCriteria_struct;
import com.ibm.siview.sm.brSpecifiedObjectInfo;
import com.ibm.siview.sm.brSubFlowData_struct;
import com.ibm.siview.sm.brUserInfo_struct;
import com.ibm.siview.sm.objectIdentifier_struct;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;

/**
 * This is wrapper class to access BR application methods with minimalistic
 * code structure.
 */
public class SMPlus {
	enum PD_DATA {
		PROCESSTYPEWFRSELECTION, PROCESSLAYER, DEFAULT
	}

	/**
	 * Connection state is static, so every SMPlus instance shares one ORB, one service manager
	 * reference and one logged-on user. Constructing a second instance logs on again and
	 * overwrites the session for all existing instances.
	 */
	static BRServiceManager smConn = null;
	/**
	 * Set by the logon in smLogon and passed unchanged to every transaction. Until a logon
	 * succeeds it stays null, so any transaction made before then runs without a user.
	 */
	static brUserInfo_struct userInfo = null;
	/**
	 * Out-parameter filled by TxLogon with the privilege groups of the shared session user.
	 */
	static brPrivilegeGroupInfoSequenceHolder prvGroupInfo = new brPrivilegeGroupInfoSequenceHolder();
	static ORB orb = null;
	static org.omg.CORBA.Object corbaObj = null;
	static Logger log = Logger.getLogger(SMPlus.class);

	/**
	 * Default constructor to login in to the BR application with the login
	 * user "X-UNITTEST"
	 * 
	 * @throws Exception
	 *             Returns exception object
	 */
	public SMPlus() throws Exception {
		// Logging on inside the constructor means a usable object always carries a live session.
		// If the IOR cannot be fetched, the whole JVM exits instead of throwing.
		smLogon();
	}

	/**
	 * Reads the service manager IOR, connects to it over CORBA and logs on.
	 * 
	 * @throws Exception
	 *             Returns exception object
	 */
	public void smLogon() throws Exception {
		try {
			// Only the first line of the response is read, so the served file must hold the whole
			// IOR string on one line.
			URL url = new URL("http://sm-ior.example:8280/corbaior/smserver.ior");
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			String str = reader.readLine();
			reader.close();
			// The ORB is initialised with no arguments and no properties, so it runs with the ORB
			// implementation's defaults.
			orb = ORB.init(new String[0], null);
			corbaObj = orb.string_to_object(str);
			// The narrow step turns the generic CORBA reference into the typed BRServiceManager.
			// If the IOR points at some other interface, it fails here and the process exits.
			smConn = BRServiceManagerHelper.narrow(corbaObj);
		} catch (Exception e) {
			log.error("Exception occured whle createing BRServiceManager" + e.getMessage());
			// The process stops here, so the lines after the try block only run once smConn has
			// been assigned.
			System.exit(1);
		}
		// A trivial call made on the fresh reference before logon, so a dead server shows up here
		// rather than inside TxLogon.
		smConn.TxTouchMe();
		// The returned user info replaces the static session user for every instance. The
		// privilege groups land in prvGroupInfo.
		userInfo = smConn.TxLogon("X-UNITTEST", "SM_PASSWORD_PLACEHOLDER", prvGroupInfo);
	}

	public void userLogoff() throws Exception {
		// Ends the shared session. Other SMPlus instances hold the same userInfo and are affected
		// too.
		smConn.TxLogoff(userInfo);
	}

	/**
	 * TxGetObjectInfo is wrapper class using this will get the object
	 * information/properties for the given object IDs.
	 * 
	 * @param classID
	 *            Accepts the String object containing the class id
	 * @param objectIDs
	 *            Accepts the array of object which contains the object ids
	 * @throws Exception
	 *             Returns exception object
	 * @return array object of brObjectInfo_struct.
	 */
	public brObjectInfo_struct[] getObjectInfo(String classID, objectIdentifier_struct[] objectIDs) throws Exception {
		// Passes the shared session user. The returned array is whatever the server sends for
		// these ids.
		return smConn.TxGetObjectInfo(classID, objectIDs, userInfo);

	}

	/**
	 * Same lookup as getObjectInfo, but the result is typed per class. Callers read members such
	 * as processDefinitionClassInfo or logicalRecipeClassInfo, which only make sense for the
	 * matching class id.
	 */
	public brSpecifiedObjectInfo[] getObjectInfoForSpecifiedStruct(String classID, objectIdentifier_struct[] objectIDs)
			throws Exception {
		return smConn.TxGetObjectInfoForSpecifiedStruct(classID, objectIDs, userInfo);

	}

	/***
	 * TxGetAllArchivedObjectInfoForMainObject is wrapper class using this will
	 * get all the archived objects information for the given objects like
	 * version of main objects
	 * 
	 * @param classID
	 *            Accepts the String object containing the class id
	 * @param objectID
	 *            Accepts the name of the field to search in
	 * @param criteria
	 *            Accepts string type object for search criteria
	 * @throws Exception
	 *             Returns exception object
	 */
	public void getAllArchivedObjectInfoForMainObject(String classID, String objectID, String[] criteria)
			throws Exception {
		// All the search helpers build the criteria the same way: AND across fields (fieldORFlag
		// false), a count of 10, and empty mandatory and user data set field lists. The empty
		// arrays are there so that no sequence member is left null when the struct is sent over
		// CORBA.
		brSearchCriteria_struct bSc = new brSearchCriteria_struct();
		bSc.allObjectsRetrieved = false;
		bSc.fieldORFlag = false;
		bSc.numOfObjects = 10;
		bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = objectID;
		fields[0].criterias = criteria;
		bSc.fields = fields;
		// Both holders go in with 10 and may be overwritten by the server. Their values after the
		// call are not read.
		IntHolder int1 = new IntHolder(10);
		IntHolder int2 = new IntHolder(10);
		arMainObjectInfo[] objects = smConn.TxGetAllArchivedObjectInfoForMainObject(classID, bSc, userInfo, int1, int2);
		// Throws ArrayIndexOutOfBoundsException when the search finds nothing, because element 0
		// is read unconditionally. This method returns nothing, so this log line is its only
		// output.
		log.info(objects[0].objectId.identifier);
	}

	/***
	 * TxGetAllObjectInfo is wrapper class which is used to get the objects for
	 * the specified class ID in the BR application for the given search
	 * criteria.
	 * 
	 * @param classID
	 *            Accepts the String object containing the class id
	 * @param objectID
	 *            Accepts the name of the field to search in
	 * @param criteria
	 *            Accepts string type object for search criteria
	 * @throws Exception
	 *             Returns exception object
	 * @return array object of brObjectInfo_struct.
	 */
	public brObjectInfo_struct[] getAllObjectInfo(String classID, String objectID, String[] criteria) throws Exception {
		// Searches a single field, which may take several criteria values (the criteria array).
		// The result is limited by the numOfObjects setting of 10.
		brSearchCriteria_struct bSc = new brSearchCriteria_struct();
		bSc.allObjectsRetrieved = false;
		bSc.fieldORFlag = false;
		bSc.numOfObjects = 10;
		bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = objectID;
		fields[0].criterias = criteria;
		bSc.fields = fields;
		IntHolder int1 = new IntHolder(10);
		IntHolder int2 = new IntHolder(10);
		brObjectInfo_struct[] objects = smConn.TxGetAllObjectInfo(classID, bSc, userInfo, int1, int2);
		// An empty result throws here before the return is reached, so callers never receive an
		// empty array from this method.
		log.info(objects[0].objectId.identifier);
		return objects;
	}

	/***
	 * TxGetAllObjectInfo is wrapper class which is used to get the object
	 *info for the specified class ID in the BR application for the given
	 *two field search criteria.
	 * 
	 * @param classID
	 *            Accepts the String object containing the class id
	 * @param fieldName1
	 *            Accepts the name of the first search field
	 * @param fieldValue1
	 *            Accepts the value of the first search field
	 * @param fieldName2
	 *            Accepts the name of the second search field
	 * @param fieldValue2
	 *            Accepts the value of the second search field
	 * @throws Exception
	 *             Returns exception object
	 * @return array object of brObjectInfo_struct.
	 */
	public brObjectInfo_struct[] getAllObjectInfoWithTwoField(String classID, String fieldName1, String fieldValue1, String fieldName2, String fieldValue2) throws Exception {
		// Two fields are combined with AND, because fieldORFlag is false. Each field carries
		// exactly one criteria value.
		brSearchCriteria_struct bSc = new brSearchCriteria_struct();
		bSc.allObjectsRetrieved = false;
		bSc.fieldORFlag = false;
		bSc.numOfObjects = 10;
		bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[2];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = fieldName1;
		String[] arr = new String[1];
		arr[0] = fieldValue1;
		fields[0].criterias = arr;

		fields[1] = new brFieldSearchCriterias_struct();
		fields[1].fieldName = fieldName2;
		String[] arr2 = new String[1];
		arr2[0] = fieldValue2;
		fields[1].criterias = arr2;

		bSc.fields = fields;
		IntHolder int1 = new IntHolder(10);
		IntHolder int2 = new IntHolder(10);
		brObjectInfo_struct[] objects = smConn.TxGetAllObjectInfo(classID, bSc, userInfo, int1, int2);
		log.info(objects[0].objectId.identifier);
		return objects;
	}

    /**
     * Returns only identifiers (TxGetObjectIds), with no property payload. notEqualFlag false asks
     * for equality matches. Most find* helpers and verify* methods build on this.
     */
    public objectIdentifier_struct[] getObjectIDsWithTwoField(String classID, String fieldName1, String fieldValue1,
                                                              String fieldName2, String fieldValue2) throws Exception {
        brSearchCriteria_struct bSc = new brSearchCriteria_struct();
        bSc.allObjectsRetrieved = false;
        bSc.fieldORFlag = false;
        bSc.numOfObjects = 10;
        bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
        bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

        brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[2];
        fields[0] = new brFieldSearchCriterias_struct();
        fields[0].fieldName = fieldName1;
        String[] arr = new String[1];
        arr[0] = fieldValue1;
        fields[0].criterias = arr;
        fields[0].notEqualFlag = false;

        fields[1] = new brFieldSearchCriterias_struct();
        fields[1].fieldName = fieldName2;
        String[] arr2 = new String[1];
        arr2[0] = fieldValue2;
        fields[1].criterias = arr2;
        fields[1].notEqualFlag = false;

        bSc.fields = fields;
        return smConn.TxGetObjectIds(classID, bSc, userInfo);
    }

    /**
     * Three-field AND search. findEquipmentRecipe uses it to match namespace, id and version
     * together.
     */
    public objectIdentifier_struct[] getObjectIDsWithThreeField(String classID, String fieldName1, String fieldValue1,
                                                              String fieldName2, String fieldValue2,String fieldName3, String fieldValue3) throws Exception {
        brSearchCriteria_struct bSc = new brSearchCriteria_struct();
        bSc.allObjectsRetrieved = false;
        bSc.fieldORFlag = false;
        bSc.numOfObjects = 10;
        bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
        bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

        brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[3];
        fields[0] = new brFieldSearchCriterias_struct();
        fields[0].fieldName = fieldName1;
        String[] arr = new String[1];
        arr[0] = fieldValue1;
        fields[0].criterias = arr;
        fields[0].notEqualFlag = false;

        fields[1] = new brFieldSearchCriterias_struct();
        fields[1].fieldName = fieldName2;
        String[] arr2 = new String[1];
        arr2[0] = fieldValue2;
        fields[1].criterias = arr2;
        fields[1].notEqualFlag = false;
        
        fields[2] = new brFieldSearchCriterias_struct();
        fields[2].fieldName = fieldName3;
        String[] arr3 = new String[1];
        arr3[0] = fieldValue3;
        fields[2].criterias = arr3;
        fields[2].notEqualFlag = false;

        bSc.fields = fields;
        return smConn.TxGetObjectIds(classID, bSc, userInfo);
    }

	/**
	 * One-field equality search. It is used for products, users and change notices.
	 */
	public objectIdentifier_struct[] getObjectIDsWithOneField(String classID, String fieldName1, String fieldValue1)
			throws Exception {
		brSearchCriteria_struct bSc = new brSearchCriteria_struct();
		bSc.allObjectsRetrieved = false;
		bSc.fieldORFlag = false;
		bSc.numOfObjects = 10;
		bSc.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		bSc.userDataSetFields = new brFieldSearchCriterias_struct[0];

		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = fieldName1;
		String[] arr = new String[1];
		arr[0] = fieldValue1;
		fields[0].criterias = arr;
		fields[0].notEqualFlag = false;

		bSc.fields = fields;
		return smConn.TxGetObjectIds(classID, bSc, userInfo);
	}

	/**
	 * TxSaveObject is wrpper class using this will save the object infromation
	 * of a specified class.
	 * 
	 * @param classID
	 *            Accepts string type object containing the class id
	 * @param objectInfo
	 *            Accepts array object contating the complete information of
	 *            BR_Object properties
	 * @return array object of brObjectInfo_struct
	 * @throws Exception
	 *             Returns exception object
	 */
	public brObjectInfo_struct[] saveObject(String classID, brObjectInfo_struct[] objectInfo) throws Exception {
		// Saves the given property structs under classID for the shared session user and returns
		// the server's view of the saved objects.
		return smConn.TxSaveObject(classID, objectInfo, userInfo);
	}

	/**
	 * TxCopyObject is wrapper class using this will create a copy of object
	 * with already existing object in the BR application for the specify class
	 * 
	 * @param classID
	 *            Accepts string type object containing class id
	 * @param objectID
	 *            Accepts object containing the object identifier
	 * @return array object of brObjectInfo_struct
	 * @throws Exception
	 *             Returns exception object
	 */
	public brObjectInfo_struct[] copyObject(String classID, objectIdentifier_struct objectID) throws Exception {
		// The copy is always created with the fixed name list {"Test-MPD"}, whatever objectID is.
		// Copying twice therefore targets the same name.
		String manproID[] = { "Test-MPD" };
		brObjectInfo_struct[] copies = smConn.TxCopyObject(classID, objectID, manproID,
				getObjectInfo(classID, new objectIdentifier_struct[] { objectID })[0].propertyInfo, userInfo);
		for (int i = 0; i < copies.length; i++) {
			log.info(copies[i].objectId.identifier);
		}
		return copies;
	}

	/**
	 * 1.Creates a new Change Notice from an existing Change object in the
	 * system. 2.Generates a Change object name from the current timestamp
	 * (Temp filename) for transaction purposes 3.In BR application generates
	 * a Change Notice with that name, the key step is the transaction
	 * (TxCopyObject) 4.If the transaction fails and Change Notice is not
	 * created, the method will return null instead of the Change Notice name.
	 * 
	 * @return String value of the temp filename
	 * @throws Exception
	 *             Returns exception object
	 */
	public String createChangeNotice() throws Exception {
		// The new change notice is named "CN" followed by a 14-digit timestamp from
		// getTempFileName. Two calls within the same second produce the same name.
		String tempChange = getTempFileName();
		String[] cnumber = { tempChange };
		// The change notice numbered "DoNotDelete" serves as the copy template. If it is missing,
		// cNotice[0] throws before the try block, so that case does not yield null.
		objectIdentifier_struct[] cNotice = findChangeNotice("DoNotDelete");
		try {
			// Any exception from the copy, or from the property lookup inside it, is swallowed,
			// and the method returns null.
			smConn.TxCopyObject("CN", cNotice[0], cnumber, getObjectInfo("CN", cNotice)[0].propertyInfo, userInfo);
			return tempChange;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * getProcessDefinitionValue is method to get the given process definition
	 * value
	 * 
	 * @param pd
	 *            Accepts the process definition id and version (ID.VERSION)
	 * @param attribute
	 *            Accepts the String name of the Process Definition value
	 * @return String
	 * @throws Exception
	 *             Returns exception object
	 */
	public String getProcessDefinitionValue(String pd, String attribute) throws Exception {
		log.debug("Executing getProcessDefinitionValue with parameter mainPD and name");

		// pd must be "ID.VERSION". For example, "A-ALIGN.01" searches ID "A-ALIGN" with version
		// "01". A value with no dot throws ArrayIndexOutOfBoundsException at index 1. Extra dots
		// are ignored beyond the second part.
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pd.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pd.split("\\.")[1]);
		brSpecifiedObjectInfo[] objectInfo = getObjectInfoForSpecifiedStruct("PC01", oidObj);

		PD_DATA selection;

		try {
			// Blanks are removed and the text is upper-cased, so "Process Layer" and
			// "processlayer" both select PROCESSLAYER. Any name that is not a constant falls back
			// to DEFAULT.
			selection = PD_DATA.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
		} catch (Exception e) {
			log.warn("Getting Inhibit Attribute " + PD_DATA.DEFAULT.toString());
			selection = PD_DATA.DEFAULT;
		}

		switch (selection) {
		case PROCESSTYPEWFRSELECTION:
			log.debug("Gets the value of " + attribute + "for the given process definition" + pd);
			// The attribute is read by position: user data set 0 for PROCESSTYPEWFRSELECTION and 1
			// for PROCESSLAYER. It relies on that order on the server side, and only the first
			// object returned is read.
			return objectInfo[0].processDefinitionClassInfo.userDataSets[0].value;

		case PROCESSLAYER:
			log.debug("Gets the value of " + attribute + "for the given process definition" + pd);
			return objectInfo[0].processDefinitionClassInfo.userDataSets[1].value;

		default:
			log.debug("Gets the value of " + attribute + "for the given process definition" + pd);
			// DEFAULT, which includes every unrecognised attribute name, returns an empty string
			// rather than null.
			return "";
		}
	}

	/**
	 * Verify whether a Main Process Definition is attached to a particular
	 * operation of a MainPD under attach sheet.
	 * 
	 * @param pd_src
	 *            - Source MainPd that will contain the subflow
	 * @param Operation_src
	 *            - Parent operation under the Box view
	 * @param mpd_Target
	 *            - Target MainPD that will serve as the subflow embedded in the
	 *            Operation under the Box view
	 * @param JoiningOperation_target
	 *            - Target Operation that will serve as the joining operation of
	 *            the subflow in the Operation under the Box view
	 * @throws Exception
	 *             - Returns exception object
	 */
	public Boolean verifyMainReworkAttachment(String pd_src, String Operation_src, String mpd_Target,
			String JoiningOperation_target) throws Exception {

		// pd_src is "ID.VERSION". Only the ID part is compared again below against
		// documentSpecification, case-insensitively.
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", pd_src.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", pd_src.split("\\.")[1]);
		brSpecifiedObjectInfo[] objPDInfo = getObjectInfoForSpecifiedStruct("PC03", oidObj);
		for (brSpecifiedObjectInfo boi : objPDInfo) {
			if (boi.documentEntityInfo.documentSpecification.equalsIgnoreCase(pd_src.split("\\.")[0])) {
				for (brPOSData__140 opSheets : boi.mainProcessDefinitionClassInfo.mainProcessOperations) {

					if (opSheets.operationNumber.equalsIgnoreCase(Operation_src)) {

						// Rework attachments live in reworkProcessDefinitions. The branch variant
						// below walks subProcessDefinitions instead, and that list is the only
						// difference between the two methods.
						for (brSubFlowData_struct ss : opSheets.reworkProcessDefinitions) {

							// Both the joining operation and the target main PD id must match,
							// case-insensitively. mpd_Target is compared against the full
							// identifier string.
							if (ss.joiningOperationNumber.equalsIgnoreCase(JoiningOperation_target)
									&& ss.mainProcessDefinition.identifier.equalsIgnoreCase(mpd_Target)) {

								return true;
							}
						}

					}
				}
			}

		}
		// Also reached when the search returns no objects or the operation number is not found.
		return false;
	}

	/**
	 * Verify whether a Main Process Definition is attached to a particular
	 * operation of a MainPD under sub attach sheet.
	 * 
	 * @param pd_src
	 *            - Source MainPd that will contain the subflow
	 * @param Operation_src
	 *            - Parent operation under the Box view
	 * @param mpd_Target
	 *            - Target MainPD that will serve as the subflow embedded in the
	 *            Operation under the Box view
	 * @param JoiningOperation_target
	 *            - Target Operation that will serve as the joining operation of
	 *            the subflow in the Operation under the Box view
	 * @throws Exception
	 *             - Returns exception object
	 */
	public Boolean verifyMainBranchAttachment(String pd_src, String Operation_src, String mpd_Target,
			String JoiningOperation_target) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", pd_src.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", pd_src.split("\\.")[1]);
		brSpecifiedObjectInfo[] objPDInfo = getObjectInfoForSpecifiedStruct("PC03", oidObj);
		for (brSpecifiedObjectInfo boi : objPDInfo) {
			if (boi.documentEntityInfo.documentSpecification.equalsIgnoreCase(pd_src.split("\\.")[0])) {
				for (brPOSData__140 opSheets : boi.mainProcessDefinitionClassInfo.mainProcessOperations) {

					if (opSheets.operationNumber.equalsIgnoreCase(Operation_src)) {

						// Branch (sub) attachments are read from subProcessDefinitions.
						for (brSubFlowData_struct ss : opSheets.subProcessDefinitions) {

							if (ss.joiningOperationNumber.equalsIgnoreCase(JoiningOperation_target)
									&& ss.mainProcessDefinition.identifier.equalsIgnoreCase(mpd_Target)) {

								return true;
							}
						}

					}
				}
			}
		}
		return false;
	}

	/**
	 * Verify whether a Module Process Definition is attach to a particular
	 * operation of a MainPD under attach sheet.
	 * 
	 * @param pd_src
	 *            - Source Module PD that will contain the subflow
	 * @param Operation_src
	 *            - Parent operation under the Box view
	 * @param mpd_Target
	 *            - Target MainPD that will serve as the subflow embedded in the
	 *            Operation under the Box view
	 * @param JoiningOperation_target
	 *            - Target Operation that will serve as the joining operation of
	 *            the subflow in the Operation under the Box view
	 * @throws Exception
	 *             - Returns exception object
	 */
	public Boolean verifyModuleReworkAttachment(String pd_src, String Operation_src, String mpd_Target,
			String JoiningOperation_target) throws Exception {
		// Module PDs are class PC02. They are read through moduleProcessDefinitionClassInfo rather
		// than the main PD structure.
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC02",
				"BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", pd_src.split("\\.")[0],
				"BR_FIELD_MODULEPROCESSDEFINITION_VERSION", pd_src.split("\\.")[1]);

		brSpecifiedObjectInfo[] objPDInfo = getObjectInfoForSpecifiedStruct("PC02", oidObj);
		for (brSpecifiedObjectInfo boi : objPDInfo) {
			if (boi.documentEntityInfo.documentSpecification.equalsIgnoreCase(pd_src.split("\\.")[0])) {
				for (brModuleProcessOperationData__140 opSheets : boi.moduleProcessDefinitionClassInfo.moduleProcessOperations) {

					if (opSheets.operationNumber.equalsIgnoreCase(Operation_src)) {

						for (brSubFlowData_struct ss : opSheets.reworkProcessDefinitions) {

							if (ss.joiningOperationNumber.equalsIgnoreCase(JoiningOperation_target)
									&& ss.mainProcessDefinition.identifier.equalsIgnoreCase(mpd_Target)) {

								return true;
							}
						}

					}
				}
			}
		}
		return false;
	}

	/**
	 * Verify whether a Module Process Definition is attach to a particular
	 * operation of a MainPD under sub attach sheet.
	 * 
	 * @param pd_src
	 *            - Source Module PD that will contain the subflow
	 * @param Operation_src
	 *            - Parent operation under the Box view
	 * @param mpd_Target
	 *            - Target MainPD that will serve as the subflow embedded in the
	 *            Operation under the Box view
	 * @param JoiningOperation_target
	 *            - Target Operation that will serve as the joining operation of
	 *            the subflow in the Operation under the Box view
	 * @throws Exception
	 *             - Returns exception object
	 */
	public Boolean verifyModuleBranchAttachment(String pd_src, String Operation_src, String mpd_Target,
			String JoiningOperation_target) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC02",
				"BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", pd_src.split("\\.")[0],
				"BR_FIELD_MODULEPROCESSDEFINITION_VERSION", pd_src.split("\\.")[1]);

		brSpecifiedObjectInfo[] objPDInfo = getObjectInfoForSpecifiedStruct("PC02", oidObj);
		for (brSpecifiedObjectInfo boi : objPDInfo) {
			if (boi.documentEntityInfo.documentSpecification.equalsIgnoreCase(pd_src.split("\\.")[0])) {
				for (brModuleProcessOperationData__140 opSheets : boi.moduleProcessDefinitionClassInfo.moduleProcessOperations) {

					if (opSheets.operationNumber.equalsIgnoreCase(Operation_src)) {

						for (brSubFlowData_struct ss : opSheets.subProcessDefinitions) {

							if (ss.joiningOperationNumber.equalsIgnoreCase(JoiningOperation_target)
									&& ss.mainProcessDefinition.identifier.equalsIgnoreCase(mpd_Target)) {

								return true;
							}
						}

					}
				}
			}
		}
		return false;
	}

	/**
	 * verify whether a Process Definition is Associated with the given
	 * technology under logical recipe tab
	 * 
	 * @param pdID
	 *            Accepts process definition object with version (ID.VERSION)
	 * @param technology
	 *            Accepts String value of technology name
	 * @param lrID
	 *            Accepts logical recipe object
	 * @return Boolean
	 * @throws Exception
	 *             Returns the exception object
	 */
	public boolean verifyPdLRAssByTechnology(String pdID, String technology, String lrID) throws Exception {
		// Type code 1 selects the technology association list in verifyPdLRAddAssociation.
		return verifyPdLRAddAssociation(pdID, technology, lrID, 1);
	}

	/**
	 * verify whether a Process Definition is Associated with the given product
	 * group under logical recipe tab
	 * 
	 * @param pdID
	 *            Accepts process definition object with version (ID.VERSION)
	 * @param productGrp
	 *            Accepts String value of product group object
	 * @param lrID
	 *            Accepts logical recipe object
	 * @return Boolean
	 * @throws Exception
	 *             Returns the exception object
	 */
	public boolean verifyPdLRAssByProductGroup(String pdID, String productGrp, String lrID) throws Exception {
		// Type code 2 selects the product group association list.
		return verifyPdLRAddAssociation(pdID, productGrp, lrID, 2);
	}

	/**
	 * Verifies whether a Process Definition is Associated with the given
	 * product under logical recipe tab
	 * 
	 * @param pdID
	 *            Accepts process definition object with version (ID.VERSION)
	 * @param product
	 *            Accepts String value of product object
	 * @param lrID
	 *            Accepts logical recipe object
	 * @return Boolean
	 * @throws Exception
	 *             Returns the exception object
	 */
	public boolean verifyPdLRAssByProduct(String pdID, String product, String lrID) throws Exception {
		// Type code 3 selects the product association list.
		return verifyPdLRAddAssociation(pdID, product, lrID, 3);
	}

	/**
	 * Verifies whether the given process definition object is Associated with
	 * the given logical recipe object.
	 * 
	 * @param pdID
	 *            Accepts process definition object with version (ID.VERSION)
	 * @param name
	 *            Can be any object to verify with the given object with the
	 *            given type
	 * @param lrID
	 *            accepts logical recipe object
	 * @param type
	 *            Accepts Integer type of value 1 then Technology object 2 then
	 *            ProductGroup object 3 then Product
	 * @return Boolean
	 * @throws Exception
	 *             Returns exception object
	 */
	public boolean verifyPdLRAddAssociation(String pdID, String name, String lrID, int type) throws Exception {
		// Only the first process definition returned is examined. An empty search result throws at
		// pdInfo[0].
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdID.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pdID.split("\\.")[1]);
		brSpecifiedObjectInfo[] pdInfo = smConn.TxGetObjectInfoForSpecifiedStruct("PC01", oidObj, userInfo);
		// Type codes are 1 for technology, 2 for product group and 3 for product. Any other value
		// returns false without reading the lists.
		if (type == 1) {
			for (brLogicalRecipeDataByTechnology_struct x : pdInfo[0].processDefinitionClassInfo.logicalRecipesByTechnology) {
				// Only the ID part of lrID before the first dot is compared, so the logical recipe
				// version does not affect the match.
				if (x.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0])) {
					if (x.technology.identifier.equalsIgnoreCase(name)) {
						return true;
					}

				} else {
					continue;
				}

			}
			return false;
		} else if (type == 2) {
			for (brLogicalRecipeDataByProductGroup_struct x : pdInfo[0].processDefinitionClassInfo.logicalRecipesByProductGroup) {
				if (x.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0])) {
					if (x.productGroup.identifier.equalsIgnoreCase(name)) {
						return true;
					}
				} else {
					continue;
				}
			}
			return false;
		} else if (type == 3) {
			for (brLogicalRecipeData_struct x : pdInfo[0].processDefinitionClassInfo.logicalRecipes) {
				if (x.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0])) {
					if (x.product.identifier.equalsIgnoreCase(name)) {
						return true;
					}

				} else {
					continue;
				}

			}
			return false;
		}
		return false;
	}

	// ##########################################################################
	// Copy Parent Logical Recipe
	// ##########################################################################
	public boolean copyLogicalRecipe(String lrID, String pattern, String replacement) throws Exception {
		// replaceAll treats pattern as a regular expression and replacement as a replacement
		// pattern. A "." in pattern matches any character, and "$" or "\" in replacement has
		// special meaning.
		String copiedLR = lrID.replaceAll(pattern, replacement);
		objectIdentifier_struct[] oidObj = findLogicalRecipe(lrID);
		objectIdentifier_struct[] oidObj2 = findLogicalRecipe(copiedLR);

		// True when both recipes are found. No copy transaction is issued in this method.
		return oidObj2 != null && oidObj != null;
	}

	// ############################################################################
	// Copy Equipment Recipe
	// ############################################################################
	public boolean copyEquipmentRecipe(String erID, String pattern, String replacement) throws Exception {
		// Same regex substitution as in copyLogicalRecipe. The result must still have the
		// NAMESPACE.ID.VERSION form that findEquipmentRecipe splits.
		String copiedER = erID.replaceAll(pattern, replacement);
		objectIdentifier_struct[] oidObj = findEquipmentRecipe(erID);
		objectIdentifier_struct[] oidObj1 = findEquipmentRecipe(copiedER);

		return oidObj1 != null && oidObj != null;
	}

	// ########################################################################
	// Copy Parent Logical Recipe+Child Equipment Recipes
	// ##########################################################################
	public boolean copyLogcalRecipesAndEquipmentRecipes(String lrID, String pattern, String replacement) throws Exception {

		brSpecifiedObjectInfo EQRecipe[] = null;
		boolean found = false;
		// The parent logical recipe is read as class EQ10. lrID must be "ID.VERSION".
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID",
				lrID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", lrID.split("\\.")[1]);

		EQRecipe = getObjectInfoForSpecifiedStruct("EQ10", oidObj);
		// The copied logical recipe name comes from the same regex substitution applied to the
		// whole lrID.
		objectIdentifier_struct[] lrObjID = findLogicalRecipe(lrID.replaceAll(pattern, replacement));
		// every default recipe setting's copy must be found; the first missing one stops the check
		for (brDefaultRecipeSettingData_struct def : EQRecipe[0].logicalRecipeClassInfo.defaultRecipeSettings) {

			// Each default recipe identifier goes through the same substitution before lookup. If
			// the list of settings is empty, found stays false.
			found = findEquipmentRecipe(def.recipe.identifier.toString().replaceAll(pattern, replacement)) != null;
			if (!found) {
				break;
			}
		}
		return lrObjID != null && found;

	}

	public boolean copyEquipmentRecipesAndReplaceInLogicalRecipes(String lrID, String erID, String pattern, String replacement)
			throws Exception {
		brSpecifiedObjectInfo EQRecipe[] = null;
		boolean found = false;
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID",
				lrID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", lrID.split("\\.")[1]);
		EQRecipe = getObjectInfoForSpecifiedStruct("EQ10", oidObj);
		// every default recipe setting's copy must be found; the first missing one stops the check
		for (brDefaultRecipeSettingData_struct def : EQRecipe[0].logicalRecipeClassInfo.defaultRecipeSettings) {

			found = findEquipmentRecipe(def.recipe.identifier.toString().replaceAll(pattern, replacement)) != null;
			if (!found) {
				break;
			}
		}
		// erID is looked up as given, without substitution, so the caller passes the
		// already-copied name.
		objectIdentifier_struct[] copiedERID = findEquipmentRecipe(erID);

		return copiedERID != null && found;

	}

	public boolean copyEquipmentRecipesAndReplaceInRLogicalRecipes(String erID, String pattern, String replacement)
			throws Exception {
		objectIdentifier_struct[] oidObj = findEquipmentRecipe(erID);

		boolean oe = true;
		boolean parDE = true;
		boolean cDE = true;
		boolean found = false;
		// All three relation flags are true, asking for every relation kind. Only oidObj[0] is
		// used, so the recipe must exist.
		brRelatedBuildObjectInfo_struct bseRet = smConn.TxGetRelatedBuildObjectInfo("EQ11", oidObj[0].identifier, oe,
				parDE, cDE, userInfo);
		for (brObjectRelationInfo_struct getRel : bseRet.pointedBuildTimeObjects) {

			// Each pointed object id is assumed to be "LRID.VERSION" and is re-searched as a
			// logical recipe (EQ10).
			oidObj = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID",
					getRel.objectId.toString().split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION",
					getRel.objectId.toString().split("\\.")[1]);
			// The class id comes from the relation entry, but the ids were searched as EQ10.
			// Entries of other classes are still read through logicalRecipeClassInfo.
			brSpecifiedObjectInfo[] objInfo = getObjectInfoForSpecifiedStruct(getRel.classId, oidObj);
			for (brDefaultRecipeSettingData_struct dr : objInfo[0].logicalRecipeClassInfo.defaultRecipeSettings) {
				// found becomes true if any pointed logical recipe has the substituted recipe name
				// among its defaults, and it is never reset to false.
				if (erID.replaceAll(pattern, replacement).equalsIgnoreCase(dr.recipe.identifier.toString())) {
					found = true;
				}
			}

		}
		return found;

	}

	/***
	 * Verifies whether the equipment recipe object already exists in BR
	 * application; returns its object ids, or null when none is found
	 * 
	 * @param recipeName
	 *            Accepts the String value of equipment recipe object
	 *            (NAMESPACE.ID.VERSION)
	 * @return objectIdentifier_struct value
	 * @throws Exception
	 *             Returns exception object
	 */
	public objectIdentifier_struct[] findEquipmentRecipe(String recipeName) throws Exception {
		// recipeName must be "NAMESPACE.ID.VERSION". For example, "NS.R1.01" gives namespace "NS",
		// id "R1" and version "01". Fewer than three parts throw ArrayIndexOutOfBoundsException.
		objectIdentifier_struct[] oidObj = getObjectIDsWithThreeField("EQ11", "BR_FIELD_RECIPE_RECIPENAMESPACE",
				recipeName.split("\\.")[0], "BR_FIELD_RECIPE_RECIPEID", recipeName.split("\\.")[1],
				"BR_FIELD_RECIPE_VERSION", recipeName.split("\\.")[2]);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}
	}

	/***
	 * verify the specified Process definition Object exist in the BR
	 * application with the same PDID and same Version or not.
	 * 
	 * @param pdName
	 *            Accepts the Process Definition object with pdid and version
	 * @return objectIdentifier_struct value returns objectIdentifier_struct
	 * @throws Exception
	 *             Returns exception object
	 */
	public objectIdentifier_struct[] findProcessDefinition(String pdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC01",
				"BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdName.split("\\.")[0],
				"BR_FIELD_PROCESSDEFINITION_VERSION", pdName.split("\\.")[1]);
		// Same rule as findEquipmentRecipe: an empty result gives null.
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}
	}

	/***
	 * verify the specified Module Process definition Object exist in the BR
	 * application with the same PDID and same Version or not.
	 * 
	 * @param mpdid
	 *            Accepts the Module Process Definition object with pdid and
	 *            version
	 * @return objectIdentifier_struct value returns objectIdentifier_struct
	 * @throws Exception
	 *             Returns exception object
	 */
	public objectIdentifier_struct[] findModuleProcessDefinition(String mpdid) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC02",
				"BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", mpdid.split("\\.")[0],
				"BR_FIELD_MODULEPROCESSDEFINITION_VERSION", mpdid.split("\\.")[1]);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}
	}

	/***
	 * verify the specified Logical Recipe Object exist in the BR application
	 * with the same LRID and same Version or not
	 * 
	 * @param lrName
	 *            Accepts the String value of Logical recipe object
	 * @return objectIdentifier_struct value returns objectIdentifier_struct
	 * @throws Exception
	 *             Returns exception object
	 */
	public objectIdentifier_struct[] findLogicalRecipe(String lrName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("EQ10",
				"BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", lrName.split("\\.")[0],
				"BR_FIELD_LOGICALRECIPE_VERSION", lrName.split("\\.")[1]);
		// An empty result gives null, so callers testing for null see it as not found.
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}

	}

	/***
	 * verify the specified Main Process definition Object exist in the BR
	 * application with the same PDID and same Version or not
	 * 
	 * @param mpdName
	 *            Accepts the Main Process Definition object with pdid and
	 *            version
	 * @return objectIdentifier_struct value
	 * @throws Exception
	 *             Returns exception object
	 */
	public objectIdentifier_struct[] findMainProcessDefinition(String mpdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mpdName.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", mpdName.split("\\.")[1]);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}

	}

	/***
	 * Verifies whether the Product Object exist in the BR application with
	 * the same ProductName or not
	 * 
	 * @param prdName
	 *            Accepts the String value of Product Name
	 * @return objectIdentifier_struct value
	 * @throws Exception
	 *             Returns exception object
	 */

	public objectIdentifier_struct[] findProduct(String prdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithOneField("PR03", "BR_FIELD_PRODUCT_PRODUCTID",
				prdName.split("\\.")[0]);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}

	}

    /***
     * Verifies whether the Change Notice Object exist in the BR application
     * with the same changeNotice number or not
     * 
     * @param changeNotice
     * Accepts the String value of the changeNotice number
     * @return objectIdentifier_struct value
     * @throws Exception
     * Returns exception object
     */
    public objectIdentifier_struct[] findChangeNotice(String changeNotice) throws Exception {
    	objectIdentifier_struct[] oidObj = getObjectIDsWithOneField("CN", "BR_FIELD_CHANGENOTICE_CHANGENOTICENUMBER",
				changeNotice);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}
    }
	 
	/***
	 * Verifies whether the User Object exist in the BR application with the
	 * same UserId or not
	 * 
	 * @param userID
	 *            Accepts the String value of user object
	 * @return objectIdentifier_struct value
	 * @throws Exception
	 *             Returns exception object
	 */

	public objectIdentifier_struct[] findUser(String userID) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithOneField("SC01", "BR_FIELD_USER_USERID", userID);
		if (oidObj != null && oidObj.length > 0) {
			return oidObj;
		} else {
			return null;
		}

	}

	/**
	 * Verifying Association & Replacement of the objects.
	 * 
	 * 
	 * Module Process Definition [Main Process Definition Tab]
	 * 
	 * @throws Exception
	 */
	public boolean objectAssAndReplModule(String mpdIDOld, String mpdIDNew, String mParent) throws Exception {
		// Type 1 compares module PDs (PC02), and mParent is the related object id that is looked
		// for.
		return verifyObjAssociationAndReplacement(mpdIDOld, mpdIDNew, mParent, 1);
	}

	public boolean objectAssAndReplPD(String pdId, String pdId1, String pdId2) throws Exception {
		return verifyObjAssociationAndReplacement(pdId, pdId1, pdId2, 2);
	}

	public boolean objectAssAndReplLR(String pdId, String pdId1, String pdId2) throws Exception {
		return verifyObjAssociationAndReplacement(pdId, pdId1, pdId2, 3);
	}

	/**
	 * pdId is the old object, pdId1 the replacement and pdId2 the related object id. The result is
	 * false as soon as the old object still points to pdId2, and true only if the new object
	 * points to it. Any type other than 1, 2 or 3 returns false.
	 */
	public boolean verifyObjAssociationAndReplacement(String pdId, String pdId1, String pdId2, int type)
			throws Exception {
		objectIdentifier_struct[] oidObj = null;
		objectIdentifier_struct[] oidObj1 = null;
		boolean mpdParent = false;

		if (type == 1) {
			oidObj = findModuleProcessDefinition(pdId);
			oidObj1 = findModuleProcessDefinition(pdId1);
		}

		else if (type == 2) {
			oidObj = findProcessDefinition(pdId);
			oidObj1 = findProcessDefinition(pdId1);
		}

		else if (type == 3) {
			oidObj = findLogicalRecipe(pdId);
			oidObj1 = findLogicalRecipe(pdId1);
		}

		// All three relation kinds are requested, as in getRelatedObjectInfo.
		boolean oe = true;
		boolean parDE = true;
		boolean cDE = true;
		if (type == 1) {
			brRelatedBuildObjectInfo_struct beOldID = smConn.TxGetRelatedBuildObjectInfo("PC02", oidObj[0].identifier,
					oe, parDE, cDE, userInfo);
			brRelatedBuildObjectInfo_struct beNewNID = smConn.TxGetRelatedBuildObjectInfo("PC02",
					oidObj1[0].identifier, oe, parDE, cDE, userInfo);
			// Type 1 matches pdId2 against relations of any class. Types 2 and 3 also require the
			// relation class to be PC02 or PC01 respectively.
			for (brObjectRelationInfo_struct getOldObjID : beOldID.pointedBuildTimeObjects)
				if (getOldObjID.objectId.equalsIgnoreCase(pdId2)) {
					// The old object must no longer reference the parent. This check runs before
					// the new object is examined.
					return false;
				}
			for (brObjectRelationInfo_struct getNewObjID : beNewNID.pointedBuildTimeObjects)
				if (getNewObjID.objectId.equalsIgnoreCase(pdId2)) {
					mpdParent = true;
				}

		}

		else if (type == 2) {
			brRelatedBuildObjectInfo_struct beMasterID = smConn.TxGetRelatedBuildObjectInfo("PC01",
					oidObj[0].identifier, oe, parDE, cDE, userInfo);
			brRelatedBuildObjectInfo_struct beslaveID = smConn.TxGetRelatedBuildObjectInfo("PC01",
					oidObj1[0].identifier, oe, parDE, cDE, userInfo);
			for (brObjectRelationInfo_struct getRel : beMasterID.pointedBuildTimeObjects) {
				if (getRel.objectId.equalsIgnoreCase(pdId2) && "PC02".equalsIgnoreCase(getRel.classId)) {
					return false;
				}
			}
			for (brObjectRelationInfo_struct getRel : beslaveID.pointedBuildTimeObjects) {
				if (getRel.objectId.equalsIgnoreCase(pdId2) && "PC02".equalsIgnoreCase(getRel.classId)) {
					mpdParent = true;
				}
			}
		}

		else if (type == 3) {
			brRelatedBuildObjectInfo_struct beMasterID = smConn.TxGetRelatedBuildObjectInfo("EQ10", oidObj[0].identifier,
					oe, parDE, cDE, userInfo);
			brRelatedBuildObjectInfo_struct beslaveID = smConn.TxGetRelatedBuildObjectInfo("EQ10", oidObj1[0].identifier,
					oe, parDE, cDE, userInfo);
			for (brObjectRelationInfo_struct getRel : beMasterID.pointedBuildTimeObjects) {
				if (getRel.objectId.equalsIgnoreCase(pdId2) && "PC01".equalsIgnoreCase(getRel.classId)) {
					return false;
				}
			}
			for (brObjectRelationInfo_struct getRel : beslaveID.pointedBuildTimeObjects) {
				if (getRel.objectId.equalsIgnoreCase(pdId2) && "PC01".equalsIgnoreCase(getRel.classId)) {
					mpdParent = true;
				}
			}
		}

		return mpdParent;

	}

	public boolean verifyUserRole(String Id, String group) throws Exception {
		// The user's privilege groups are the objects it points to.
		for (brObjectRelationInfo_struct relation : getRelatedObjectInfo("SC01", Id).pointedBuildTimeObjects) {
			if (relation.objectId.equalsIgnoreCase(group)) {
				return true;
			}
		}
		return false;

	}

	// ********************************************************************************************************
	// ROLLBACK
	// *********************************************************************************

	public boolean objectRollbackEqRecipe(String rbECRecipe) throws Exception {
		objectIdentifier_struct[] objID = findEquipmentRecipe(rbECRecipe);
		// Only the first returned object decides the outcome. Exceptions from the rollback
		// propagate to the caller.
		if (smConn.TxRollback(objID, userInfo)[0] != null)
			return true;
		else
			return false;
	}

	public boolean objectEditCheckoutEqRecipe(String msEdECRecipe) throws Exception {
		objectIdentifier_struct[] objID = findEquipmentRecipe(msEdECRecipe);
		brObjectInfo_struct[] retObj = getObjectInfo("EQ11", objID);

		// Because of short-circuit evaluation, the edit check-out is attempted only when the
		// recipe is currently "Released".
		if("Released".equalsIgnoreCase(retObj[0].propertyInfo.currentSetUpState) &&
			"InEdit".equals(smConn.TxEditCheckOut(objID, userInfo)[0].propertyInfo.currentSetUpState))
			return true;
		else
			return false;
	}

	public brUserInfo_struct getUserInfoforSpecifiedUser(String user, String password) throws Exception {
		brPrivilegeGroupInfoSequenceHolder prvGroupInfoForUser = new brPrivilegeGroupInfoSequenceHolder();
		// Logs on as a separate user and returns that session. The shared userInfo used by the
		// other methods is not replaced.
		brUserInfo_struct userInformation = smConn.TxLogon(user, password, prvGroupInfoForUser);
		return userInformation;
	}
	
    public void deleteMPD(String mainPD) throws Exception {
    	objectIdentifier_struct[] oidObj = findMainProcessDefinition(mainPD);
    	smConn.TxDeleteBuild(oidObj, userInfo);	
	}

    /***
	 * TxGetRelatedBuildObjectInfo is wrapper class using this will get the
	 * related object information from system when we provide specific objectId
	 * 
	 * @param classId
	 *            Accepts the String type of class ID
	 * @param objectId
	 *            Accepts the String value of object ID.
	 * @return brRelatedBuildObjectInfo_struct value
	 * @throws Exception
	 *             Returns exception object
	 */
	public brRelatedBuildObjectInfo_struct getRelatedObjectInfo(String classId, String objectId) throws Exception {
		return smConn.TxGetRelatedBuildObjectInfo(classId, objectId, true, true, true, userInfo);
	}

	public String getRelatedMainPDObjectInfo(String objectId) throws Exception {
		brRelatedBuildObjectInfo_struct relatedObjectInfo = getRelatedObjectInfo("PC02", objectId);
		String relatedMainPD = "";
		for (brObjectRelationInfo_struct s : relatedObjectInfo.pointedBuildTimeObjects) {
			// Joins the ids with a newline in front of each one. The first newline is then
			// stripped, giving for example "A\nB" for ids A and B, or "" when there are none.
			relatedMainPD = relatedMainPD + "\n" + s.objectId;
		}
		relatedMainPD=relatedMainPD.replaceFirst("\n", "");
		log.info(objectId+" module PD related Objects are=>"+relatedMainPD);

		return relatedMainPD;
	}
	/**
	 * 1. Edit the Module Process Definition
	 * 
	 * @param mpd
	 *            - PD //Module Process Definition object with the name
	 *            MPD01-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	public boolean editModulePD(String mpd) throws Exception {
		objectIdentifier_struct[] oidObj = findModuleProcessDefinition(mpd);
		// The state string "InEdit" after check-out is taken as success. An empty lookup result
		// throws at [0].
		if ("InEdit".equalsIgnoreCase(smConn.TxEditCheckOut(oidObj, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 1. Edit complete and Checkin for the Module Process Definition
	 * 
	 * @param mpd
	 *            - PD //Module Process Definition object with the name
	 *            MPD01-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	public boolean editCompleteModulePD(String mpd) throws Exception {
		brObjectConsistencyCheckResultSequenceHolder bocr = new brObjectConsistencyCheckResultSequenceHolder();
		brObjectInfo_struct[] objectInfo = getObjectInfo("PC02", findModuleProcessDefinition(mpd));
		// The object is saved with its current, unchanged properties in the same transaction that
		// completes the edit. "WaitForRelease" is the state expected afterwards.
		if ("WaitForRelease"
				.equalsIgnoreCase(smConn.TxSaveAndEditCompleteAndCheckIn("PC02", objectInfo, userInfo, bocr)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 1. To create ID Sequence for a existing Module Process Definition
	 * 
	 * @param mpd
	 *            - module PD
	 * @return oidObj Object 0 in the index of the array
	 */
	public objectIdentifier_struct[] id(String mpd) {
		objectIdentifier_struct[] archivedOID = new objectIdentifier_struct[1];
		// Wraps the name as the identifier, with an empty second member, and does not look
		// anything up on the server.
		archivedOID[0] = new objectIdentifier_struct(mpd, "");
		return archivedOID;
	}

	/**
	 * 1. To create Empty ID Sequence
	 * 
	 * @return oidObj Object 0 in the index of the array
	 */
	public objectIdentifier_struct[] emptyID() {
		objectIdentifier_struct[] emptyOID = new objectIdentifier_struct[1];
		// One default-constructed identifier, so the array has length 1 rather than 0.
		emptyOID[0] = new objectIdentifier_struct();
		return emptyOID;
	}

	/**
	 * 1.Release the MainProcessDefinition object without a change notice.
	 * 
	 * @param mpdId
	 *            - PD //Main Process Definition object with the name
	 *            UTBR001.01.
	 * @return true once the release transactions were sent
	 * @throws Exception
	 *             - Returns exception object
	 */
	// *****************************************************************************************************************
	// Main Process Operation (Release)
	// *****************************************************************************************************************

	public boolean ReleaseObjectMainProcessDefinition(String mpdId) throws Exception {
		brObjectConsistencyCheckResultSequenceHolder bocrs = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] ncnooIdObj = new objectIdentifier_struct[1];
		// The main PD must exist. A missing object throws at [0] before any transaction is sent.
		ncnooIdObj[0] = findMainProcessDefinition(mpdId)[0];

		brClassObjectId_struct[] ncnooId = new brClassObjectId_struct[1];
		ncnooId[0] = new brClassObjectId_struct();
		ncnooId[0].classId = "PC03";
		ncnooId[0].objectId = ncnooIdObj[0];

		// Eight fixed main PDs are always passed as the related set for the released object. Each
		// one must exist, or the lookup throws.
		objectIdentifier_struct[] OIL = new objectIdentifier_struct[8];

		OIL[0] = findMainProcessDefinition("UTBR000.01")[0];
		OIL[1] = findMainProcessDefinition("UTBR001.01")[0];
		OIL[2] = findMainProcessDefinition("UTBR002.01")[0];
		OIL[3] = findMainProcessDefinition("UTBR003.01")[0];
		OIL[4] = findMainProcessDefinition("UTBR005.01")[0];
		OIL[5] = findMainProcessDefinition("UTRW001.01")[0];
		OIL[6] = findMainProcessDefinition("UTRW002.01")[0];
		OIL[7] = findMainProcessDefinition("UTRWK01.01")[0];

		// check the main PD for release, then release it
		smConn.TxCheckBatchReleaseRequestedObjects(ncnooId, false, userInfo);
		// The check-for-release step runs before the release call. Both results are ignored, so
		// failures only surface as exceptions.
		smConn.TxMakeCheckForRelease(ncnooIdObj, userInfo);
		brRelatedMainProcessDefinitionData_struct[] rmo_Sub = new brRelatedMainProcessDefinitionData_struct[1];

		rmo_Sub[0] = new brRelatedMainProcessDefinitionData_struct(ncnooIdObj[0], OIL);
		// The same related-PD array is passed for both related arguments. Reaching the return
		// means only that no exception was thrown.
		smConn.TxReleaseObjectsWithoutChangeNotice(findMainProcessDefinition(mpdId), ncnooIdObj, rmo_Sub, rmo_Sub,
				false, userInfo, bocrs);
		return true;
	}

	/**
	 * 1.Rollback the specified Module Process Definition
	 * 
	 * @param mpd
	 *            'mpd Definition Name
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	public boolean recoverModulePD(String mpd) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC02",
				"BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", mpd.split("\\.")[0],
				"BR_FIELD_MODULEPROCESSDEFINITION_VERSION", mpd.split("\\.")[1]);
		// The order is check-out, then rollback, then check-in. Only the check-in state is
		// inspected, and "Released" means the object is back in its released state.
		smConn.TxEditCheckOut(oidObj, userInfo);
		smConn.TxRollback(oidObj, userInfo);
		if ("Released".equalsIgnoreCase(smConn.TxCheckIn(oidObj, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1. Edit checkout the MainPD object
	 * 
	 * @param mainPdName
	 *            - PD //Main process Definition object with the name like
	 *            MPD01-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	// *****************************************************************************************************************
	// Main Process Definition (edit, edit complete and Recover)
	// *****************************************************************************************************************
	// Edit
	public boolean editCheckOutForMainObject(String mainPdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mainPdName.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", mainPdName.split("\\.")[1]);
		// false is passed as the flag of TxEditCheckOutForMainObject, matching the other
		// main-object transactions below.
		if ("InEdit".equalsIgnoreCase(
				smConn.TxEditCheckOutForMainObject(oidObj, false, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1. Edit complete and Checkin for the MainPD tab
	 * 
	 * @param mainPdName
	 *            - PD //Main process Definition object with the name like
	 *            MPD01-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	// Edit complete Main PD
	public boolean editCompleteAndCheckInForMainObject(String mainPdName) throws Exception {
		brObjectConsistencyCheckResultSequenceHolder bocr = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mainPdName.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", mainPdName.split("\\.")[1]);
		if ("WaitForRelease".equalsIgnoreCase(smConn
				.TxEditCompleteAndCheckInForMainObject(oidObj, false, userInfo, bocr)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	// Rollback Main PD
	/**
	 * 1. Recover the MainProcessDefinition object.
	 * 
	 * @param mpdName
	 *            - PD //Main Process Definition object with the name UTBR001.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	public boolean recoverMainPD(String mpdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mpdName.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", mpdName.split("\\.")[1]);
		// Rollback, check-out and check-in happen in one server transaction. Success is the
		// "Released" state of the first returned object.
		if ("Released".equalsIgnoreCase(smConn
				.TxRollbackAndEditCheckOutAndCheckInForMainObject(oidObj, false, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	// *****************************************************************************************************************************************************
	// Process Definition (Edit, edit complete and Rollback) **
	// *****************************************************************************************************************************************************

	/**
	 * 1. Edit complete and Checkin for the given Process Definition.
	 * 
	 * @param processDefinition
	 *            - PD //Process Definition object with the name
	 *            PD001-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	// Edit Complete
	public boolean editCompleteProcessDefinition(String processDefinition) throws Exception {
		brObjectConsistencyCheckResultSequenceHolder bocr = new brObjectConsistencyCheckResultSequenceHolder();
		brObjectInfo_struct[] objectInfo = getObjectInfo("PC01", findProcessDefinition(processDefinition));
		// As with editCompleteModulePD, the current properties are saved unchanged while
		// completing the edit.
		if ("WaitForRelease"
				.equalsIgnoreCase(smConn.TxSaveAndEditCompleteAndCheckIn("PC01", objectInfo, userInfo, bocr)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	// Edit Process
	public boolean editProcessDefinition(String processDefinition) throws Exception {
		objectIdentifier_struct[] objectInfo = findProcessDefinition(processDefinition);
		if ("InEdit"
				.equalsIgnoreCase(smConn.TxEditCheckOut(objectInfo, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1. Recover the editcheckout pD of for the given object.
	 * 
	 * @param pdName
	 *            - PD //Process Definition object with the name
	 *            PD001-005.01
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	// Rollback
	public boolean recoverProcessDefinition(String pdName) throws Exception {
		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdName.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pdName.split("\\.")[1]);
		// Same check-out, rollback and check-in sequence as recoverModulePD, applied to class
		// PC01.
		smConn.TxEditCheckOut(oidObj, userInfo);
		smConn.TxRollback(oidObj, userInfo);
		if ("Released".equalsIgnoreCase(smConn.TxCheckIn(oidObj, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1.Recover the editcheckout logical recipe of for the given object.
	 * 
	 * @param lrName
	 *            - Logical recipe object with the name A-Q-AWS-ALIGN.02
	 * @return true if transaction is successful false for unsuccessful
	 * @throws Exception
	 *             - Returns exception object
	 */
	// *****************************************************************************************************************************************************
	// Logical Recipe (Rollback)**
	// *****************************************************************************************************************************************************
	public boolean recoverLogicalRecipe(String lrName) throws Exception {
		// Uses findLogicalRecipe, which returns null for a recipe that is not found; the
		// transactions then fail.
		objectIdentifier_struct[] oidObj = findLogicalRecipe(lrName);
		smConn.TxEditCheckOut(oidObj, userInfo);
		smConn.TxRollback(oidObj, userInfo);
		if ("Released".equalsIgnoreCase(smConn.TxCheckIn(oidObj, userInfo)[0].propertyInfo.currentSetUpState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Helper function to test whether the BRANCH detachment is successful or
	 * not.
	 * 
	 * @param exePD
	 *            - Execution PD / Parent PD (from where branch is detached).
	 * @param targetMPD
	 *            - Target MPD name that should be detached.
	 */
	// ********************************************************************************************************************************************************************
	// BRANCH/REWORK
	// ********************************************************************************************************************************************************************
	public boolean removeBranchRouteAndScripts(String exePD, String targetMPD) throws Exception {

		objectIdentifier_struct[] oidObj = getObjectIDsWithTwoField("PC03",
				"BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", exePD.split("\\.")[0],
				"BR_FIELD_MAINPROCESSDEFINITION_VERSION", exePD.split("\\.")[1]);
		brSpecifiedObjectInfo[] objectInfo = getObjectInfoForSpecifiedStruct("PC03", oidObj);
		for (brSpecifiedObjectInfo arr : objectInfo) {
			// Only objects whose specification equals the ID part of exePD are inspected.
			if (arr.documentEntityInfo.documentSpecification.equalsIgnoreCase(exePD.split("\\.")[0])) {
				for (brPOSData__140 mainProcess : arr.mainProcessDefinitionClassInfo.mainProcessOperations) {
					for (brSubFlowData_struct OpSheet : mainProcess.subProcessDefinitions) {
						// Any operation of the PD that still has targetMPD as a branch makes the
						// result false. true means no branch to it was found.
						if (OpSheet.mainProcessDefinition.identifier.equalsIgnoreCase(targetMPD)) {
							return false;
						}
					}

				}
			}
		}
		return true;

	}

	/**
	 * Used to delete the files if it exist at specified location..
	 * 
	 * @return true or false if file exist or not boolean
	 */

	public boolean deleteIfFileExist(String path) {
		File file = new File(path);
		log.debug("File path=> "+file.getAbsolutePath());
		boolean result = file.exists();
		if (result) {
			// The return value of delete is not checked. The method reports whether the file
			// existed beforehand, not whether it was removed.
			file.delete();
		}
		return result;
	}


	
	/**
	 * Used to check whether the file exists or not..
	 * 
	 * @return true or false if file exist or not boolean
	 */
	public boolean  isFileExist(String path) {
		log.debug("File path=> "+path);
		return new File(path).exists();
	}
	

	/**
	 * Used to get equipment recipe from logical reciepe..
	 * @return ERID
	 */	
	public String getEqRecipeFromLogicRecipe(String lrName) throws Exception {
		objectIdentifier_struct oidObj[] = findLogicalRecipe(lrName);
		brSpecifiedObjectInfo[] objectInfo =getObjectInfoForSpecifiedStruct("EQ10", oidObj) ;
		// Returns the first default recipe setting only. An empty settings list throws rather than
		// returning null.
		if(objectInfo!=null) return objectInfo[0].logicalRecipeClassInfo.defaultRecipeSettings[0].recipe.identifier;
		
		 return null;
	}
	
	public String getTempFileName() {
		  // The pattern gives 14 digits to second resolution. Together with the "CN" prefix the
		  // name is 16 characters long.
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		  Date date = new Date();
		  String fileName = "CN" + sdf.format(date);
		  return fileName;		
	}
	
    public String getChangeNoticeStatus(String objectID) throws Exception {
        objectIdentifier_struct[] oidObj = getObjectIDsWithOneField("CN", "BR_FIELD_CHANGENOTICE_CHANGENOTICENUMBER", objectID);
        brObjectInfo_struct[] objInfo = getObjectInfo("CN",oidObj);
        // A missing change notice can still reach index 0 of an empty array.
        if(objInfo!=null){ 
        	return objInfo[0].propertyInfo.currentSetUpState;
        	}
        return null;
    }
	public boolean verifyPDtoLR(String pdId,String check,String lrId) throws Exception {
		objectIdentifier_struct[] oidObj1 = findProcessDefinition(pdId); 
		brSpecifiedObjectInfo[] objectInfo  =getObjectInfoForSpecifiedStruct("PC01", oidObj1) ;
		boolean found=false;
		// The check name is matched case-insensitively. Any value other than ProductGroup, Product
		// or Technology returns false.
		if("ProductGroup".equalsIgnoreCase(check))
		{
			for (brLogicalRecipeDataByProductGroup_struct ss : objectInfo[0].processDefinitionClassInfo.logicalRecipesByProductGroup){
				// Only the ID part of lrId is compared, so any version of the logical recipe
				// matches.
				if ( ss.logicalRecipeId.equalsIgnoreCase(lrId.split("\\.")[0])){
					found = true;
					break;
				}
				else{
					continue;
				}
			}
		}else if("Product".equalsIgnoreCase(check))
		{
			for (brLogicalRecipeData_struct ss : objectInfo[0].processDefinitionClassInfo.logicalRecipes){
				if ( ss.logicalRecipeId.equalsIgnoreCase(lrId.split("\\.")[0])){
					found = true;
					break;
				}
				else{
					continue;
				}
			}
		}else if("Technology".equalsIgnoreCase(check))
		{
			for (brLogicalRecipeDataByTechnology_struct ss : objectInfo[0].processDefinitionClassInfo.logicalRecipesByTechnology){
				if ( ss.logicalRecipeId.equalsIgnoreCase(lrId.split("\\.")[0])){
					found = true;
					break;
				}
				else{
					continue;
				}
			}
		}
		return found;
	
}
	
	/**
	 * Checks whether the given equipment recipe is related to the given
	 * equipment; any exception is logged and reported as not found.
	 */
	public boolean isMachineReceipeExists(String equipmentName, String equipmentRecipeName) {
		
		log.info("Verify the receipe '" + equipmentRecipeName + "' exists for the equipment '" + equipmentName + "'");
		try {
			brRelatedBuildObjectInfo_struct ret = getRelatedObjectInfo("EQ01", equipmentName);

			int size = ret.pointedBuildTimeObjects.length;

			for (int i = 0; i < size; i++) {
				
				// Only relations stored under BR_FIELD_RECIPE_EQUIPMENTS count. The recipe name is
				// compared case-insensitively to the full object id.
				if (ret.pointedBuildTimeObjects[i].fieldName.equalsIgnoreCase("BR_FIELD_RECIPE_EQUIPMENTS")  && ret.pointedBuildTimeObjects[i].objectId.equalsIgnoreCase(equipmentRecipeName)) {
					log.info("Receipe '" + equipmentRecipeName + "' exists for the equipment '" + equipmentName + "'");
					return true;
				}
			}
		} catch (Exception e) {
			// Any exception is logged and falls through to the not-found result.
			log.error("Exception occured while getting the receipe information of an Equipment. Exception is: "	+ e.getMessage());
		}
		
		log.warn("Receipe '" + equipmentRecipeName + "' does not exists for the equipment '" + equipmentName + "'");
		return false;

	}



	public void test() throws Exception {
		smConn.TxGetProcessFlowReport("EMSAUTO-GEN-MPD", true, userInfo);
	}
	/**
	 * Prints pointed build-time, pointed production and pointing build-time relations of a main PD
	 * to standard output, one "field==>id" line each.
	 */
	public void getAllObjects(String objectId) throws Exception {
		brRelatedBuildObjectInfo_struct ret = getRelatedObjectInfo("PC03",objectId);
		for (brObjectRelationInfo_struct sr:ret.pointedBuildTimeObjects)
			System.out.println(sr.fieldName+"==>"+sr.objectId);
		for (brObjectRelationInfo_struct pb:ret.pointedProductionObjects)
			System.out.println(pb.fieldName+"==>"+pb.objectId);
		for (brObjectRelationInfo_struct pg:ret.pointingBuildTimeObjects)
			System.out.println(pg.fieldName+"==>"+pg.objectId);
	}
	public static void main(String[] args) throws Exception {
		log.debug("SM Server connection start...");
		SMPlus smpObj = new SMPlus();
		
		log.debug("verifyPDtoLR "+smpObj.verifyPDtoLR("A-ALIGN.01", "ProductGroup", "A-Q-AWS-ALIGN.01"));
		log.debug("verifyPDtoLR "+smpObj.verifyPDtoLR("2HN-LTHIPS3-28BK.01", "Product", "A-AP-RECIPE4.01"));
		// Logs off the shared session opened by the constructor.
		smpObj.userLogoff();
		log.debug("SM Server connection stop...");
	}
}
