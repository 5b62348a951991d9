/*
 * Drives a remote CORBA CS_PPTServiceManager for test automation. It reads and changes entity
 * inhibits, lot data, lot, future and process holds, lot positions on a route, user script
 * parameters, and equipment, chamber and port settings. The constructor loads the connection
 * properties, opens the connection from a stringified object reference and builds the login
 * struct. All of these live in static fields, so every instance shares them and any query needs
 * one constructed instance first. Attribute getters turn a free-text name into a SIVIEW constant
 * by removing spaces and upper-casing it, falling back to DEFAULT. Each method judges success in
 * its own way: a return code of "0", an empty text, or a normal-end message.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.exception.AFTException;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;
import com.amd.jcs.siview.SiViewHelper;
import com.amd.jcs.siview.code.CS_PPTServiceManager;
import com.amd.jcs.siview.code.CS_PPTServiceManagerHelper;
import com.amd.jcs.siview.code.objectIdentifier_struct;
import com.amd.jcs.siview.code.pptAllAvailableEqpInqResult_struct;
import com.amd.jcs.siview.code.pptBaseResult_struct;
import com.amd.jcs.siview.code.pptCandidateChamberStatusInqResult_struct;
import com.amd.jcs.siview.code.pptDCDef_struct;
import com.amd.jcs.siview.code.pptEntityIdentifier_struct;
import com.amd.jcs.siview.code.pptEntityInhibitAttributes_struct;
import com.amd.jcs.siview.code.pptEntityInhibitInfo_struct;
import com.amd.jcs.siview.code.pptEntityInhibitListInqResult_struct;
import com.amd.jcs.siview.code.pptEntityInhibitReqResult_struct;
import com.amd.jcs.siview.code.pptEqpBrInfo_struct;
import com.amd.jcs.siview.code.pptEqpChamberStatusInfo_struct;
import com.amd.jcs.siview.code.pptEqpChamberStatus_struct;
import com.amd.jcs.siview.code.pptEqpInfoInqResult_struct;
import com.amd.jcs.siview.code.pptEqpPortStatus_struct;
import com.amd.jcs.siview.code.pptEqpStatusInfo_struct;
import com.amd.jcs.siview.code.pptExperimentalLotListInqResult_struct;
import com.amd.jcs.siview.code.pptExperimentalLot_struct;
import com.amd.jcs.siview.code.pptFutureHoldListAttributes_struct;
import com.amd.jcs.siview.code.pptFutureHoldSearchKey_struct;
import com.amd.jcs.siview.code.pptHoldReq_struct;
import com.amd.jcs.siview.code.pptLotHoldListInqResult_struct;
import com.amd.jcs.siview.code.pptLotInCassette_struct;
import com.amd.jcs.siview.code.pptLotInfoInqResult_struct;
import com.amd.jcs.siview.code.pptLotNoteInfo_struct;
import com.amd.jcs.siview.code.pptLotOperationListFromHistoryInqResult_struct;
import com.amd.jcs.siview.code.pptLotWafer_struct;
import com.amd.jcs.siview.code.pptOperationHisInfo_struct;
import com.amd.jcs.siview.code.pptOperationMode_struct;
import com.amd.jcs.siview.code.pptOperationNameAttributes_struct;
import com.amd.jcs.siview.code.pptPortOperationMode_struct;
import com.amd.jcs.siview.code.pptProcHoldListAttributes_struct;
import com.amd.jcs.siview.code.pptProcessHoldListInqResult_struct;
import com.amd.jcs.siview.code.pptProcessHoldSearchKey_struct;
import com.amd.jcs.siview.code.pptRouteOperationListInqResult_struct;
import com.amd.jcs.siview.code.pptStartCassette_struct;
import com.amd.jcs.siview.code.pptStartFixture_struct;
import com.amd.jcs.siview.code.pptStartRecipe_struct;
import com.amd.jcs.siview.code.pptStartReticle_struct;
import com.amd.jcs.siview.code.pptUserParameterValueInqResult_struct;
import com.amd.jcs.siview.code.pptUserParameterValue_struct;
import com.amd.jcs.siview.code.pptUser_struct;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SiView {
	protected static Logger log = LoggerFactory.getLogger(SiView.class);
	/**
	 * URL string of the resource whose first line holds the object reference. getPropertyValues
	 * fills it and siViewConn reads it once.
	 */
	private static String IORFILE = "";
	/**
	 * Login struct passed as the first argument of every remote call. It is built once by
	 * siViewUser and stays null until then.
	 */
	private static pptUser_struct user = null;
	/**
	 * Shared connection that every query method dereferences. It must be set by the constructor,
	 * or by an explicit siViewConn call, before any other method runs.
	 */
	private static CS_PPTServiceManager siViewConn = null;

	/**
	 * Sent as the claim memo of the hold request built by lotHold.
	 */
	private static final String LOGGER_NAME = "MTQA Automation";
	
	/**
	 * Hold type of the single request that lotHold sends.
	 */
	private static final String LOT_HOLD = "LotHold";
	/**
	 * Compared, ignoring case, with the lot status after moveLotToOperationStep has moved a lot.
	 */
	private static final String LOT_ON_HOLD = "ONHOLD";
    
    /**
     * Credentials read from the properties file. inhibitEntity also uses the user name as the
     * owner ID of the inhibits it creates.
     */
    private static String siViewUser = "";
    private static String siViewPassword = "";
    /**
     * Shared siInfo value. getEntityInhibitList, inhibitEntity and getEquipmentEntityInhibitStruct
     * overwrite it before use, so its content reflects whichever of them ran last.
     */
    private static Any siInfo = null;

	/**
	 * The order matters: properties must be loaded first, because siViewConn reads IORFILE and
	 * siViewUser reads the user name and password. Any failure to connect propagates out of the
	 * constructor.
	 */
	public SiView() throws Exception{	
		getPropertyValues();
		siViewConn();
		siViewUser();
		siInfo = getSiInfo();
	}
	
	/**
	 * Creates a new ORB on each call and returns an empty Any. That Any becomes the siInfo of
	 * requests built by changeChamberStatus, addLotScriptParam and the process-hold searches.
	 */
	private Any getSiInfo(){
		ORB orb = org.omg.CORBA.ORB.init();
		return orb.create_any();
	}
	
	/**
	 * Copies three properties from the ReadPropertyFiles singleton into the static fields. It
	 * returns true whatever values were read.
	 */
	public boolean getPropertyValues() {
		IORFILE = ReadPropertyFiles.getInstance().getProperty("IORFile");
		siViewUser = ReadPropertyFiles.getInstance().getProperty("siUserName");
	    siViewPassword = ReadPropertyFiles.getInstance().getProperty("siPassword");
		return true;
	} 

	/**
	 * Connects lazily: the first call reads the reference text, resolves it and caches the
	 * narrowed service. Later calls, from any instance, return the cached object without touching
	 * the network.
	 */
	public CS_PPTServiceManager siViewConn() throws Exception{
		String iorRef;
		if(siViewConn == null){

			try{
				// IORFILE must be a valid URL, otherwise the constructor throws
				// MalformedURLException. Only the first line of the resource is used as the
				// reference.
				URL inputFile = new URL(IORFILE);
				InputStreamReader inStream = new InputStreamReader( inputFile.openStream() );
				BufferedReader in = new BufferedReader( inStream );
				iorRef = in.readLine();
				in.close();
				// The ORB starts with no arguments or properties. string_to_object turns the text
				// reference into a CORBA object, and the helper's narrow casts it to the service
				// interface.
				ORB orb = org.omg.CORBA.ORB.init(new String[0], null);
				org.omg.CORBA.Object ior = orb.string_to_object(iorRef);
				siViewConn = CS_PPTServiceManagerHelper.narrow(ior);
				return(siViewConn);
			}catch(Exception e){
				log.warn("cannot create CS_PPTServiceManager, customized methods are not available");
				throw e;
			}
		}
		return(siViewConn);
	}
	
	/**
	 * Builds the user struct only once. If the credentials change after the first call, the cached
	 * struct keeps the old ones.
	 */
	public pptUser_struct siViewUser(){
		if(user == null) {
			user = SiViewHelper.buildUser(siViewUser, siViewPassword); 
		}
		return(user);
	}

	/**
	 * Checks only the inhibits listed in the equipment's own info whose first entity has class
	 * Equipment and an empty attrib.
	 */
	public boolean getEquipmentInhibitStatus(String equipmentId) {
		log.debug("Getting equipment inhibit status");
		return(getEquipmentEntityInhibitStatus(equipmentId,"Equipment",""));
	}
	
	/**
	 * Searches the global inhibit list with a single Reticle entity; any listed inhibit yields
	 * true.
	 */
	public boolean getReticleInhibitStatus(String reticleId) {
		log.debug("Getting Reticle Inhibit Status");
		return(getEntityInhibitStatus("Reticle",reticleId));
	}
	
	/**
	 * Passes the class RECIPE in upper case. The two-argument overload below passes whatever class
	 * the caller gives.
	 */
	public boolean getRecipeInhibitStatus(String eiTestMainpd) {
		log.debug("Getting Recipe Inhibit Status");
		return(getEntityInhibitStatus("RECIPE",eiTestMainpd));
	}
	
	/**
	 * attrib is matched, ignoring case, against the first entity's attrib of each inhibit on the
	 * equipment.
	 */
	public boolean getChamberInhibitStatus(String equipmentId,String attrib) {
		log.debug("Getting Chamber Inhibit Status");
		return(getEquipmentEntityInhibitStatus(equipmentId,"Chamber",attrib));
	}
	
	public String getEquipmentInhibitParam(String equipmentId,String param) {
		log.debug("Getting Equipment Inhibit Param");
		return(getEquipmentInhibitEntityParams(equipmentId,"Equipment","",param));
	}
	
	public String getChamberInhibitParam(String equipmentId,String chamberName,String param) {
		log.debug("Getting Chamber Inhibit Param");
		return(getEquipmentInhibitEntityParams(equipmentId,"Chamber",chamberName,param));
	}
	
	/**
	 * Returns the attributes of the first listed inhibit. With no inhibit, the [0] index throws
	 * ArrayIndexOutOfBoundsException, which getReticleInhibitAttributes catches.
	 */
	public pptEntityInhibitAttributes_struct getInhibitReticle(String reticle) {
		log.debug("Getting Inhibit Reticle");
		return (getEntityInhibitList("Reticle",reticle)).strEntityInhibitions[0].entityInhibitAttributes;
	}
	
	/**
	 * Queries the full equipment info and scans its entityInhibitions, comparing only the first
	 * entity of each inhibit. For example, className Chamber with attrib CH1 matches an inhibit
	 * whose first entity is (chamber, ch1). An inhibit with an empty entities array would throw at
	 * the [0] index.
	 */
	public boolean getEquipmentEntityInhibitStatus(String equipmentId, String className,String attrib) {
		pptEntityInhibitAttributes_struct[] entityInhibitions;
		pptEqpInfoInqResult_struct eqpInfo = siViewConn.TxEqpInfoInq(user,id(equipmentId),true,true,true,true,true,true,true,true);
		
		entityInhibitions = eqpInfo.entityInhibitions;
		// An empty array reaches the same false result as a scan that finds no match.
		if (entityInhibitions.length>0) {
			for(pptEntityInhibitAttributes_struct entityInhibitAttributes : entityInhibitions) {
				pptEntityIdentifier_struct[] entities = entityInhibitAttributes.entities;
				if (entities[0].className.equalsIgnoreCase(className) &&
					entities[0].attrib.equalsIgnoreCase(attrib)) {
					log.debug(equipmentId+" is in inhibit state");
					return true;
				}

			}
			log.debug(equipmentId+" is not in inhibit state");
			return false;
		} else {
			log.debug(equipmentId+" is not in inhibit state");
			return false;
		}
	}	
	/**
	 * Builds its filter from two fixed entities, an Equipment and a Machine Recipe. entityName
	 * appears only in the log line.
	 */
	public pptEntityInhibitListInqResult_struct getEntityInhibitList_old(String entityType, String entityName) {
		/** 
		 *  getting the entity inhibit list from SiView
		 */
		siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;

		pptEntityIdentifier_struct[] entities = {
				new pptEntityIdentifier_struct("Equipment",id("UTC001"),"",siInfo),
				new pptEntityIdentifier_struct("Machine Recipe",id("EI-TEST.PSX100-1.01"),"",siInfo)};
		
		String[] subLotTypes = {};

		pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities,subLotTypes,"","","","","",id(""),"",siInfo);
		log.debug("Getting Entity Inhibit List for "+entityName);
		return siViewConn.TxEntityInhibitListInq(user, entityInhibitAttributes);
	}
	
	
	/**
	 * Accepts combined filters: entityType "Equipment+Chamber" with entityName "EQ1+CH1" builds
	 * two entity identifiers paired by position. The server then returns the inhibits matching
	 * that entity set.
	 */
	public pptEntityInhibitListInqResult_struct getEntityInhibitList(String entityType, String entityName) {
		/** 
		 *  getting the entity inhibit list from SiView
		 */
		siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;

		// split takes a regular expression, so the plus sign is escaped. entityNameArr needs at
		// least as many parts as entityTypeArr, or the loop throws ArrayIndexOutOfBoundsException;
		// extra names are ignored.
		String[] entityTypeArr = entityType.split("\\+");
		String[] entityNameArr = entityName.split("\\+");
		
		pptEntityIdentifier_struct[] entities = new pptEntityIdentifier_struct[entityTypeArr.length];
		
		// Each part is trimmed, so "Equipment + Chamber" works the same as "Equipment+Chamber".
		for(int i=0; i< entityTypeArr.length; i++ ){
			entities[i] = new pptEntityIdentifier_struct(entityTypeArr[i].trim(),id(entityNameArr[i].trim()),"",siInfo);
		}

		String[] subLotTypes = {};

		// Only the entity list is set in the filter. The sub-lot types are an empty array and the
		// other strings and the owner ID are empty.
		pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities,subLotTypes,"","","","","",id(""),"",siInfo);
		log.debug("Getting Entity Inhibit List for "+entityName);
		return siViewConn.TxEntityInhibitListInq(user, entityInhibitAttributes);
	}
	
	public boolean getEntityInhibitStatus(String entityType, String entityName) {
		/** 
		 *  Checking the Entity Inhibit List SiVeiw 
		 */
		log.info("Paramaters are: " + entityType + " & " + entityName);
		// True as soon as the filter matches at least one inhibit, whatever its reason code or
		// time range.
		if(getEntityInhibitList(entityType,entityName).strEntityInhibitions.length>0) {
			log.debug(entityName+" is in inhibit state");
			return true;
		} else {
			log.debug(entityName+ " is not in inhibit state");
			return false;
		}
	}
	
	public boolean inhibitRoute(String entityName, String reasonCode) {
		/** 
		 *  Inhibits the given route and returns true if succeeded
		 */
		log.debug(" Inhibit Route"+entityName);
		return inhibitEntity("Route",entityName, reasonCode);
	}
	/**
	 * The entity class comes from the caller and goes straight to inhibitEntity, so the same
	 * method serves any recipe class name.
	 */
	public boolean inhibitRecipe(String entityType, String eiTestMainpd, String reasonCode) {
		/** 
		 *  Inhibits the given recipe and returns true if succeeded
		 */
		log.debug(" Inhibit Recipe"+eiTestMainpd);
		return inhibitEntity(entityType,eiTestMainpd, reasonCode);
	}
	
	public boolean getRouteInhibitStatus(String entityName) {
		/** 
		 *  returns with true if the route is in inhibit status
		 */
		log.debug("Get the route inhibit status "+entityName);
		return getEntityInhibitStatus("Route",entityName);
	}
	
	public boolean getRecipeInhibitStatus(String entityType,String entityName) {
		/** 
		 *  returns true if the inhibit is exist 
		 */
		log.debug("Getting Recipe Inhibit Status "+entityName);
		return getEntityInhibitStatus(entityType,entityName);
	}
	
	public boolean cancelRouteInhibit(String entityName, String reasonCode){ 
		/** 
		 *  cancel the inhibit
		 */
		    log.debug("Canceling Route Inhibit "+entityName);
			return cancelEntityInhibit("Route", entityName, reasonCode);
		}
	
	/**
	 * Delegates with the literal reason code "ALL" as the cancel reason.
	 */
	public boolean cancelRouteInhibit(String entityName){
		/** 
		 *  cancel the inhibit all reason codes
		 */
		log.debug("Canceling Route Inhibit "+entityName);
		return cancelEntityInhibit("Route", entityName,"ALL");
	}

	public boolean cancelRecipeInhibit(String entityType, String entityName, String reasonCode){ 
		/** 
		 *  cancel the inhibit
		 */
		log.debug("Canceling Recipe Inhibit "+entityName);
		return cancelEntityInhibit(entityType, entityName, reasonCode);
	}
	public boolean cancelRecipeInhibit(String entityType, String entityName){
		/** 
		 *  cancel the inhibit
		 */
		log.debug("Canceling Recipe Inhibit "+entityName);
		return cancelEntityInhibit(entityType,entityName,"ALL");
	}
	
	/**
	 * Reads from the first Route inhibit listed; getInhibitAttributes shows which names are
	 * accepted.
	 */
	public String getRouteInhibitAttributes(String entityName, String attribute){
		/** 
		 *  Get the inhibit attribute
		 */
		log.debug("Getting Route Inhibit Attributes "+entityName);
	    return getInhibitAttributes("Route",entityName,attribute);
	}
		
	public String getRecipeInhibitAttributes(String entityType, String entityName, String attribute){
		/** 
		 *  Get the inhibit attribute
		 */
		log.debug("Getting Route Inhibit Attributes "+attribute);
	    return getInhibitAttributes(entityType,entityName,attribute);
	}
	
	/**
	 * Looks up the inhibits for the entity, takes the first one and returns the field named by
	 * attribute as a string. An unknown name returns null.
	 */
	private String getInhibitAttributes(String entityType, String entityName, String attribute){
		/** 
		 *  Get the inhibit attribute
		 */
	    String attrib = "" ;
	    // The entity must have at least one inhibit. Otherwise strEntityInhibitions[0] throws
	    // here, before the try block below.
	    pptEntityInhibitAttributes_struct inhibitAttributes = getEntityInhibitList(entityType,entityName).strEntityInhibitions[0].entityInhibitAttributes;
	    try{
			    SIVIEW inhibitConstant;
				try{
					// The name is normalised first: "Start Time" becomes STARTTIME and "reason
					// code" becomes REASONCODE. A name with no matching constant logs a warning
					// and maps to DEFAULT, which returns null.
					inhibitConstant = SIVIEW.valueOf(attribute.replaceAll(" ","").toUpperCase().trim());
				}catch(Exception e){
					log.warn("Getting Inhibit Attribute "+SIVIEW.DEFAULT.toString());
					inhibitConstant = SIVIEW.DEFAULT;
				}	
				
				switch(inhibitConstant){
			    // ROUTE and RECIPE both return the first entity's identifier, so either name works
			    // for any entity type.
			    case ROUTE		: 
			        attrib = inhibitAttributes.entities[0].objectID.identifier;
			    break;
			    case RECIPE		: 
			        attrib = inhibitAttributes.entities[0].objectID.identifier;
			    break;
			    // Reads the first sub-lot type; an empty array throws inside the try and is
			    // handled by the catch below.
			    case SUBLOTTYPE : 
			        attrib = inhibitAttributes.subLotTypes[0].toString();
			    break;
			    case STARTTIME  : 
			        attrib = inhibitAttributes.startTimeStamp;
			    break;
			    case ENDTIME 	: 
			        attrib = inhibitAttributes.endTimeStamp;
			    break;
			    case OWNER  	:
			        attrib = inhibitAttributes.ownerID.identifier;
			    break;
			    case REGISTRATIONTIME : 
			        attrib = inhibitAttributes.claimedTimeStamp;
			    break;
			    case REASONCODE  : 
			        attrib = inhibitAttributes.reasonCode;
			    break;
			    case COMMENT  	: 
			        attrib = inhibitAttributes.reasonDesc;
			    break;
			    default 		: 
			        attrib = null;
			}
	    }catch(Exception e){
	    	log.error("Exception occured ",e.getMessage());	
	    	if(null!=attrib){
	    		log.warn("Getting Inhibit Attribute null");
	    		attrib = "*";
	    	}
	    }
		log.debug("Attribute value is:"+attrib);
		return attrib;
	}
	
	/**
	 * Fetches the current inhibit list for the entity and sends every listed inhibit to the cancel
	 * request, with reasonCode as the cancel reason and a fixed memo. A combined type such as
	 * "A+B" cancels the inhibits matching that entity set.
	 */
	public boolean cancelEntityInhibit(String entityType,String entityName,String reasonCode) {
		/** 
		 *  cancel the inhibit of the given entity with the given reason code
		 */
		pptEntityInhibitListInqResult_struct entityinhibitlist = getEntityInhibitList(entityType,entityName);
		pptBaseResult_struct result = siViewConn.TxEntityInhibitCancelReq(user, entityinhibitlist.strEntityInhibitions, id(reasonCode), "MTQA Auto cancel");

		// Success means the message text is empty after trimming or equals the exact normal-end
		// text. Any other text, including a differently worded success message, is treated as
		// failure.
		if(!result.strResult.messageText.trim().isEmpty() && !("0000000I:Normal end.").equals(result.strResult.messageText.trim())){
			log.error("Cancel Entity Inhibits: Entity type-"+entityType+" Entity Name-" + entityName + " failure reason-" + entityinhibitlist.strResult.messageText);
			return false;
		}
		else{
			log.error("Successfully cancelled Entity Inhibit: Entity type-"+entityType+" Entity Name-" + entityName + " failure reason-" + entityinhibitlist.strResult.messageText);
			return true;
		}
	}
	
	public boolean cancelEntityInhibit(String entityType, String entityName) {
		/** 
		 *  cancel the inhibit of the given entity all the reason codes
		 */
		log.debug("Cancel Entity inhibit list "+entityName);
		return cancelEntityInhibit(entityType, entityName, "ALL");
	}
	
	/**
	 * Creates one inhibit on a single entity, owned by the configured user, with reasonCode and
	 * empty description and memo. Start and end timestamps come from Helper in the server's dotted
	 * timestamp format.
	 */
	public boolean inhibitEntity(String entityType,String entityName, String reasonCode) {
		/** 
		 *  Inhibits the given entity with the given reason code
		 */

		pptEntityIdentifier_struct[] entities;

		// A fresh siInfo is fetched on each call and stored in the shared field. It is then placed
		// in both the entity struct and the attributes struct.
		siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;
		entities = new pptEntityIdentifier_struct[1];
			entities[0] = new pptEntityIdentifier_struct(entityType, id(entityName), "", siInfo);
		String[] subLotTypes = {};
		// The timestamps come from Helper.getFutureDate with offsets "0" and "3" in the format
		// yyyy-MM-dd-HH.mm.ss.SSSSSS. The owner ID is the user name from the properties.
		pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities,subLotTypes,
				Helper.getHelperInstance().getFutureDate("yyyy-MM-dd-HH.mm.ss.SSSSSS","0"),
				Helper.getHelperInstance().getFutureDate("yyyy-MM-dd-HH.mm.ss.SSSSSS","3"),reasonCode,"","",id(siViewUser),"",siInfo);
		pptEntityInhibitReqResult_struct inhibitResult = siViewConn.TxEntityInhibitReq(user,entityInhibitAttributes, "");

    	// Same success rule as cancelEntityInhibit: an empty trimmed message or the exact
    	// normal-end text.
    	if(!inhibitResult.strResult.messageText.trim().isEmpty() && !("0000000I:Normal end.").equals(inhibitResult.strResult.messageText.trim())){
			log.error("Unable to inhibit the entities: Entity type-"+entityType+" Entity Name-"+ entityName + " failure reason-" + inhibitResult.strResult.messageText);
			return false;
		}
		else{
			log.info("Successfully inhibited the entities: Entity type-"+entityType+" Entity Name-"+ entityName + " failure reason-" + inhibitResult.strResult.messageText);
			return true;
		}
	}
	
	public boolean cancelEquipmentInhibit(String equipmentId, String reasonCode) {
		/** 
		 *  Cancel the equipment inhibit with the given reason code
		 */
		log.debug("Cancel Equipment Inhibit "+equipmentId);
		// Class Equipment with an empty attrib selects the inhibit on the equipment itself rather
		// than on one of its chambers.
		return cancelEquipmentEntityInhibits(equipmentId,"Equipment","",reasonCode);
	}
	
	public boolean cancelEquipmentChamberRecipe() {
		/** 
		 *  Cancel the chamber recipe inhibit of a fixed equipment with the reason code ALL
		 */
		log.debug("Cancel Equipment Inhibit cancelEntityInhibit");
		getEquipmentEntityInhibitStruct("CVD2601","","");
		// Three types joined by "+" pair with three names, so getEntityInhibitList builds a
		// three-entity filter of equipment, chamber and recipe.
		return cancelEntityInhibit("Equipment+Chamber+Recipe", "CVD2601+CHB+F-P-CVD260X.F-P-FTEOS5K5.01", "ALL");
	}
	
	public boolean cancelReticleInhibit(String entityName, String reasonCode) {
		/** 
		 *  Cancel the reticle inhibit with the given reason code
		 */
		log.debug("Cancel Reticle Inhibit "+entityName);
	    return cancelEntityInhibit("Reticle",entityName, reasonCode);
	}
	
	public boolean cancelReticleInhibit(String entityName) {
		/** 
		 *  Cancel the reticle inhibit with the reason code ALL
		 */
		log.debug("Cancel Reticle Inhibit with reason code ALL");
        return cancelEntityInhibit("Reticle",entityName, "ALL");
	}
	
	public boolean cancelEquipmentInhibit(String equipmentId) {
		/** 
		 *  cancel the equipment inhibit with the reason code ALL
		 */
		log.debug("Cancel Equipment Inhibit using the reason code ALL");
		return cancelEquipmentEntityInhibits(equipmentId,"Equipment","","ALL");
	}
	
	/**
	 * chamberName is used as the attrib that the first entity of a Chamber inhibit must match.
	 */
	public boolean cancelChamberInhibit(String equipmentId, String chamberName, String reasonCode) {
		/** 
		 *  cancel the chamber inhibit with the given reason code
		 */
		log.debug("Cancel Chamber Inhibit "+chamberName);
		return cancelEquipmentEntityInhibits(equipmentId,"Chamber",chamberName,reasonCode);
	}

	public boolean cancelChamberInhibit(String equipmentId, String chamberName) {
		/** 
		 *  cancel the chamber inhibit with the reason code ALL
		 */
		log.debug("Cancel Chamber Inhibit using the reason code ALL "+chamberName);
		return cancelEquipmentEntityInhibits(equipmentId,"Chamber",chamberName,"ALL");
	}
	
	public boolean cancelEquipmentEntityInhibits(String equipmentId, String className,String attrib, String reasonCode) {
		/** 
		 *  cancel the inhibit of the given entity with the reason code
		 */
		pptEntityInhibitInfo_struct[] inhibitions;
		try {
			// The saved inhibit struct, without its reason, is used as the search filter. Results are
			// then kept only when their first entity's attrib equals attrib, ignoring case. If any
			// step throws, the method returns false.
			pptEntityInhibitAttributes_struct filter = getEquipmentEntityInhibitStruct(equipmentId,className,attrib);
			filter.reasonCode = "";
			filter.reasonDesc = "";
			inhibitions = siViewConn.TxEntityInhibitListInq(user,filter).strEntityInhibitions;

			// Example: with className Chamber and attrib CH1, a returned inhibit whose first
			// entity attrib is CH2 is dropped before the cancel.
			List<pptEntityInhibitInfo_struct> entity = new ArrayList<pptEntityInhibitInfo_struct>();
			for(pptEntityInhibitInfo_struct inhibition : inhibitions) { 
				if(inhibition.entityInhibitAttributes.entities[0].attrib.equalsIgnoreCase(attrib)) {
					entity.add(inhibition);
				}
			}

			// toArray with a pre-sized array yields the typed array. If nothing matched, an empty
			// array is sent.
			pptBaseResult_struct result = siViewConn.TxEntityInhibitCancelReq(user, entity.toArray(
					new pptEntityInhibitInfo_struct[entity.size()]), id(reasonCode), "MTQA Auto close");
			
			// Same success rule as the other cancels: an empty trimmed message or the exact
			// normal-end text.
			if(!result.strResult.messageText.trim().isEmpty() && !("0000000I:Normal end.").equals(result.strResult.messageText.trim())){
				log.error("Cancel Equipment Entity Inhibits: Entity type-"+className+" Entity Name-" + attrib + " failure reason-" + result.strResult.messageText);
				return false;
			}
			else{
				log.info("Successfully cancelled Equipment Entity Inhibit: Entity type-"+className+" Entity Name-" + attrib + " failure reason-" + result.strResult.messageText);
				return true;
			}
		} catch (Exception e) {
			log.warn(equipmentId+": is not inhibit state.", e.getMessage());
			return false;
		}
		
	}
	
	/**
	 * Finds the first matching inhibit on the equipment and returns one of its fields by name. A
	 * missing inhibit or an unknown name yields an empty string and an error log, never null.
	 */
	public String getEquipmentInhibitEntityParams(String equipmentId, String className,String attrib,String param) {
	/** 
	 *  Get the inhibit details such as reason code, reason description, owner id, memo, based on the given parameter name
	 */
		String paramValue = null;
		pptEntityInhibitAttributes_struct equipmentEntityInhibitStruct = getEquipmentEntityInhibitStruct(equipmentId,className,attrib);
    	if(null!= equipmentEntityInhibitStruct){
    		SIVIEW equipmentInhibitParam;
    			try{
    				// Normalised as elsewhere: "Reason Desc" becomes REASONDESC. A failed lookup
    				// maps to DEFAULT without a warning.
    				equipmentInhibitParam = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
    			}catch(Exception e){
    				equipmentInhibitParam = SIVIEW.DEFAULT;
    			}
				switch(equipmentInhibitParam){
			   	case REASONCODE		 		: 
			   		paramValue = equipmentEntityInhibitStruct.reasonCode;
			   	break;
			   	// REASONDESCRIPTION and REASONDESC are two spellings for the same reasonDesc
			   	// field.
			   	case REASONDESCRIPTION : 
			   		paramValue = equipmentEntityInhibitStruct.reasonDesc;
				break;
			   	case REASONDESC		  : 
				    paramValue = equipmentEntityInhibitStruct.reasonDesc;
				break;
			    case MEMO		: 
			   		paramValue = equipmentEntityInhibitStruct.memo;
				break;
 			    case OWNERID    :
 			    	// Uses the struct's own toString rather than its identifier field, so the text
 			    	// may contain more than the owner's ID.
 			    	paramValue = equipmentEntityInhibitStruct.ownerID.toString();
 			    break;
 			    case CHAMBER    :
 			    	// Returns the first sub-lot type, or "*" when that entry is null. An empty
 			    	// subLotTypes array throws here, and nothing in this method catches it.
 			    	String subLotTypes = equipmentEntityInhibitStruct.subLotTypes[0];
 			    	if(null == subLotTypes){
 			    		subLotTypes = "*";
 			    	}
 			    	paramValue = subLotTypes;
 			    break;
			    default 		: 
				    paramValue = "";
					log.error("Inhibit entity param not found: Param-" + param);
	   		 }
    	
    	}
    	else {
    		log.error("Inhibit entity not found: Entity-" + equipmentId);
    		paramValue = "";
    	}
		return paramValue;
	}
	
	
	/**
	 * Returns the first inhibit on the equipment whose first entity matches className and attrib,
	 * case-insensitively, or null.
	 */
	public pptEntityInhibitAttributes_struct getEquipmentEntityInhibitStruct(String equipmentId, String className,String attrib) {
		/** 
		 *  Getting entity inhibit structure and updating the inhibit reason code and reason desc with empty string 
		 */
		pptEqpInfoInqResult_struct eqpInfoInqResult = siViewConn.TxEqpInfoInq(user,id(equipmentId),true,true,true,true,true,true,true,true);
		// Stores this query's siInfo in the shared field as a side effect of each lookup.
		siInfo = eqpInfoInqResult.siInfo;
		pptEntityInhibitAttributes_struct[] entityInhibitions = eqpInfoInqResult.entityInhibitions;

		// Returns the first inhibit in server order that matches; later matches are ignored. No
		// match or no inhibits both return null with a warning.
		if (entityInhibitions.length>0) {
		
			for(pptEntityInhibitAttributes_struct entityInhibitAttributes : entityInhibitions) {
				pptEntityIdentifier_struct[] entities = entityInhibitAttributes.entities;
				if (entities[0].className.equalsIgnoreCase(className) &&
					entities[0].attrib.equalsIgnoreCase(attrib)) {
					log.debug("Getting Equipment Entity"+entityInhibitAttributes);
					return entityInhibitAttributes;
				}

			}
			log.warn("Not able to get entity "+attrib);
			return null;
		} else {
			log.warn("Not able to get entity "+attrib);
			return null;
		}
		
	}
	
	/**
	 * Collects the identifiers of all available equipment and returns them joined. For each one it
	 * queries an inhibit list filtered only by that object ID and logs the result.
	 */
	public String verifyChamber(String chamberNameRemote) {
		List<String> chamberNameLocal = new ArrayList<String>();
		pptAllAvailableEqpInqResult_struct availableEqp = siViewConn.TxAllAvailableEqpInq(user);
		siViewConn.TxEqpInfoInq(user,id("UTC001"),true,true,true,true,true,true,true,true);
		// Each identifier is added before its inhibit query, so the returned list includes every
		// available equipment ID whatever the queries return.
		for(objectIdentifier_struct objectIdentifier : availableEqp.equipmentIDs) {
			chamberNameLocal.add(objectIdentifier.identifier);
		
			pptEntityIdentifier_struct entity = new pptEntityIdentifier_struct();
			pptEntityIdentifier_struct[] entities = {entity};
			// Only objectID is filled; the other fields of the new entity and attribute structs
			// keep their constructor defaults.
			entities[0].objectID = objectIdentifier;
			pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct();
			entityInhibitAttributes.entities = entities;
			
			pptEntityInhibitListInqResult_struct entityInhibition = siViewConn.TxEntityInhibitListInq(user, entityInhibitAttributes);
			log.debug(entityInhibition.toString());
			
			// For every equipment ID, all equipment states and the available-equipment list are
			// queried again; the available list is only logged.
			siViewConn.AMD_TxAllEquipmentStatesInq(user);
			
			pptAllAvailableEqpInqResult_struct availableEqpandneweqp = siViewConn.TxAllAvailableEqpInq(user);
			log.debug(availableEqpandneweqp.toString());
		}

		// List toString gives a bracketed, comma-separated text such as "[EQ1, EQ2]".
		return chamberNameLocal.toString();
	}
	
	/**
	 * Wraps an identifier string into the object identifier struct, with an empty second field; it
	 * is used for every ID argument in this class.
	 */
	private objectIdentifier_struct id(String identifier) {
		log.debug("Getting object identifier structure "+identifier);
		return(new objectIdentifier_struct(identifier,""));
	}
	
	/**
	 * Inquires a single lot with a fixed set of flags. A return code other than "0" is only
	 * logged, and the struct is returned either way, so callers that index strLotInfo[0] can still
	 * throw.
	 */
	public pptLotInfoInqResult_struct getLotInfo(String lotId){
		objectIdentifier_struct[] lotIds ={id(lotId)};
		pptLotInfoInqResult_struct lotInfoInq = siViewConn.TxLotInfoInq(user, lotIds, true, false, false, false, true, false, false, false, false, false, false, true, false, false, false);
		if("0".equalsIgnoreCase(lotInfoInq.strResult.returnCode))
			log.debug("successfully retrieved lot information for LOT: "+ lotId); 
		else log.error("unable to retrieve lot information for LOT: "+ lotId + " Reason code: " + lotInfoInq.strResult.returnCode);
		return(lotInfoInq);
	}

	/**
	 * Reads one basic or operation field of the lot by name. An unknown name returns "EMPTY"
	 * rather than null.
	 */
	public String getLotDetails(String lotId,String detail){
		String lotDetail = "";
		log.info("getLotDetails() parameter is: "+ lotId+" Detail "+detail);
		objectIdentifier_struct[] lotIds ={id(lotId)};
		// The flags match getLotInfo, and every field is read from the first strLotInfo entry.
		pptLotInfoInqResult_struct lotInfoInq = siViewConn.TxLotInfoInq(user, lotIds, true, false,
				false, false, true, false, false, false, false, false, false, true, false, false, false);
		
		SIVIEW lotDetails;
		try{
			// Example: "Lot Type" becomes LOTTYPE and returns strLotBasicInfo.lotType; "xyz" logs
			// a warning and falls to DEFAULT.
			lotDetails = SIVIEW.valueOf(detail.replaceAll(" ","").toUpperCase().trim());
		}catch(Exception e){
			log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString());
			lotDetails = SIVIEW.DEFAULT;
		}	
		
		switch(lotDetails){
			case SUBLOTTYPE : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.subLotType;
			break;
			case PRIORITYCLASS : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.priorityClass;
			break;
			case LOTTYPE : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.lotType;
			break;
			case INTERNALPRIORITY : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.internalPriority;
			break;
			case EXTERNALPRIORITY : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.externalPriority;
			break;
			case TOTALWAFER : 
				// Wafer counts are ints, converted to decimal text; for example 25 becomes "25".
				lotDetail = Integer.toString(lotInfoInq.strLotInfo[0].strLotBasicInfo.totalWaferCount);
			break;
			case PRODUCTWAFER : 
				lotDetail = Integer.toString(lotInfoInq.strLotInfo[0].strLotBasicInfo.productWaferCount);
			break;
			case CONTROLWAFER : 
				lotDetail = Integer.toString(lotInfoInq.strLotInfo[0].strLotBasicInfo.controlWaferCount);
			break;
			case OPERATIONID : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotOperationInfo.operationID.identifier;
			break;
			case ROUTEID : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotOperationInfo.routeID.identifier;
			break;
			case BANKID : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotBasicInfo.bankID.identifier;
			break;
			default 		: 
				lotDetail = "EMPTY";
		}	
		log.debug(lotId+"Lot Details "+ detail +" : " + lotDetail);
		return(lotDetail);
	}

	/**
	 * Like getLotDetails, but it reads product fields from strLotProductInfo. The inquiry also
	 * sets the eighth flag to true, which getLotDetails leaves false.
	 */
	public String getLotProductInfo(String lotId,String detail){
		String lotDetail = "";
		log.info("getLotDetails() parameter is: "+ lotId + " Detail: "+ detail);
		objectIdentifier_struct[] lotIds ={id(lotId)};
		pptLotInfoInqResult_struct lotInfoInq = siViewConn.TxLotInfoInq(user, lotIds, true, false,
				false, false, true, false, false, true, false, false, false, true, false, false, false);
		
		SIVIEW lotDetails;
		try{
			lotDetails = SIVIEW.valueOf(detail.replaceAll(" ","").toUpperCase().trim());
		}catch(Exception e){
			log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
			lotDetails = SIVIEW.DEFAULT;
		}	
		
		switch(lotDetails){
			case PRODUCTID : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotProductInfo.productID.identifier;
			break;
			case PRODUCTGROUP : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotProductInfo.productGroupID.identifier;
			break;
			case MFGLAYER : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotProductInfo.manufacturingLayer;
			break;
			case TECHCODE : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotProductInfo.technologyCode;
			break;
			case RETICLESET : 
				lotDetail = lotInfoInq.strLotInfo[0].strLotProductInfo.reticleSetID;
			break;
			default 		: 
				lotDetail = "EMPTY";
		}	
		log.debug(lotId+"Lot Product "+ detail +" : " + lotDetail);
		return(lotDetail);
	}
	
	/**
	 * Returns the status text of the first lot entry. syncLotStatus and moveLotToOperationStep
	 * compare it with the expected values, ignoring case.
	 */
	public String getLotStatus(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		String lotStatus = lotInfo.strLotInfo[0].strLotBasicInfo.lotStatus;
		log.info("Get lot status for LOT-"+lotId+":"+lotStatus);
		return(lotStatus);
	}

	public String getOperationName(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		String operationName = lotInfo.strLotInfo[0].strLotOperationInfo.operationName;
		log.info("Get lot operation name for LOT-"+lotId+":"+operationName);
		return(operationName);
	}

	public String getOperationID(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		String operationID = lotInfo.strLotInfo[0].strLotOperationInfo.operationID.identifier;
		log.info("Get lot operation id for LOT-"+lotId+":"+operationID);
		return(operationID);
	}
	
	public String getOperationNumber(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		String operationNumber = lotInfo.strLotInfo[0].strLotOperationInfo.operationNumber;
		log.info("Get lot operation number for LOT-"+lotId+":"+operationNumber);
		return(operationNumber);
	}

	/**
	 * Returns the inquiry's result code rather than a hold reason; "0" marks a successful inquiry,
	 * as in getLotInfo.
	 */
	public String getReasonCode(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		String reasonCode = lotInfo.strResult.returnCode;
		log.info("Get lot reason code for LOT-"+lotId+":"+reasonCode);
		return(reasonCode);
	}
	
	
	/**
	 * Reads from the last entry of the hold list. With no holds, size is 0 and the [size-1] index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getLotHoldAttributes(String lotId,String param){
		/** 
		 *  This method will return the lot hold attribute based on the given parameter.
		 *  The details are taken from the last entry of the hold list.
		 */
		pptLotHoldListInqResult_struct holdListResult = lotHoldList(lotId);
		String attribute = null;
		int size = holdListResult.strLotHoldListAttributes.length;
		SIVIEW lotHoldAttribute;
		try{
			lotHoldAttribute = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
		}catch(Exception e){
			log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
			lotHoldAttribute = SIVIEW.DEFAULT;
		}	
		
		switch(lotHoldAttribute){
			case REASONCODE : 
				// REASONCODE returns only the identifier. REASONCODEID, USERID,
				// RESPONSIBLEROUTEID, RELATEDLOTID and SIINFO return the whole value's toString.
				attribute = holdListResult.strLotHoldListAttributes[size-1].reasonCodeID.identifier;
			break;
			case HOLDTYPE : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].holdType;
			break;
			case REASONCODEID : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].reasonCodeID.toString();
			break;
			case USERID : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].userID.toString();
			break;
			case USERNAME : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].userName;
			break;
			case RESPONSIBLEOPERATIONMARK : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].responsibleOperationMark;
			break;
			case RESPONSIBLEROUTEID : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].responsibleRouteID.toString();
			break;
			case RESPONSIBLEOPERATIONNUMBER : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].responsibleOperationNumber;
			break;
			case RELATEDLOTID : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].relatedLotID.toString();
			break;
			case CLAIMMEMO : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].claimMemo;
			break;
			case SIINFO : 
				attribute = holdListResult.strLotHoldListAttributes[size-1].siInfo.toString();
			break;
			default 		: 
				attribute = null;
	    }
		log.debug(lotId+" lot Hold Attributes "+attribute);
		return(attribute);
	}
	
	/**
	 * Reads from the first future hold of the lot. With none, the [0] index throws
	 * ArrayIndexOutOfBoundsException before any name is parsed.
	 */
	public String getFutureLotHoldAttributes(String lotId,String param){
		pptFutureHoldListAttributes_struct futureHoldListAttributesStruct = getFutureLotHoldList(lotId)[0];
		String attribute = "";
		SIVIEW futureLotHold;
		try{
			futureLotHold = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
		}catch(Exception e){
			log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
			futureLotHold = SIVIEW.DEFAULT;
		}	
		
		switch(futureLotHold){
			case REASONCODE : 
				attribute = futureHoldListAttributesStruct.reasonCodeID.identifier;
			break;
			case REASONDESCRIPTION : 
				attribute = futureHoldListAttributesStruct.reasonCodeDescription;
			break;
			case ROUTEID : 
				attribute = futureHoldListAttributesStruct.routeID.identifier;
			break;
			case HOLDTYPE : 
				attribute = futureHoldListAttributesStruct.holdType;
			break;
			case USERID : 
				attribute = futureHoldListAttributesStruct.userID.identifier;
			break;
			case USERNAME : 
				attribute = futureHoldListAttributesStruct.userName;
			break;
			case CLAIMMEMO : 
				attribute = futureHoldListAttributesStruct.claimMemo;
			break;
			case LOTID : 
				attribute = futureHoldListAttributesStruct.lotID.identifier;
			break;
			case REPORTTIMESTAMP : 
				attribute = futureHoldListAttributesStruct.reportTimeStamp;
			break;
			case HOLDTIMING : 
				// postFlag true gives "Post" and false gives "Previous".
				attribute = futureHoldListAttributesStruct.postFlag?"Post":"Previous";
			break;
			case CANCELABLE : 
				// Concatenating with an empty string turns the boolean into "true" or "false".
				attribute = futureHoldListAttributesStruct.cancelableFlag+"";
			break;
			case OPERATIONNUMBER : 
				attribute = futureHoldListAttributesStruct.operationNumber;
			break;
			case OPERATIONNAME : 
				attribute = futureHoldListAttributesStruct.operationName;
			break;
			case RELATEDLOT : 
				attribute = futureHoldListAttributesStruct.relatedLotID.identifier;
			break;
			default 		: 
				attribute = null;
		}
		log.debug(" Future Lot Hold Attributes "+attribute);
		return attribute;
	}
		
	
	/**
	 * Uses the first inhibit listed on the equipment, whatever its class. It returns null when the
	 * equipment has no inhibits or the inhibit has no entities.
	 */
	public String getEquipmentInhibitAttributes(String equipmentId, String param){
		/** 
		 *  This method will return the equipment inhibit attribute based on the given parameter.
		 */
		pptEntityInhibitAttributes_struct inhibitEquipment = getInhibitEquipment(equipmentId);
		if(null == inhibitEquipment || inhibitEquipment.entities.length == 0){
			log.error(equipmentId + ": is not in inhibit state");
			return null;
		}else{
			String eqpInhibitAttributes = "";
    		SIVIEW equipmentInhibit;
    		
    		try{
    			try{
    				equipmentInhibit = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
    			}catch(Exception e){
    				log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
    				equipmentInhibit = SIVIEW.DEFAULT;
    			}	
			
    			switch(equipmentInhibit){
				    case SUBLOTTYPE : 
				    	// An empty sub-lot type array throws here. The catch below then applies,
				    	// and the method still returns a value rather than throwing.
				    	eqpInhibitAttributes = inhibitEquipment.subLotTypes[0].toString();
				    break;
				    case STARTTIME : 
				    	eqpInhibitAttributes = inhibitEquipment.startTimeStamp;
				    break;
				    case ENDTIME : 
				    	eqpInhibitAttributes = inhibitEquipment.endTimeStamp;
				    break;
				    case OWNER : 
				    	eqpInhibitAttributes = inhibitEquipment.ownerID.identifier;
				    break;
				    case REGISTRATIONTIME : 
				    	eqpInhibitAttributes = inhibitEquipment.claimedTimeStamp;
				    break;
				    case REASONCODE : 
				    	eqpInhibitAttributes = inhibitEquipment.reasonCode;
				    break;
				    // COMMENT maps to reasonDesc here, whereas getReticleInhibitAttributes maps
				    // the same name to memo.
				    case COMMENT  : 
				    	eqpInhibitAttributes = inhibitEquipment.reasonDesc;
				    break;
				    case ENTITY  : 
				    	eqpInhibitAttributes = inhibitEquipment.entities[0].objectID.identifier;
				    break;
				    default : 
				    	eqpInhibitAttributes = null;
				}
    		}catch(Exception e){
    			log.error("Exception occured",e.getMessage());
    			if(null!=eqpInhibitAttributes){
    				eqpInhibitAttributes = "*";
    			}
    		}
    		log.debug(" Equipment Inhibit Attributes "+eqpInhibitAttributes);
    		return eqpInhibitAttributes;
		}
	}
	
		
	/**
	 * Returns a field of the first reticle inhibit, chosen by name. It returns null when that
	 * inhibit has no entities and null for an unknown name.
	 */
	public String getReticleInhibitAttributes(String reticle, String param){
		/** 
		 *  This method will return the reticle inhibit attribute based on the given parameter.
		 */
		String reticleInhibitAttributes = "" ;
		try{
			// With no reticle inhibit at all, getInhibitReticle throws. The outer catch logs the
			// error, and the method returns the initial empty string rather than null.
			pptEntityInhibitAttributes_struct inhibitReticle = getInhibitReticle(reticle);
			if(inhibitReticle.entities.length == 0){
				log.error(reticle + ": is not in inhibit state");
				return null;
			}else{
				try{
		    		SIVIEW reticleInhibit;
					try{
						reticleInhibit = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
					}catch(Exception e){
						log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString());
						reticleInhibit = SIVIEW.DEFAULT;
					}	
	    			
					switch(reticleInhibit){
					    case SUBLOTTYPE : 
					    	reticleInhibitAttributes = inhibitReticle.subLotTypes[0];
					    break;
					    case STARTTIME : 
					    	reticleInhibitAttributes = inhibitReticle.startTimeStamp;
					    break;
					    case ENDTIME : 
					    	reticleInhibitAttributes = inhibitReticle.endTimeStamp;
					    break;
					    case OWNER : 
					    	reticleInhibitAttributes = inhibitReticle.ownerID.identifier;
					    break;
					    case REGISTRATIONTIME : 
					    	reticleInhibitAttributes = inhibitReticle.claimedTimeStamp;
					    break;
					    case REASONCODE : 
					    	reticleInhibitAttributes = inhibitReticle.reasonCode;
					    break;
					    case COMMENT : 
					    	reticleInhibitAttributes = inhibitReticle.memo;
					    break;
					    case RETICLE : 
					    	reticleInhibitAttributes = inhibitReticle.entities[0].objectID.identifier;
					    break;
					    default : 
					    	reticleInhibitAttributes = null;
					}
				}catch(Exception e){
					if(null!=reticleInhibitAttributes){
						log.error("Exception occured ",e.getMessage());	
						reticleInhibitAttributes = "*";
					}
				}
			}
		}catch(Exception e){
			log.error(reticle+": is not in inhibit state. Error message is:"+e.getMessage());
		}
		log.debug(" Reticle Inhibit Attributes "+reticleInhibitAttributes);
		return reticleInhibitAttributes;
	}

	/**
	 * Polls the lot status until it equals expectedStatus, ignoring case, or until timeout
	 * milliseconds have passed. Example: a timeout of 10000 checks at about 0, 3, 6 and 9 seconds
	 * and then gives up. A timeout of 0 or less never checks and returns false.
	 */
	public boolean syncLotStatus(String lotId, String expectedStatus,
			int timeout) throws Exception {

		boolean hold = false;

		Date ini = new Date();
		// Elapsed time is measured before each check, so the last sleep can run past the timeout
		// by up to 3000 ms plus the query time.
		while ((new Date()).getTime() - ini.getTime() < timeout) {

			if (expectedStatus.equalsIgnoreCase(getLotStatus(lotId))) {
				hold = true; 
				break;
			}
			Thread.sleep(3000);
		}

		if (!hold) {
			log.warn("timeout occurred waiting for lot status change.  "
					+ "Lot: " + lotId + " Expected Status: " + expectedStatus
					+ " Timeout in Milli Sec: " + timeout);
		}
		return hold;
	}
	
	public pptLotHoldListInqResult_struct lotHoldList(String lotId) {
		return (siViewConn.TxLotHoldListInq(user, id(lotId)));
	}
	
	/**
	 * Fetches the lot only for its siInfo. The search key carries the lot ID, with every other
	 * field empty, and the same count as releaseFutureLotHold and getFutureLotStatus.
	 */
	private pptFutureHoldListAttributes_struct[] getFutureLotHoldList(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		return siViewConn.TxFutureHoldListByKeyInq(user,
	    		new pptFutureHoldSearchKey_struct(id(lotId),  "", id(""), id(""),
						id(""), "", id(""), "", "",  
						lotInfo.siInfo) ,  100).strFutureHoldListAttributes;
	}
	
	/**
	 * Returns the first inhibit on the equipment, or null when it has none.
	 */
	private pptEntityInhibitAttributes_struct getInhibitEquipment(String equipment) {
		/** 
		 *  This will return the inhibition attributes of a given equipment.
		 */
		pptEqpInfoInqResult_struct eqpInfoInq = siViewConn.TxEqpInfoInq(user,id(equipment),true,true,true,true,true,true,true,true);
		pptEntityInhibitAttributes_struct[] entityInhibitions = eqpInfoInq.entityInhibitions;
		// Unlike getEquipmentEntityInhibitStruct, neither class nor attrib is checked, so a
		// chamber inhibit listed first is returned too.
		if (entityInhibitions.length == 0) {
			return null;
		}
		log.debug("Getting inhibit equipement "+entityInhibitions[0]);
		return entityInhibitions[0];
	}
		
	/**
	 * Scans the candidate chamber status list of the equipment and returns true on the first
	 * chamber ID equal to chamberId, ignoring case. An equipment with no candidates returns false.
	 */
	public boolean isEqpChamberExists(String equipment,String chamberId){
	/**
	* Verify whether specific chamberId existing in the given equipmentID  
	*/
		log.info("Verifyt wether chamber '"+chamberId+"' exists in the equipment '"+equipment+"'");
		String seqpChamberID = null;		
		pptCandidateChamberStatusInqResult_struct chambStatusInq= siViewConn.TxCandidateChamberStatusInq(user,id(equipment), "test");
		int len = chambStatusInq.strCandidateChamberStatusInfo.length;	
		for(int i = 0 ; i < len;i++){ 
			seqpChamberID = chambStatusInq.strCandidateChamberStatusInfo[i].chamberID.identifier; 
			if(seqpChamberID.equalsIgnoreCase(chamberId)){
				log.info("Chamber '"+chamberId+"' exists in the equipment '"+equipment+"'");
				return true;
			}
		}
		log.warn("Chamber '"+chamberId+"' does not exists in the equipment '"+equipment+"'");
		return false;
	}

	/**
	 * Returns the first chamber whose ID equals the given name, ignoring case, from the full
	 * equipment info, or null when there is none.
	 */
	private pptEqpChamberStatusInfo_struct getEquipmentChamberDetails(String equipmentId, String chamber) {
		pptEqpInfoInqResult_struct eqpInfoInqResult = siViewConn.TxEqpInfoInq(user,id(equipmentId),true,true,true,true,true,true,true,true);

		pptEqpChamberStatusInfo_struct[] eqpchamberinfo = eqpInfoInqResult.equipmentChamberInfo.strEqpChamberStatus;

		for (pptEqpChamberStatusInfo_struct chamberstatusinfo : eqpchamberinfo) {
			if (chamberstatusinfo.chamberID.identifier.equalsIgnoreCase(chamber)){
				log.debug("Chamber status is:"+chamberstatusinfo);
				return chamberstatusinfo;
			}
		}		
		log.warn("Chamber status is:"+null);
		return null;
	}
	
	/**
	 * Returns a chamber field by name. A missing chamber leaves the value "None" and logs an
	 * error; an unknown name returns null.
	 */
	public String getEquipmentChamberAttributes(String equipmentId,String chamber,String param) throws AFTException {
		/** 
		 *This method will return the equipment chamber status information. 
		 */
		String strEqpChamberStatus = "None";
		pptEqpChamberStatusInfo_struct chamberstatusinfo = getEquipmentChamberDetails(equipmentId,chamber);
		if(null != chamberstatusinfo){
			SIVIEW chamberConstant;
			try{
			    chamberConstant = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());
			}catch(Exception e){
				log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
				chamberConstant = SIVIEW.DEFAULT;
			}	
		    
			switch(chamberConstant){
			    case CHAMBERID : 
			    	strEqpChamberStatus = chamberstatusinfo.chamberID.identifier;
			    break;
			    case STATUS : 
			    	strEqpChamberStatus = chamberstatusinfo.actualE10Status.identifier;
			    break;
			    case SUBSTATUS : 
			    	strEqpChamberStatus = chamberstatusinfo.chamberStatusCode.identifier;
			    break;
			    case STATUSDESCRIPTION : 
			    	strEqpChamberStatus = chamberstatusinfo.chamberStatusDescription;
			    break;
			    case INHIBIT : 
			    	// The available flag is inverted: an available chamber reports "no" for
			    	// INHIBIT and an unavailable one reports "yes".
			    	strEqpChamberStatus = chamberstatusinfo.chamberAvailableFlag?"no":"yes";
			    break;
			    case STATUSNAME : 
			    	strEqpChamberStatus = chamberstatusinfo.chamberStatusName;
			    break;
			    default : 
			    	strEqpChamberStatus = null;
			}	
		}	
		else {
			log.error("The required " + equipmentId + "/" + chamber + " is not available");
		}
		return strEqpChamberStatus;
	}
	
	/**
	 * Uses the same all-true flag set as the other full equipment inquiries in this class.
	 */
	private pptEqpInfoInqResult_struct getEquipmentInfo(String equipmentId) {
		/** 
		 *  Getting the equipment inquiry result structure from SiView for the given equipment id.
		 */
		log.debug("Getting equipment infomation "+equipmentId);
		return siViewConn.TxEqpInfoInq(user,id(equipmentId),true,true,true,true,true,true,true,true);
	}
	
	/**
	 * Returns a status, inhibit or business-rule field of the equipment, chosen by name. A null
	 * param returns "None" with an error log; an unknown name returns null.
	 */
	public String getEquipmentGeneralDetails(String equipment,String param) {
	/** 
	 *  Getting the equipment status based on the given parameters.
	 */
		pptEqpInfoInqResult_struct eqpInfoInquery = getEquipmentInfo(equipment);
		pptEntityInhibitAttributes_struct[] entityInhibitAttributeArr = eqpInfoInquery.entityInhibitions;
		pptEqpStatusInfo_struct eqpStatusInfo = eqpInfoInquery.equipmentStatusInfo;
		pptEqpBrInfo_struct equipmentBRInfo = eqpInfoInquery.equipmentBRInfo;
		
		String equipmentDetail = "None";
		if(null != param){
			SIVIEW equipmentConstant;
			try{
				equipmentConstant = SIVIEW.valueOf(param.replaceAll(" ","").toUpperCase().trim());	
			}catch(Exception e){
				log.warn("Not a valid SIVIEW constant "+SIVIEW.DEFAULT.toString(),e.getMessage());
				equipmentConstant = SIVIEW.DEFAULT;
			}
			switch (equipmentConstant) {
				case STATUS : 
					// Joins three values with spaces, for example the E10 status, the status code
					// identifier and "Available", or "No" when the available flag is false.
					equipmentDetail = eqpStatusInfo.E10Status+" "+eqpStatusInfo.equipmentStatusCode.identifier+
						" "+(eqpStatusInfo.equipmentAvailableFlag?"Available":"No");
				break;
				case INHIBIT : 
					// Reports "Yes" only when the first listed inhibit's first entity ID equals
					// the equipment ID, ignoring case. Later inhibits are not examined.
					if(entityInhibitAttributeArr.length > 0) {
						String equipId =entityInhibitAttributeArr[0].entities[0].objectID.identifier;
						if(equipId.equalsIgnoreCase(equipment)) {
							equipmentDetail = "Yes";
						}
						else 	equipmentDetail = "No";
					} else {
						equipmentDetail = "No";
					}
				break;
				case DESCRIPTION : 
					equipmentDetail = eqpStatusInfo.equipmentStatusDescription;
				break;
				case LASTRECIPE :
					equipmentDetail = eqpStatusInfo.lastRecipeID.identifier;
				break;
				case LASTCHANGETIME : 
					equipmentDetail = eqpStatusInfo.changeTimeStamp;
				break;
				case RESERVEDFLOWBATCH : 
					equipmentDetail = eqpStatusInfo.reservedFlowBatchID.identifier;
				break;
				case RESERVEDCONTROLJOB : 
					// Takes the first reserved control job, so an empty array throws
					// ArrayIndexOutOfBoundsException; SPECIALCONTROL below has the same limit.
					equipmentDetail = eqpStatusInfo.reservedControlJobID[0].identifier;
				break;
				case WORKAREA : 
					equipmentDetail = equipmentBRInfo.workArea.identifier;
				break;
				case EQPOWNER : 
					equipmentDetail = equipmentBRInfo.equipmentOwner;
				break;
				case TCSRESOURCE : 
					equipmentDetail = equipmentBRInfo.TCSResourceName;
				break;
				case EQPCATEGORY : 
					equipmentDetail = equipmentBRInfo.equipmentCategory;
				break;
				case MONITORBANK : 
					equipmentDetail = equipmentBRInfo.monitorBank.identifier;
				break;
				case DUMMYBANK : 
					equipmentDetail = equipmentBRInfo.dummyBank.identifier;
				break;
				case SPECIALCONTROL : 
					equipmentDetail = equipmentBRInfo.specialControl[0];
				break;
				case RETICLEUSE : 
					equipmentDetail = equipmentBRInfo.reticleUseFlag?"Yes":"No";
				break;
				case EQPTOEQP : 
					equipmentDetail = equipmentBRInfo.eqpToEqpTransferFlag?"Yes":"No";
				break;
				case CARRIERCHANGE : 
					equipmentDetail = equipmentBRInfo.cassetteChangeFlag?"Yes":"No";
				break;
				case MONITORCREATION : 
					equipmentDetail = equipmentBRInfo.monitorCreationFlag?"Yes":"No";
				break;
				case TAKEINOUT : 
					equipmentDetail = equipmentBRInfo.takeInOutTransferFlag?"Yes":"No";
				break;
				default 		: 
					equipmentDetail = null;
			}
		}else{
			log.error("The required " + param + " is not available in the equipment: "+equipment);
		}
		return equipmentDetail;
	}

	/**
	 * Puts one hold on the lot at its current operation, using the given reason code. The
	 * operation name, route and number come from a fresh lot inquiry, and the related lot is the
	 * lot itself.
	 */
	public  boolean  lotHold(String lotId ,String reasonCode){
		log.info("Put LOT-"+lotId+" on hold with reason code: "+reasonCode);
		// The trimmed ID is used for the inquiry and the request, so surrounding spaces in the
		// input do not matter.
		String lotTrim = lotId.trim();
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotTrim);
		// The hold user ID is a fixed identifier and LOGGER_NAME is the claim memo. The lot info's
		// siInfo is passed along unchanged.
		pptHoldReq_struct[] holdReq = new pptHoldReq_struct[] {
				new pptHoldReq_struct(LOT_HOLD, id(reasonCode), new objectIdentifier_struct("X-SIL",""),
				lotInfo.strLotInfo[0].strLotOperationInfo.operationName, lotInfo.strLotInfo[0].strLotOperationInfo.routeID,
				lotInfo.strLotInfo[0].strLotOperationInfo.operationNumber, id(lotTrim), LOGGER_NAME,
				lotInfo.siInfo ) }; 
		pptBaseResult_struct response = siViewConn.TxHoldLotReq(user, id(lotTrim), holdReq);
		// Any non-empty reason text counts as failure, and the return code is not consulted.
		if(!response.strResult.reasonText.isEmpty() && response.strResult.reasonText.length()!=0){
			log.warn("LOT-"+lotTrim+"; unable to put this lot on hold. Reason code: "+response.strResult.reasonText);
			return false;
		}
		log.info("LOT-"+lotTrim+" is put on hold with reason code: "+reasonCode);
		return true;
	}
	
	/**
	 * Releases every hold currently on the lot in one request with the given reason code. Each
	 * hold entry is copied field by field into a hold request, so the release names exactly the
	 * holds that were listed.
	 */
	public boolean releaseLotHold(String lotId ,String reasonCode){
		pptLotHoldListInqResult_struct holdList = lotHoldList(lotId);
		int size= holdList.strLotHoldListAttributes.length;
		pptHoldReq_struct holdReq[] = new pptHoldReq_struct[size];
		// The list's responsible route and operation number fill the request's route and operation
		// number fields.
		for (int i=0;i<size;i++){
			holdReq[i]= new pptHoldReq_struct();
			holdReq[i].holdType = holdList.strLotHoldListAttributes[i].holdType;
			holdReq[i].holdReasonCodeID = holdList.strLotHoldListAttributes[i].reasonCodeID;
			holdReq[i].holdUserID = holdList.strLotHoldListAttributes[i].userID;
			holdReq[i].responsibleOperationMark = holdList.strLotHoldListAttributes[i].responsibleOperationMark;
			holdReq[i].routeID = holdList.strLotHoldListAttributes[i].responsibleRouteID;
			holdReq[i].operationNumber = holdList.strLotHoldListAttributes[i].responsibleOperationNumber;
			holdReq[i].relatedLotID = holdList.strLotHoldListAttributes[i].relatedLotID;
			holdReq[i].claimMemo = holdList.strLotHoldListAttributes[i].claimMemo;
			holdReq[i].siInfo = holdList.strLotHoldListAttributes[i].siInfo;
		}
		pptBaseResult_struct response = siViewConn.TxHoldLotReleaseReq(user, id(lotId), id(reasonCode), holdReq);
		// Success here is a return code of "0"; the reason text is logged only on failure.
		if("0".equalsIgnoreCase(response.strResult.returnCode)){
			log.info(" Successfully released LOT HOLD for LOT-"+lotId+" ;"+reasonCode);
			return true;
		}
		log.warn("LOT-"+lotId+"; unable to release lot hold. Reason code: "+response.strResult.reasonText);
		return false;
	}
	
	/**
	 * Cancels every future hold of the lot in one request, using the fixed reason code "All" and
	 * memo "cancel". Then it inquires again.
	 */
	public boolean releaseFutureLotHold(String lotId ,String reasonCodeID ){
	    pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
	    
	    pptFutureHoldListAttributes_struct[] futureHoldListResult =
	    		siViewConn.TxFutureHoldListByKeyInq(user,
	    		new pptFutureHoldSearchKey_struct(id(lotId),  "", id(""), id(""),
						id(""), "", id(""), "", "",  
						lotInfo.siInfo) ,  100).strFutureHoldListAttributes;
	    // Each future hold entry is converted field by field, in the constructor order the hold
	    // request expects.
	    pptHoldReq_struct[] holdReq = new pptHoldReq_struct[futureHoldListResult.length];
	    for(int i=0; i<futureHoldListResult.length;i++){
	    	holdReq[i] = new pptHoldReq_struct(futureHoldListResult[i].holdType,
	    			futureHoldListResult[i].reasonCodeID, futureHoldListResult[i].userID,
	    			futureHoldListResult[i].operationName,futureHoldListResult[i].routeID,
	    			futureHoldListResult[i].operationNumber, futureHoldListResult[i].relatedLotID,
	    			futureHoldListResult[i].claimMemo, futureHoldListResult[i].siInfo);
	    }
	    pptBaseResult_struct result = siViewConn.TxFutureHoldCancelReq(user, id(lotId),  id("All"), "cancel", 
	    		holdReq);
	    log.info("Future lot hold reslease results is: "+result.strResult.reasonText);
	    // The result is true when future holds are still listed after the cancel, and false when
	    // none remain.
	    return getFutureLotStatus(lotId);
	}
	
	/**
	 * True when the lot has at least one future hold; the lot inquiry supplies the siInfo for the
	 * search key.
	 */
	public boolean getFutureLotStatus(String lotId){
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		return siViewConn.TxFutureHoldListByKeyInq(user,
	    		new pptFutureHoldSearchKey_struct(id(lotId),  "", id(""), id(""),
						id(""), "", id(""), "", "",  
						lotInfo.siInfo) ,  100).strFutureHoldListAttributes.length!=0;
	}

	/**
	 * Finds the lot's current operation name in the route operation list, then relocates the lot
	 * to the following entry. Example: for the list A, B, C with the lot at B, the index is 1 and
	 * the lot moves to C. At C the index equals length-1, so the method returns false.
	 */
	public boolean moveLotToNextStep(String lotId){
		log.info("Move LOT-"+lotId+" to next step");
		lotId = lotId.trim();
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		pptRouteOperationListInqResult_struct routeInfo = 
				siViewConn.TxRouteOperationListForLotInq(user, id(lotId));
		int operationNumber = 0;
		// The loop has an empty body and only advances the index. It stops at the first name
		// match, ignoring case, or at the array length when nothing matches.
		for(operationNumber = 0; operationNumber<routeInfo.strOperationNameAttributes.length &&
				!lotInfo.strLotInfo[0].strLotOperationInfo.operationName.equalsIgnoreCase(routeInfo.strOperationNameAttributes[operationNumber].operationName) ; operationNumber++);
		// This check runs before the not-found check. With an empty list the index is 0 and
		// length-1 is -1, so the not-found branch handles it.
		if(operationNumber==routeInfo.strOperationNameAttributes.length-1){
			log.warn("Lot is at last operation step. Cannot move this to next step");
			return false;
		}
		if(operationNumber >= routeInfo.strOperationNameAttributes.length){
			log.warn("current operation step could not be found. Cannot move this to next step");
			return false;
		}
		operationNumber++;
		// The from-position is the lot's current route and operation number; the target's route,
		// operation ID, number and process reference come from the chosen list entry. The 0 and
		// "Test" arguments are fixed.
		pptBaseResult_struct response = siViewConn.TxOpeLocateReq(user,true,id(lotId),
				lotInfo.strLotInfo[0].strLotOperationInfo.routeID,
				lotInfo.strLotInfo[0].strLotOperationInfo.operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].routeID,
				routeInfo.strOperationNameAttributes[operationNumber].operationID,
				routeInfo.strOperationNameAttributes[operationNumber].operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].processRef,
				0,"Test");
		// Success means an empty reason text.
		if(response.strResult.reasonText.isEmpty()){
			log.info("LOT-"+lotId+" is moved to next operation step");
			return true;
		}
		log.warn("LOT-"+lotId+"; unable to move lot to next operation step. Reason code: "+response.strResult.reasonText);
		return false;
	}
	
	/**
	 * Mirrors moveLotToNextStep, moving to the previous list entry. Example: with the lot at B in
	 * A, B, C, the index 1 becomes 0 and the lot moves to A.
	 */
	public boolean moveLotToPreviousStep(String lotId){
		log.info("Move LOT-"+lotId+" to previous step");
		lotId = lotId.trim();
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		pptRouteOperationListInqResult_struct routeInfo = 
				siViewConn.TxRouteOperationListForLotInq(user, id(lotId));
		int operationNumber = 0;
		for(operationNumber = 0; operationNumber<routeInfo.strOperationNameAttributes.length &&
				!lotInfo.strLotInfo[0].strLotOperationInfo.operationName.equalsIgnoreCase(routeInfo.strOperationNameAttributes[operationNumber].operationName) ; operationNumber++);
		// Index 0 means the first step. An empty list also gives index 0, so it reports "first
		// step" rather than "not found".
		if(operationNumber==0){
			log.warn("Lot is at first operation step. Cannot move this to previous step");
			return false;
		}
		if(operationNumber >= routeInfo.strOperationNameAttributes.length){
			log.warn("current operation step could not be found. Cannot move this to previous step");
			return false;
		}
		operationNumber--;
		pptBaseResult_struct response = siViewConn.TxOpeLocateReq(user,true,id(lotId),
				lotInfo.strLotInfo[0].strLotOperationInfo.routeID,
				lotInfo.strLotInfo[0].strLotOperationInfo.operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].routeID,
				routeInfo.strOperationNameAttributes[operationNumber].operationID,
				routeInfo.strOperationNameAttributes[operationNumber].operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].processRef,
				0,"Test");
		if(response.strResult.reasonText.isEmpty()){
			log.info("LOT-"+lotId+" is moved to previous operation step");
			return true;
		}
		log.warn("LOT-"+lotId+"; unable to move lot to previous operation step. Reason code: "+response.strResult.reasonText);
		return false;
	}
	
	/**
	 * Clears holds and future holds, finds the first route entry whose operation name equals
	 * operationName ignoring case, and relocates the lot there. A failure in the hold release does
	 * not stop the move.
	 */
	public boolean moveLotToOperationStep(String lotId,String operationName){
		getLotStatus(lotId);
		// Both releases run before lotId is trimmed, so they use the ID exactly as given.
		releaseLotHold(lotId,"ALL");
		releaseFutureLotHold(lotId,"ALL");
		log.info("Move LOT-"+lotId+" to operation step: "+operationName);
		lotId = lotId.trim();
		pptLotInfoInqResult_struct lotInfo = getLotInfo(lotId);
		pptRouteOperationListInqResult_struct routeInfo = 
				siViewConn.TxRouteOperationListForLotInq(user, id(lotId));
		int operationNumber = 0;
		for(operationNumber = 0; operationNumber<routeInfo.strOperationNameAttributes.length &&
				!operationName.equalsIgnoreCase(routeInfo.strOperationNameAttributes[operationNumber].operationName) ; operationNumber++);
		// No entry matched, so the index equals the length and nothing is sent.
		if(operationNumber == routeInfo.strOperationNameAttributes.length){
			log.warn("Operation step "+operationName+" could not be found. Cannot move LOT-"+lotId);
			return false;
		}
		pptBaseResult_struct response = siViewConn.TxOpeLocateReq(user,true,id(lotId),
				lotInfo.strLotInfo[0].strLotOperationInfo.routeID,
				lotInfo.strLotInfo[0].strLotOperationInfo.operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].routeID,
				routeInfo.strOperationNameAttributes[operationNumber].operationID,
				routeInfo.strOperationNameAttributes[operationNumber].operationNumber,
				routeInfo.strOperationNameAttributes[operationNumber].processRef,
				0,"Test");
		// Unlike the next and previous moves, success here is judged by "Normal end" appearing in
		// the message text.
		if(response.strResult.messageText.contains("Normal end")){
			log.info("LOT-"+lotId+" is moved to operation step: "+operationName);
			String status = getLotStatus(lotId);
			// If the lot is ONHOLD after the move, all its holds are released again with "ALL";
			// that release's result does not affect the returned true.
			if(status.equalsIgnoreCase(LOT_ON_HOLD))
				releaseLotHold(lotId, "ALL");
			return true;
		}
		log.warn("LOT-"+lotId+"; unable to move lot to next operation step. Reason code: "
			+response.strResult.reasonText+ " and message text is: "+response.strResult.messageText);
		return false;
	}
	
	/**
	 * Reads the user parameters under the trimmed category and key, and returns the value of the
	 * first entry named scriptParameter, ignoring case.
	 */
	public String getScriptParameter(String category,String key,String scriptParameter){
		pptUserParameterValueInqResult_struct valueList = siViewConn.TxUserParameterValueInq(user, category.trim(), key.trim());
		String scriptParamValue = "";
		// An unknown parameter and an empty value both yield "EMPTY".
		if(valueList.parameters.length > 0){
			for(pptUserParameterValue_struct script : valueList.parameters){
				if(script.parameterName.equalsIgnoreCase(scriptParameter.trim())){
					scriptParamValue = script.value;
					if(scriptParamValue.isEmpty()){
						scriptParamValue = "EMPTY";
					}
					return(scriptParamValue);
				}
			}
		}
		log.warn("No script parameters are available....");
		scriptParamValue = "EMPTY";
		return(scriptParamValue);
	}
	
	/**
	 * Clears every entry named scriptParameter, ignoring case, sending one change request per
	 * match with an empty value and change type 1. The result is true whether or not any entry
	 * matched.
	 */
	public boolean removeScriptParameter(String category,String key,String scriptParameter){
		pptUserParameterValueInqResult_struct valueList = siViewConn.TxUserParameterValueInq(user, category.trim(), key.trim());
		
		if(valueList.parameters.length > 0){
			for(pptUserParameterValue_struct script : valueList.parameters){
				if(script.parameterName.equalsIgnoreCase(scriptParameter.trim())){
					script.value = "";
					script.changeType = 1;
					siViewConn.TxUserParameterValueChangeReq(user, category.trim(), key.trim(), new pptUserParameterValue_struct[] {script});
				}
			}
		}
		log.warn("Script parameter is removed...");
		return true;
	}
	
	/**
	 * Changes one chamber to the given status code in a single request, with an empty claim memo.
	 * Success is a return code of "0".
	 */
	public boolean changeChamberStatus(String equipmentId ,String chamberId, String status){
		pptEqpChamberStatus_struct[] param = new pptEqpChamberStatus_struct[1];
		param[0] = new pptEqpChamberStatus_struct(id(chamberId.trim()),id(status.trim()),getSiInfo());
		return("0".equalsIgnoreCase(siViewConn.TxChamberStatusChangeReq(user, id(equipmentId.trim()), param, "").strResult.returnCode.toString()));
	}
	
	/**
	 * Applies one operation mode to every port of the equipment. Each port's group, ID, usage and
	 * siInfo are copied from the current port status.
	 */
	public boolean changeEquipmentMode(String equipmentId ,String mode){
		log.debug("Change Equipment mode for "+equipmentId);
		pptEqpInfoInqResult_struct eqpInfoInq = getEquipmentInfo(equipmentId);
		pptEqpPortStatus_struct[] portStatusStrct = eqpInfoInq.equipmentPortInfo.strEqpPortStatus;
		// One mode struct, built with the given mode ID and "automation", is shared by all port
		// entries.
		pptOperationMode_struct operationModeStrct = 
				new pptOperationMode_struct(id(mode), "", "", "", "", "", "automation", eqpInfoInq.siInfo); 
		pptPortOperationMode_struct[] portOperationModeStructArray = new pptPortOperationMode_struct[portStatusStrct.length];
		for(int i=0; i<portStatusStrct.length;i++){
			pptEqpPortStatus_struct temp = portStatusStrct[i];
			pptPortOperationMode_struct portOperationMode = new pptPortOperationMode_struct();
			portOperationMode.portGroup = temp.portGroup;
			portOperationMode.portID = temp.portID;
			portOperationMode.portUsage = temp.portUsage;
			portOperationMode.strOperationMode = operationModeStrct;
			portOperationModeStructArray[i] = portOperationMode;
			portOperationMode.siInfo = temp.siInfo;
		}
		// Success means the message text contains "Normal end.".
		if(siViewConn.TxEqpModeChangeReq(user, id(equipmentId), portOperationModeStructArray, false, false, "").strResult.messageText.contains("Normal end.")){
			log.debug("Mode Successfully changed");
			return true;	
		}
		else {
			log.debug("Mode not changed");
			return false;
		}
		
	}
	
	/**
	 * Joins the port IDs with commas. Each ID is appended after a comma and the first comma is
	 * then removed, so ports P1 and P2 give ",P1,P2" and then "P1,P2". No ports give "".
	 */
	public String getEquipmentPorts(String equipmentId){
		String ports = "";
		pptEqpInfoInqResult_struct eqpInfoInq = getEquipmentInfo(equipmentId);
		pptEqpPortStatus_struct[] portStatusStrct = eqpInfoInq.equipmentPortInfo.strEqpPortStatus;
		for(pptEqpPortStatus_struct values : portStatusStrct){
			ports = ports+","+values.portID.identifier;
		}
		log.debug("Getting equipment ports"+equipmentId);
		return(ports.replaceFirst(",", ""));
	}

	/**
	 * Looks for a requeue entry in the operation history of the lot's first listed operation,
	 * reported at reportTime and made by userId. Any exception, including an empty operation list,
	 * returns false.
	 */
	public boolean verifyLotRequeueStatus(String lotId,String reportTime,String userId){
		Helper inst = Helper.getHelperInstance();
		try{
			pptLotOperationListFromHistoryInqResult_struct operationListFromHistory = 
				siViewConn.TxLotOperationListFromHistoryInq(user, 300, id(lotId));
			// Only the first operation returned by the list inquiry is examined. The same
			// operation number is passed for both operation-number arguments, each converted with
			// toString.
			pptOperationHisInfo_struct operationHistoryAttr[] = 
					siViewConn.TxOperationHistoryInq(user, id(lotId), operationListFromHistory.strOperationNameAttributes[0].routeID, operationListFromHistory.strOperationNameAttributes[0].operationID, operationListFromHistory.strOperationNameAttributes[0].operationNumber.toString(), operationListFromHistory.strOperationNameAttributes[0].operationPass.toString(), operationListFromHistory.strOperationNameAttributes[0].operationNumber.toString(), true).strOperationHisInfo;
			for(pptOperationHisInfo_struct historyAttr : operationHistoryAttr){
				// All three must hold: category "requeue" ignoring case, a timestamp accepted by
				// Helper.verifyDateTime in the given format, and a user ID equal ignoring case.
				if("requeue".equalsIgnoreCase(historyAttr.operationCategory) && inst.verifyDateTime(reportTime, historyAttr.reportTimeStamp, "yyyy-MM-dd-HH.mm.ss") && historyAttr.userID.compareToIgnoreCase(userId)==0){
					log.info(historyAttr.operationCategory+" :"+historyAttr.reportTimeStamp+" :"+historyAttr.routeID+" :"+
					historyAttr.operationID+" :"+historyAttr.operationNumber+" :"+historyAttr.operationName+" :"+historyAttr.userID+" :"+
					historyAttr.cassetteID);
				return true;
				}
			}
			return false;
		}catch(Exception e){
			log.error("Exception occured while executing verifyLotRequeueStatus: "+e.getMessage());
			return false;
		}
	}
	
	/**
	 * Adds or changes one user parameter under category "Lot" and key lotId, using change type 1
	 * as removeScriptParameter does. Success is a return code of "0".
	 */
	public boolean addLotScriptParam(String lotId, String parameterName, String dataType, String value) throws Exception{
        pptUserParameterValue_struct[] input = new pptUserParameterValue_struct[1];

        pptUserParameterValue_struct userParameterValue = new pptUserParameterValue_struct();
        userParameterValue.changeType = 1;
        userParameterValue.parameterName = parameterName;
        userParameterValue.dataType = dataType;
        userParameterValue.keyValue = "";
        userParameterValue.value = value;
        userParameterValue.valueFlag=false;
        userParameterValue.description = "";
        userParameterValue.siInfo = getSiInfo();

        input[0] = userParameterValue;

        if("0".equalsIgnoreCase(siViewConn.TxUserParameterValueChangeReq(user, "Lot", lotId, input).strResult.returnCode)){
            log.debug("Adding Lot Script Param done");
            return true;
        }
        else{
            log.debug("Not able to add script param");
            return false;
        }
    }

	/**
	 * Searches process holds by route ID only, with the other key fields empty, and a search count
	 * of 10. It returns true when any listed ProcessHold has its exec-hold flag set and the given
	 * reason code.
	 */
	public boolean verifyProcessHoldStatus(String routeId,String reasonCode){
		pptProcessHoldSearchKey_struct processHold = new pptProcessHoldSearchKey_struct();
		processHold.routeID = id(routeId);
		processHold.userID = id("");
		processHold.operationNumber = "";
		processHold.holdType = "";
		processHold.productID = id("");
		processHold.siInfo = getSiInfo();
		pptProcessHoldListInqResult_struct processHoldResult = 
				siViewConn.TxProcessHoldListInq(user, processHold, 10);
		pptProcHoldListAttributes_struct[] procHoldList = processHoldResult.strProcHoldListAttributes;
		for(pptProcHoldListAttributes_struct procAttr: procHoldList){
			// The reason code is compared exactly, so case matters here, while the hold type
			// comparison ignores case.
			if("ProcessHold".equalsIgnoreCase(procAttr.holdType)&&
			procAttr.withExecHoldFlag&&procAttr.reasonCodeID.identifier.equals(reasonCode)){
				log.debug("Process is in hold state");
				return true;
			}
		}
		log.debug("Process not found");
		return false;
	}
	
	/**
	 * Requests a ProcessHold on the route, with reworkNbr as the fourth argument and an empty
	 * product ID. Success is a return code of "0".
	 */
	public boolean setRouteHold(String routeId,String reworkNbr,String reasonCode){
		if("0".equalsIgnoreCase(siViewConn.TxProcessHoldReq(user, "ProcessHold", id(routeId), reworkNbr, id(""), id(reasonCode), true, "Hold Process").strResult.returnCode)){
			log.debug(routeId+" is hold");
			return true;
		}
		else{
			log.debug(routeId+" is not hold");
			return false;
		}
	}

	/**
	 * Cancels each listed ProcessHold on the route that has the exec-hold flag and a matching
	 * reason code. The result is true when at least one cancel was sent; the cancel responses are
	 * not read.
	 */
	public boolean getRouteHoldRelease(String routeId,String reasonCode){
		pptProcessHoldSearchKey_struct processHold = new pptProcessHoldSearchKey_struct();
		boolean flag = false;
		processHold.routeID = id(routeId);
		processHold.userID = id("");
		processHold.operationNumber = "";
		processHold.holdType = "";
		processHold.productID = id("");
		processHold.siInfo = getSiInfo();
		pptProcessHoldListInqResult_struct processHoldResult = siViewConn.TxProcessHoldListInq(user, processHold, 10);
		pptProcHoldListAttributes_struct[] procHoldList = processHoldResult.strProcHoldListAttributes;
		for(pptProcHoldListAttributes_struct procAttr: procHoldList){
			// "All" matches every hold, whatever its reason code
			String holdReasonCode = reasonCode;
			if("All".equalsIgnoreCase(reasonCode)){
				holdReasonCode =  procAttr.reasonCodeID.identifier;
			}
			if("ProcessHold".equalsIgnoreCase(procAttr.holdType)&&
			procAttr.withExecHoldFlag&&procAttr.reasonCodeID.identifier.equals(holdReasonCode)){
				// Each cancel reuses the listed hold's type, route, operation number, product and
				// reason, with a fixed release reason identifier.
				siViewConn.TxProcessHoldCancelReq(user,procAttr.holdType,procAttr.routeID,procAttr.operationNumber,
					procAttr.productID, procAttr.reasonCodeID,id("X-FG"),false,"Releasing Process");
				log.debug(routeId+" is hold released");
				flag = true;
			}
		}
		log.debug(routeId+" is not found");
		return flag;
	}
	
	/**
	 * Finds ProcessHold entries on the route whose report time is accepted by
	 * Helper.verifyDateTime against servTime, and returns the requested field. No match returns
	 * ""; an unknown field name returns "EMPTY".
	 */
	public String getRouteHoldDetails(String routeId, String servTime, String requiredParam){
		log.info("Executing getRouteHoldDetails() with parameters:routeId:"+routeId+","
			+ "servTime:"+servTime+",requiredParam:"+requiredParam);
		
		String val = "";
		Helper inst = Helper.getHelperInstance();
		pptProcessHoldSearchKey_struct processHold = new pptProcessHoldSearchKey_struct();
		processHold.routeID = id(routeId);
		processHold.userID = id("");
		processHold.operationNumber = "";
		processHold.holdType = "";
		processHold.productID = id("");
		processHold.siInfo = getSiInfo();
			pptProcessHoldListInqResult_struct processHoldResult = siViewConn.TxProcessHoldListInq(user, processHold, 10);
			log.info("Process holds exist. And the number of process holds are:"+processHoldResult.strProcHoldListAttributes.length);
			pptProcHoldListAttributes_struct[] procHoldList = processHoldResult.strProcHoldListAttributes;
			for(pptProcHoldListAttributes_struct procAttr: procHoldList){
			 // The loop does not stop at a match, so when several holds pass the time check, the
			 // last one in the list supplies the value.
			 if("ProcessHold".equalsIgnoreCase(procAttr.holdType)&& inst.verifyDateTime(servTime, procAttr.reportTimeStamp, "yyyy-MM-dd-HH.mm.ss")){
					log.info("Verify time successed");
					SIVIEW procHoldConstants;
					try{
						procHoldConstants = SIVIEW.valueOf(requiredParam.replaceAll(" ","").toUpperCase().trim());
					}catch(Exception e){
						log.error("Exception occured",e.getMessage());
						procHoldConstants = SIVIEW.DEFAULT;
					}	
					switch(procHoldConstants){
					    case ROUTEID : 
					    	val = procAttr.routeID.identifier;
					    break;
					    case PRODUCTID : 
					    	val = procAttr.productID.identifier;
					    break;
					    case USERID : 
					    	val = procAttr.userID.identifier;
					    break;
					    case CLAIMMEMO : 
					    	val = procAttr.claimMemo;
					    break;
					    case OPERNO : 
					    	val = procAttr.operationNumber;
					    break;
					    case TIMESTAMP : 
					    	val = procAttr.reportTimeStamp;
					    break;
					    case REASONCD : 
					    	val = procAttr.reasonCodeID.identifier;
					    break;
					    case HOLDTP : 
					    	val = procAttr.holdType;
					    break;
					    case EXECHOLD : 
					    	val = procAttr.withExecHoldFlag?"Hold":"Not Hold";
					    break;
					    default 		: 
					    	val = "EMPTY";
					}	
				}
		    }
		log.debug(routeId+requiredParam+" is :"+val);
		return val;
	}
	
	/**
	 * Reports the new status and then confirms it: true only when the change returns "0" and the
	 * candidate status inquiry shows a current status code equal to status, ignoring case.
	 */
	public boolean setEqupStatus(String eqpID,String status){
		if("0".equalsIgnoreCase(siViewConn.TxEqpStatusChangeRpt(user, id(eqpID), id(status), "Status Changed").strResult.returnCode)){
			if(siViewConn.TxCandidateEqpStatusInq(user, id(eqpID), true).currentStatusCode.identifier.equalsIgnoreCase(status)){
				log.debug(eqpID+" status changed successfully "+status); 
				return true;
			}
		}
		log.debug(eqpID+" status not changed to "+status);
		return false;
	}

	/**
	 * Builds a start cassette for the lot from a full lot inquiry and sends an arrival carrier
	 * notification to toEqp. Success is a return code of "0".
	 */
	public boolean verifyLotReserved(String lotId , String toEqp){
		objectIdentifier_struct[] lotIDs = {id(lotId)};
		pptLotInfoInqResult_struct lotInfoInq = siViewConn.TxLotInfoInq(user, lotIDs, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false);
		if(lotInfoInq.strResult.returnCode.isEmpty())
			log.debug("successfully retrieved lot information for LOT: "+ lotId); 
		else log.error("unable to retrieve lot information for LOT: "+ lotId + " Reason code: " + lotInfoInq.strResult.returnCode);
		
		// One cassette holds one lot entry. Its ID, type, sub-lot type, logical recipe and product
		// are copied from the first strLotInfo entry.
		pptStartCassette_struct strStartCassette[] = new pptStartCassette_struct[1];
		strStartCassette[0] = new pptStartCassette_struct();
		pptLotInCassette_struct strLotInCassette = new pptLotInCassette_struct();
		strStartCassette[0].strLotInCassette = new pptLotInCassette_struct[1];
		strStartCassette[0].strLotInCassette[0] = strLotInCassette;
		strStartCassette[0].strLotInCassette[0].lotID = lotInfoInq.strLotInfo[0].strLotBasicInfo.lotID;
		strStartCassette[0].strLotInCassette[0].lotType = lotInfoInq.strLotInfo[0].strLotBasicInfo.lotType;
		strStartCassette[0].strLotInCassette[0].subLotType = lotInfoInq.strLotInfo[0].strLotBasicInfo.subLotType;
		pptStartRecipe_struct startRecipe = new pptStartRecipe_struct();
		strStartCassette[0].strLotInCassette[0].strStartRecipe = startRecipe;
		strStartCassette[0].strLotInCassette[0].strStartRecipe.logicalRecipeID = lotInfoInq.strLotInfo[0].strLotRecipeInfo.logicalRecipeID;
		strStartCassette[0].strLotInCassette[0].strStartRecipe.strStartReticle = new pptStartReticle_struct[1];
		strStartCassette[0].strLotInCassette[0].strStartRecipe.strStartFixture = new pptStartFixture_struct[1];
		strStartCassette[0].strLotInCassette[0].strStartRecipe.strDCDef = new pptDCDef_struct[1];
		
		// One wafer entry is made per wafer map entry, copying the wafer ID and slot number in the
		// same order.
		int arrSize = lotInfoInq.strWaferMapInCassetteInfo.length;
		strStartCassette[0].strLotInCassette[0].strLotWafer = new pptLotWafer_struct[arrSize];
		for(int i=0;i < arrSize; i++){
		strStartCassette[0].strLotInCassette[0].strLotWafer[i] = new pptLotWafer_struct();
		strStartCassette[0].strLotInCassette[0].strLotWafer[i].waferID = lotInfoInq.strWaferMapInCassetteInfo[i].waferID;
		strStartCassette[0].strLotInCassette[0].strLotWafer[i].slotNumber = lotInfoInq.strWaferMapInCassetteInfo[i].slotNumber;
		}
		strStartCassette[0].strLotInCassette[0].productID = lotInfoInq.strLotInfo[0].strLotProductInfo.productID;
		
		strStartCassette[0].strLotInCassette[0].strStartOperationInfo.routeID = lotInfoInq.strLotInfo[0].strLotOperationInfo.routeID;
		strStartCassette[0].strLotInCassette[0].strStartOperationInfo.operationID = lotInfoInq.strLotInfo[0].strLotOperationInfo.operationID;
		strStartCassette[0].strLotInCassette[0].strStartOperationInfo.operationNumber = lotInfoInq.strLotInfo[0].strLotOperationInfo.operationNumber;
	
		return "0".equals(siViewConn.TxArrivalCarrierNotificationForInternalBufferReq(user, id(toEqp), "", null, strStartCassette, "").strResult.returnCode);
		
	}

	public String getFixtureInhibitAttributes(String fixture, String param) {
		/** 
		 *  Get the fixture inhibit attributes
		 */
		log.debug("Getting fixture inhibit attributes " + fixture);
	    // The entity class "Fixture" is passed as written, so it goes through the same
	    // single-entity lookup as routes and recipes.
	    return getInhibitAttributes("Fixture", fixture, param);
	}
	
	public String getFixtureGroupInhibitAttributes(String fixtureGroup, String param) {
		/** 
		 *  Get the fixture group inhibit attributes
		 */
		log.debug("Getting fixture group inhibit attributes " + fixtureGroup);
	    // The class name contains a space and is passed as written; only the "+" separator is
	    // parsed by getEntityInhibitList.
	    return getInhibitAttributes("Fixture Group", fixtureGroup, param);
	}

	public String getProductGroupInhibitAttributes(String productGroupName,
			String param) {
		/** 
		 *  Get the product group inhibit attributes
		 */
		log.debug("Getting Route Inhibit Attributes "+productGroupName);
	    return getInhibitAttributes("Product Group", productGroupName, param);
	}

	/**
	 * Walks the ordered operation numbers and returns the key that follows the lot's current
	 * operation number. Example: keys 10, 20, 30 with the lot at 20 return 30. At 30 it throws. If
	 * the current number is not in the map, it returns null.
	 */
	public String getNextOperationNumber(String lotId) throws Exception {
		log.info("Executing the \"getNextOperationNumber\" with the parameters:"+lotId);
		String nextOperationNumber = null;
		String operationId = getOperationNumber(lotId);
		Iterator<String> iterator = getAllOperationIds(lotId).keySet().iterator();
		while(iterator.hasNext()){
			if(!iterator.next().equalsIgnoreCase(operationId)){
				continue;
			}
			// The current number was the last key, so there is no next operation and an exception
			// is thrown.
			if(!iterator.hasNext()){
				throw new Exception(lotId+"does not have the next operation number");
			}
			nextOperationNumber = iterator.next();
			log.info("The next operation number of the lot id:"+lotId+" is :"+nextOperationNumber);
			break;
		}
		return nextOperationNumber;
	}
	
	/**
	 * Maps the next operation number to its operation ID. getAllOperationIds is queried twice:
	 * once here and once inside getNextOperationNumber.
	 */
	public String getNextPD(String lotId) throws Exception {
		log.info("Executing the \"getNextOperationID\" with the parameters:"+lotId);
		Map<String, String> map = getAllOperationIds(lotId);
		return map.get(getNextOperationNumber(lotId));
	}
	
	/**
	 * Builds a map from operation number to operation ID for the lot's operation list. A repeated
	 * operation number keeps its first position but takes the later ID.
	 */
	public Map<String, String> getAllOperationIds(String lotId){
		log.info("Executing \"getAllOperationIds\" with parameter: "+lotId);
		// keeps the operations in the order SiView returns them
		Map<String, String> map = new LinkedHashMap<String, String>();
		boolean errorCode = true;
	    int searchCount = 999;
	    boolean historyFlag = true;
	    pptOperationNameAttributes_struct[] opeNameAttributes = 
	    		siViewConn.TxLotOperationListInq(user, errorCode, historyFlag, searchCount, true, id(lotId)).strOperationNameAttributes;
	    for(pptOperationNameAttributes_struct opeAttributes:opeNameAttributes){
	    	String operationId = opeAttributes.operationNumber;
	    	String operationName = opeAttributes.operationID.identifier;
	    	log.info("Collecting the details of lot: "+lotId+". Operation number is:"+operationId+". Operation identifier is:"+operationName);
	    	map.put(operationId, operationName);
	    }
		return map;
	}

	/**
	 * Only logs each operation ID and number from the lot's operation list; nothing is returned or
	 * checked.
	 */
	public void verifySTBLot(String lotId){
		boolean errorCode = true;
		int searchCount = 99;
		boolean historyFlag = true;
		objectIdentifier_struct lot = id(lotId);

		pptOperationNameAttributes_struct[] operationName = siViewConn.TxLotOperationListInq(user, errorCode, historyFlag, searchCount, true, lot).strOperationNameAttributes;
		for(pptOperationNameAttributes_struct pd : operationName)
			log.info(pd.operationID.identifier+"  "+pd.operationNumber);
	}

	/**
	 * Returns the split operation number of the last experimental lot entry, or "" when there are
	 * none.
	 */
	public String getExperimentLotInfo(String lotId){

		String experimentLotNumber = "";
		pptExperimentalLotListInqResult_struct lotInfo = siViewConn.TxExperimentalLotListInq(user, id(lotId));
		boolean errorCode = true;
		int searchCount = 99;
		boolean historyFlag = true;
		objectIdentifier_struct lot = id(lotId);

		siViewConn.TxLotOperationListInq(user, errorCode, historyFlag, searchCount, true, lot);

		pptExperimentalLot_struct[] exp = lotInfo.strExperimentalLotList;
		for(pptExperimentalLot_struct attr : exp){
			log.info(attr.splitOperationNumber);
			experimentLotNumber = attr.splitOperationNumber;
		}

		return experimentLotNumber;		
	}

	/**
	 * Returns true on the first lot note whose description contains the text; the match is a
	 * case-sensitive substring.
	 */
	public boolean verifyLotNoteDesc(String lotId, String description) {
		log.info("Executing verifyLotNoteDesc with the parameters: lot id - "+lotId+" and the description is - "+description);
		pptLotNoteInfo_struct[] lotNoteInfoAttr = siViewConn.TxLotNoteInfoInq(user, id(lotId)).strLotNoteInfo;
		for(int i=0; i < lotNoteInfoAttr.length; i++){
			log.info("Getting the lot note description - "+lotNoteInfoAttr[i].lotNoteDescription);
			if(lotNoteInfoAttr[i].lotNoteDescription.contains(description)){
				log.info("Requested description is - "+description+" is available in lot id - "+lotId);
				return true;
			}


		}
		log.warn("Requested description is - "+description+" is not available in lot id - "+lotId);
		return false;

	}

	/**
	 * Same as verifyLotNoteDesc but matches the note title, again as a case-sensitive substring.
	 */
	public boolean verifyLotNoteTitle(String lotId, String description) {
		log.info("Executing verifyLotNoteTitle with the parameters: lot id - "+lotId+" and the description is - "+description);
		pptLotNoteInfo_struct[] lotNoteInfoAttr = siViewConn.TxLotNoteInfoInq(user, id(lotId)).strLotNoteInfo;
		for(int i=0; i < lotNoteInfoAttr.length; i++){
			log.info("Getting the lot note description - "+lotNoteInfoAttr[i].lotNoteTitle);
			if(lotNoteInfoAttr[i].lotNoteTitle.contains(description)){
				log.info("Requested description is - "+description+" is available in lot id - "+lotId);
				return true;
			}


		}
		log.warn("Requested description is - "+description+" is not available in lot id - "+lotId);
		return false;

	}

	/**
	 * Connects with the configured properties and inhibits one fixed fixture group with a fixed
	 * reason code; any exception is only logged.
	 */
	public static void main(String[] args) throws ParseException {
		
		try {
			 new SiView().inhibitEntity("Fixture Group", "FABGUI_IMS_FG4","EMFL");
		} catch (Exception e) {
			log.error(e.getMessage());
		}
	
	}
	/**
	 * Lookup keys for the attribute getters. Callers normalise free text by removing spaces and
	 * upper-casing it before valueOf, and map any failure to DEFAULT.
	 */
	private enum SIVIEW{
		STARTTIME,
		ENDTIME,
		OWNER,
		REGISTRATIONTIME,
		REASONCODE,
		COMMENT,
		ENTITY,
		ROUTE,
		ROUTEID,
		SUBLOTTYPE,
		RECIPE,
		CARRIERCHANGE,
		CLAIMMEMO,
		CANCELABLE,
		CONTROLWAFER,
		DEFAULT,
		DESCRIPTION,
		DUMMYBANK,
		EQPCATEGORY,
		EQPOWNER,
		EQPTOEQP,
		INHIBIT,
		INTERNALPRIORITY,
		EXTERNALPRIORITY,
		LASTCHANGETIME,
		LASTRECIPE,
		LOTSTATUS,
		MEMO,
		MONITORBANK,
		MONITORCREATION,
		OPERATIONID,
		OPERATIONNAME,   
		OPERATIONNUMBER,
		OWNERID,
		PRODUCTWAFER,
		REASONDESC,
		REASONDESCRIPTION,
		RELATEDLOT,
		RELATEDLOTID,
		REPORTTIMESTAMP,
		RESERVEDCONTROLJOB,
		RESERVEDFLOWBATCH,
		BANKID,
		RESPONSIBLEOPERATIONMARK,
		RESPONSIBLEOPERATIONNUMBER,
		RESPONSIBLEROUTEID,
		REASONCODEID,
		SIINFO,
		HOLDTIMING,
		HOLDTRIGGER,
		HOLDTYPE,
		LOTID,
		CHAMBER,
		CHAMBERID,
		LOTTYPE,
		MAXCOUNTOFFLOWBATCH,
		PRIORITY,
		PRIORITYCLASS,
		STATUS,
		SUBSTATUS,
		TAKEINOUT,
		TCSRESOURCE,
		TOTALWAFER,
		USERNAME,
		USERID,
		WORKAREA,
		RETICLE,
		PRODUCTID,
		PRODUCTGROUP,
		MFGLAYER,
		TECHCODE,
		RETICLESET,
		STATUSDESCRIPTION,
		STATUSNAME,
		SLMCAPABILITY,
		SLMSWITCH,
		SPECIALCONTROL,
		RETICLEUSE,
		OPERNO,
		TIMESTAMP,
		REASONCD,
		HOLDTP,
		EXECHOLD;
	}	  
}
