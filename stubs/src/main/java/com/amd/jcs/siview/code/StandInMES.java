package com.amd.jcs.siview.code;

import com.qualario.stubs.Structs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for the MES behind the CORBA service manager: one in-memory MES per JVM whose state
 * comes from the JSON data file named by the system property siview.data (see README). Requests
 * change that state and inquiries read it; results are always copies with no null in them.
 */
public class StandInMES implements CS_PPTServiceManager {

	public static final String DATA_PROPERTY = "siview.data";

	private static StandInMES instance;

	private final Map<String, pptOperationNameAttributes_struct[]> routes = new LinkedHashMap<>();

	private final Map<String, Lot> lots = new LinkedHashMap<>();

	private final Map<String, Equipment> equipment = new LinkedHashMap<>();

	private final List<pptEntityInhibitAttributes_struct> inhibits = new ArrayList<>();

	private final List<pptProcHoldListAttributes_struct> processHolds = new ArrayList<>();

	private final Map<String, List<pptUserParameterValue_struct>> parameters = new LinkedHashMap<>();

	private final Set<String> statusCodes = new HashSet<>();

	private static final class Lot {
		String route;
		String operationNumber;
		pptLotInfo_struct info = new pptLotInfo_struct();
		pptWaferMapInCassetteInfo_struct[] wafers;
		List<pptLotHoldListAttributes_struct> holds;
		List<pptFutureHoldListAttributes_struct> futureHolds;
		pptLotNoteInfo_struct[] notes;
		List<pptOperationNameAttributes_struct> history = new ArrayList<>();
		List<pptOperationHisInfo_struct[]> events = new ArrayList<>();
		pptExperimentalLot_struct[] experimental;
		String reservedFor;
	}

	private static final class Equipment {
		pptEqpStatusInfo_struct status;
		pptEqpBrInfo_struct br;
		pptEqpChamberStatusInfo_struct[] chambers;
		pptEqpPortStatus_struct[] ports;
	}

	/**
	 * @return the MES of this JVM, loaded from its data file on first use
	 */
	public static synchronized StandInMES instance() {
		if (instance == null) {
			instance = new StandInMES(Structs.readData(DATA_PROPERTY));
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private StandInMES(Map<String, Object> data) {
		for (Map.Entry<String, Object> route : map(data, "routes").entrySet()) {
			pptOperationNameAttributes_struct[] operations = Structs.fromJson(route.getValue(), pptOperationNameAttributes_struct[].class);
			for (pptOperationNameAttributes_struct operation : operations) {
				operation.routeID = id(route.getKey());
				operation.operationPass = operation.operationPass == null ? "1" : operation.operationPass;
			}
			routes.put(route.getKey(), operations);
		}
		for (Map.Entry<String, Object> entry : map(data, "lots").entrySet()) {
			Map<String, Object> json = (Map<String, Object>) entry.getValue();
			Lot lot = new Lot();
			lot.route = (String) json.get("route");
			lot.operationNumber = (String) json.get("operationNumber");
			lot.info.strLotBasicInfo = Structs.copy(Structs.fromJson(json.get("basic"), pptLotBasicInfo_struct.class), pptLotBasicInfo_struct.class);
			lot.info.strLotBasicInfo.lotID = id(entry.getKey());
			lot.info.strLotProductInfo = Structs.fromJson(json.get("product"), pptLotProductInfo_struct.class);
			lot.info.strLotRecipeInfo = Structs.fromJson(json.get("recipe"), pptLotRecipeInfo_struct.class);
			lot.wafers = Structs.fromJson(json.get("wafers"), pptWaferMapInCassetteInfo_struct[].class);
			lot.holds = list(Structs.fromJson(json.get("holds"), pptLotHoldListAttributes_struct[].class));
			lot.futureHolds = list(Structs.fromJson(json.get("futureHolds"), pptFutureHoldListAttributes_struct[].class));
			lot.futureHolds.forEach(hold -> hold.lotID = id(entry.getKey()));
			lot.notes = Structs.fromJson(json.get("notes"), pptLotNoteInfo_struct[].class);
			for (Object item : json.get("history") == null ? new ArrayList<>() : (List<Object>) json.get("history")) {
				Map<String, Object> history = new LinkedHashMap<>((Map<String, Object>) item);
				lot.events.add(Structs.fromJson(history.remove("events"), pptOperationHisInfo_struct[].class));
				lot.history.add(Structs.fromJson(history, pptOperationNameAttributes_struct.class));
			}
			lot.experimental = Structs.fromJson(json.get("experimental"), pptExperimentalLot_struct[].class);
			lot.reservedFor = (String) json.get("reservedFor");
			lots.put(entry.getKey(), lot);
		}
		for (Map.Entry<String, Object> entry : map(data, "equipment").entrySet()) {
			Map<String, Object> json = (Map<String, Object>) entry.getValue();
			Equipment eqp = new Equipment();
			eqp.status = Structs.copy(Structs.fromJson(json.get("status"), pptEqpStatusInfo_struct.class), pptEqpStatusInfo_struct.class);
			eqp.br = Structs.fromJson(json.get("br"), pptEqpBrInfo_struct.class);
			eqp.chambers = Structs.copy(Structs.fromJson(json.get("chambers"), pptEqpChamberStatusInfo_struct[].class), pptEqpChamberStatusInfo_struct[].class);
			eqp.ports = Structs.fromJson(json.get("ports"), pptEqpPortStatus_struct[].class);
			for (pptEntityInhibitAttributes_struct inhibit : list(Structs.fromJson(json.get("inhibits"), pptEntityInhibitAttributes_struct[].class))) {
				for (pptEntityIdentifier_struct entity : inhibit.entities) {
					entity.objectID = entity.objectID == null ? id(entry.getKey()) : entity.objectID;
				}
				inhibits.add(Structs.copy(inhibit));
			}
			equipment.put(entry.getKey(), eqp);
		}
		for (Map.Entry<String, Object> parameterClass : map(data, "userParameters").entrySet()) {
			for (Map.Entry<String, Object> owner : ((Map<String, Object>) parameterClass.getValue()).entrySet()) {
				parameters.put(parameterClass.getKey() + "/" + owner.getKey(), list(Structs.fromJson(owner.getValue(), pptUserParameterValue_struct[].class)));
			}
		}
		if (data.get("statusCodes") != null) {
			statusCodes.addAll((List<String>) data.get("statusCodes"));
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Map<String, Object> data, String key) {
		return data.get(key) == null ? new LinkedHashMap<>() : (Map<String, Object>) data.get(key);
	}

	private static <T> List<T> list(T[] items) {
		return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
	}

	private static objectIdentifier_struct id(String identifier) {
		return new objectIdentifier_struct(identifier, "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss").format(new Date());
	}

	private static boolean same(objectIdentifier_struct a, objectIdentifier_struct b) {
		return a != null && b != null && String.valueOf(a.identifier).equalsIgnoreCase(String.valueOf(b.identifier));
	}

	/**
	 * @return whether a filter value is empty or equals the value
	 */
	private static boolean matches(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equalsIgnoreCase(value);
	}

	private static pptRetCode_struct ok() {
		pptRetCode_struct result = new pptRetCode_struct();
		result.returnCode = "0";
		result.messageText = "0000000I:Normal end.";
		return result;
	}

	private static pptRetCode_struct error(String reason) {
		pptRetCode_struct result = new pptRetCode_struct();
		result.returnCode = "1";
		result.messageText = "0000001E:" + reason;
		result.reasonText = reason;
		return result;
	}

	private static pptBaseResult_struct base(pptRetCode_struct code) {
		pptBaseResult_struct result = new pptBaseResult_struct();
		result.strResult = code;
		return result;
	}

	private Lot lot(objectIdentifier_struct lotID) {
		return lotID == null ? null : lots.get(lotID.identifier);
	}

	private Equipment eqp(objectIdentifier_struct equipmentID) {
		return equipmentID == null ? null : equipment.get(equipmentID.identifier);
	}

	private pptOperationNameAttributes_struct operation(String route, String operationNumber) {
		for (pptOperationNameAttributes_struct operation : routes.getOrDefault(route, new pptOperationNameAttributes_struct[0])) {
			if (operation.operationNumber.equals(operationNumber)) {
				return operation;
			}
		}
		return null;
	}

	private <T> List<T> remove(List<T> items, Predicate<T> selected) {
		List<T> removed = new ArrayList<>();
		items.removeIf(item -> selected.test(item) && removed.add(item));
		return removed;
	}

	@Override
	public synchronized csUserPrivilegesInqResult_struct CS_TxUserPrivilegesInq(pptUser_struct user, objectIdentifier_struct userID, String category, String key) {
		csUserPrivilegesInqResult_struct result = new csUserPrivilegesInqResult_struct();
		result.strResult = ok();
		return Structs.copy(result);
	}

	@Override
	public synchronized pptEqpInfoInqResult_struct TxEqpInfoInq(pptUser_struct user, objectIdentifier_struct equipmentID, boolean brInfo,
			boolean statusInfo, boolean pmInfo, boolean portInfo, boolean chamberInfo, boolean stockerInfo, boolean inprocessingLotInfo,
			boolean reservedControlJobInfo) {
		pptEqpInfoInqResult_struct result = new pptEqpInfoInqResult_struct();
		Equipment eqp = eqp(equipmentID);
		if (eqp == null) {
			result.strResult = error("Equipment not found: " + equipmentID);
			return Structs.copy(result);
		}
		result.strResult = ok();
		result.equipmentBRInfo = eqp.br;
		result.equipmentStatusInfo = eqp.status;
		result.equipmentChamberInfo = new pptEqpChamberInfo_struct();
		result.equipmentChamberInfo.strEqpChamberStatus = eqp.chambers;
		result.equipmentPortInfo = new pptEqpPortInfo_struct();
		result.equipmentPortInfo.strEqpPortStatus = eqp.ports;
		List<pptEntityInhibitAttributes_struct> own = new ArrayList<>();
		for (pptEntityInhibitAttributes_struct inhibit : inhibits) {
			pptEntityIdentifier_struct first = inhibit.entities[0];
			if (same(first.objectID, equipmentID) && ("Equipment".equalsIgnoreCase(first.className) || "Chamber".equalsIgnoreCase(first.className))) {
				own.add(inhibit);
			}
		}
		result.entityInhibitions = own.toArray(new pptEntityInhibitAttributes_struct[0]);
		return Structs.copy(result);
	}

	/**
	 * @return whether an inhibit holds every entity of the filter (empty parts of a filter entity
	 *         match anything) and the filter's reason code, when it has one
	 */
	private static boolean selected(pptEntityInhibitAttributes_struct inhibit, pptEntityInhibitAttributes_struct filter) {
		for (pptEntityIdentifier_struct wanted : filter.entities == null ? new pptEntityIdentifier_struct[0] : filter.entities) {
			boolean found = false;
			for (pptEntityIdentifier_struct entity : inhibit.entities) {
				found |= matches(wanted.className, entity.className) && (wanted.objectID == null || matches(wanted.objectID.identifier, entity.objectID.identifier))
						&& matches(wanted.attrib, entity.attrib);
			}
			if (!found) {
				return false;
			}
		}
		return matches(filter.reasonCode, inhibit.reasonCode);
	}

	@Override
	public synchronized pptEntityInhibitListInqResult_struct TxEntityInhibitListInq(pptUser_struct user, pptEntityInhibitAttributes_struct attributes) {
		List<pptEntityInhibitInfo_struct> found = new ArrayList<>();
		for (pptEntityInhibitAttributes_struct inhibit : inhibits) {
			if (selected(inhibit, attributes)) {
				found.add(new pptEntityInhibitInfo_struct(inhibit, null));
			}
		}
		pptEntityInhibitListInqResult_struct result = new pptEntityInhibitListInqResult_struct();
		result.strResult = ok();
		result.strEntityInhibitions = found.toArray(new pptEntityInhibitInfo_struct[0]);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptEntityInhibitReqResult_struct TxEntityInhibitReq(pptUser_struct user, pptEntityInhibitAttributes_struct attributes, String claimMemo) {
		pptEntityInhibitReqResult_struct result = new pptEntityInhibitReqResult_struct();
		result.strResult = ok();
		for (pptEntityIdentifier_struct entity : attributes.entities) {
			boolean onEquipment = "Equipment".equalsIgnoreCase(entity.className) || "Chamber".equalsIgnoreCase(entity.className);
			if (onEquipment && eqp(entity.objectID) == null) {
				result.strResult = error("Equipment not found: " + entity.objectID);
				return Structs.copy(result);
			}
		}
		pptEntityInhibitAttributes_struct inhibit = Structs.copy(attributes);
		inhibit.claimedTimeStamp = inhibit.claimedTimeStamp.isEmpty() ? now() : inhibit.claimedTimeStamp;
		inhibits.add(inhibit);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxEntityInhibitCancelReq(pptUser_struct user, pptEntityInhibitInfo_struct[] cancelled,
			objectIdentifier_struct reasonCodeID, String claimMemo) {
		int before = inhibits.size();
		for (pptEntityInhibitInfo_struct info : cancelled) {
			pptEntityInhibitAttributes_struct given = info.entityInhibitAttributes;
			inhibits.removeIf(inhibit -> selected(inhibit, given) && inhibit.startTimeStamp.equals(given.startTimeStamp));
		}
		return Structs.copy(base(inhibits.size() < before ? ok() : error("No entity inhibit to cancel")));
	}

	@Override
	public synchronized pptAllAvailableEqpInqResult_struct TxAllAvailableEqpInq(pptUser_struct user) {
		pptAllAvailableEqpInqResult_struct result = new pptAllAvailableEqpInqResult_struct();
		result.strResult = ok();
		result.equipmentIDs = equipment.keySet().stream().map(StandInMES::id).toArray(objectIdentifier_struct[]::new);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct AMD_TxAllEquipmentStatesInq(pptUser_struct user) {
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptLotInfoInqResult_struct TxLotInfoInq(pptUser_struct user, objectIdentifier_struct[] lotIDs, boolean basicInfo,
			boolean controlUseInfo, boolean flowBatchInfo, boolean noteAndInstructionInfo, boolean operationInfo, boolean orderInfo,
			boolean controlJobInfo, boolean productInfo, boolean recipeInfo, boolean locationInfo, boolean wipOperationInfo,
			boolean waferMapInfo, boolean backupInfo, boolean waferAttributesInfo, boolean holdInfo) {
		pptLotInfoInqResult_struct result = new pptLotInfoInqResult_struct();
		List<pptLotInfo_struct> infos = new ArrayList<>();
		List<pptWaferMapInCassetteInfo_struct> wafers = new ArrayList<>();
		result.strResult = ok();
		for (objectIdentifier_struct lotID : lotIDs) {
			Lot lot = lot(lotID);
			if (lot == null) {
				result.strResult = error("Lot not found: " + lotID);
				continue;
			}
			pptOperationNameAttributes_struct operation = operation(lot.route, lot.operationNumber);
			lot.info.strLotOperationInfo = new pptLotOperationInfo_struct();
			lot.info.strLotOperationInfo.routeID = id(lot.route);
			lot.info.strLotOperationInfo.operationNumber = lot.operationNumber;
			if (operation != null) {
				lot.info.strLotOperationInfo.operationID = operation.operationID;
				lot.info.strLotOperationInfo.operationName = operation.operationName;
			}
			pptLotInfo_struct info = Structs.copy(lot.info);
			if (!lot.holds.isEmpty()) {
				info.strLotBasicInfo.lotStatus = "ONHOLD";
			}
			infos.add(info);
			wafers.addAll(list(lot.wafers));
		}
		result.strLotInfo = infos.toArray(new pptLotInfo_struct[0]);
		result.strWaferMapInCassetteInfo = wafers.toArray(new pptWaferMapInCassetteInfo_struct[0]);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptLotHoldListInqResult_struct TxLotHoldListInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptLotHoldListInqResult_struct result = new pptLotHoldListInqResult_struct();
		Lot lot = lot(lotID);
		result.strResult = lot == null ? error("Lot not found: " + lotID) : ok();
		result.strLotHoldListAttributes = lot == null ? null : lot.holds.toArray(new pptLotHoldListAttributes_struct[0]);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxHoldLotReq(pptUser_struct user, objectIdentifier_struct lotID, pptHoldReq_struct[] holds) {
		Lot lot = lot(lotID);
		if (lot == null) {
			return Structs.copy(base(error("Lot not found: " + lotID)));
		}
		for (pptHoldReq_struct hold : holds) {
			pptLotHoldListAttributes_struct held = new pptLotHoldListAttributes_struct();
			held.holdType = hold.holdType;
			held.reasonCodeID = hold.holdReasonCodeID;
			held.userID = hold.holdUserID;
			held.userName = user.userID.identifier;
			held.responsibleOperationMark = hold.responsibleOperationMark;
			held.responsibleRouteID = hold.routeID;
			held.responsibleOperationNumber = hold.operationNumber;
			held.relatedLotID = hold.relatedLotID;
			held.claimMemo = hold.claimMemo;
			lot.holds.add(Structs.copy(held));
		}
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptBaseResult_struct TxHoldLotReleaseReq(pptUser_struct user, objectIdentifier_struct lotID,
			objectIdentifier_struct releaseReasonCodeID, pptHoldReq_struct[] holds) {
		Lot lot = lot(lotID);
		if (lot == null) {
			return Structs.copy(base(error("Lot not found: " + lotID)));
		}
		int released = 0;
		for (pptHoldReq_struct hold : holds) {
			released += remove(lot.holds, held -> held.holdType.equals(hold.holdType) && same(held.reasonCodeID, hold.holdReasonCodeID)).size();
		}
		return Structs.copy(base(released > 0 ? ok() : error("No lot hold to release")));
	}

	@Override
	public synchronized pptFutureHoldListByKeyInqResult_struct TxFutureHoldListByKeyInq(pptUser_struct user, pptFutureHoldSearchKey_struct searchKey, int count) {
		pptFutureHoldListByKeyInqResult_struct result = new pptFutureHoldListByKeyInqResult_struct();
		Lot lot = lot(searchKey.lotID);
		result.strResult = lot == null ? error("Lot not found: " + searchKey.lotID) : ok();
		result.strFutureHoldListAttributes = lot == null ? null
				: lot.futureHolds.stream().limit(count).toArray(pptFutureHoldListAttributes_struct[]::new);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxFutureHoldCancelReq(pptUser_struct user, objectIdentifier_struct lotID,
			objectIdentifier_struct releaseReasonCodeID, String entryType, pptHoldReq_struct[] holds) {
		Lot lot = lot(lotID);
		if (lot == null) {
			return Structs.copy(base(error("Lot not found: " + lotID)));
		}
		int cancelled = 0;
		for (pptHoldReq_struct hold : holds) {
			cancelled += remove(lot.futureHolds, future -> future.holdType.equals(hold.holdType)
					&& same(future.reasonCodeID, hold.holdReasonCodeID) && future.operationNumber.equals(hold.operationNumber)).size();
		}
		return Structs.copy(base(cancelled > 0 ? ok() : error("No future hold to cancel")));
	}

	private pptOperationNameAttributes_struct[] routeOfLot(objectIdentifier_struct lotID) {
		Lot lot = lot(lotID);
		return lot == null ? null : routes.getOrDefault(lot.route, new pptOperationNameAttributes_struct[0]);
	}

	@Override
	public synchronized pptRouteOperationListInqResult_struct TxRouteOperationListForLotInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptRouteOperationListInqResult_struct result = new pptRouteOperationListInqResult_struct();
		result.strOperationNameAttributes = routeOfLot(lotID);
		result.strResult = result.strOperationNameAttributes == null ? error("Lot not found: " + lotID) : ok();
		return Structs.copy(result);
	}

	@Override
	public synchronized pptLotOperationListInqResult_struct TxLotOperationListInq(pptUser_struct user, boolean searchDirection,
			boolean posSearchFlag, int searchCount, boolean currentFlag, objectIdentifier_struct lotID) {
		pptLotOperationListInqResult_struct result = new pptLotOperationListInqResult_struct();
		result.strOperationNameAttributes = routeOfLot(lotID);
		result.strResult = result.strOperationNameAttributes == null ? error("Lot not found: " + lotID) : ok();
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxOpeLocateReq(pptUser_struct user, boolean locateDirection, objectIdentifier_struct lotID,
			objectIdentifier_struct currentRouteID, String currentOperationNumber, objectIdentifier_struct routeID,
			objectIdentifier_struct operationID, String operationNumber, pptProcessRef_struct processRef, int sequenceNumber, String claimMemo) {
		Lot lot = lot(lotID);
		if (lot == null) {
			return Structs.copy(base(error("Lot not found: " + lotID)));
		}
		pptOperationNameAttributes_struct operation = operation(routeID.identifier, operationNumber);
		if (operation == null || !same(operation.operationID, operationID)) {
			return Structs.copy(base(error("Operation not found: " + routeID + " " + operationNumber)));
		}
		lot.route = routeID.identifier;
		lot.operationNumber = operationNumber;
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptUserParameterValueInqResult_struct TxUserParameterValueInq(pptUser_struct user, String parameterClass, String identifier) {
		pptUserParameterValueInqResult_struct result = new pptUserParameterValueInqResult_struct();
		result.strResult = ok();
		result.parameters = parameters.getOrDefault(parameterClass + "/" + identifier, new ArrayList<>()).toArray(new pptUserParameterValue_struct[0]);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxUserParameterValueChangeReq(pptUser_struct user, String parameterClass, String identifier,
			pptUserParameterValue_struct[] changes) {
		List<pptUserParameterValue_struct> values = parameters.computeIfAbsent(parameterClass + "/" + identifier, key -> new ArrayList<>());
		for (pptUserParameterValue_struct change : changes) {
			values.removeIf(value -> value.parameterName.equalsIgnoreCase(change.parameterName));
			values.add(Structs.copy(change));
		}
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptBaseResult_struct TxChamberStatusChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID,
			pptEqpChamberStatus_struct[] chambers, String claimMemo) {
		Equipment eqp = eqp(equipmentID);
		if (eqp == null) {
			return Structs.copy(base(error("Equipment not found: " + equipmentID)));
		}
		for (pptEqpChamberStatus_struct change : chambers) {
			pptEqpChamberStatusInfo_struct chamber = Arrays.stream(eqp.chambers).filter(c -> same(c.chamberID, change.chamberID)).findFirst().orElse(null);
			if (chamber == null) {
				return Structs.copy(base(error("Chamber not found: " + change.chamberID)));
			}
			chamber.chamberStatusCode = Structs.copy(change.chamberStatusCode);
		}
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptBaseResult_struct TxEqpModeChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID,
			pptPortOperationMode_struct[] modes, boolean notifyToEqp, boolean notifyToTCS, String claimMemo) {
		Equipment eqp = eqp(equipmentID);
		if (eqp == null) {
			return Structs.copy(base(error("Equipment not found: " + equipmentID)));
		}
		for (pptPortOperationMode_struct mode : modes) {
			if (Arrays.stream(eqp.ports).noneMatch(port -> same(port.portID, mode.portID))) {
				return Structs.copy(base(error("Port not found: " + mode.portID)));
			}
		}
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptLotOperationListFromHistoryInqResult_struct TxLotOperationListFromHistoryInq(pptUser_struct user, int count,
			objectIdentifier_struct lotID) {
		pptLotOperationListFromHistoryInqResult_struct result = new pptLotOperationListFromHistoryInqResult_struct();
		Lot lot = lot(lotID);
		result.strResult = lot == null ? error("Lot not found: " + lotID) : ok();
		result.strOperationNameAttributes = lot == null ? null : lot.history.stream().limit(count).toArray(pptOperationNameAttributes_struct[]::new);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptOperationHistoryInqResult_struct TxOperationHistoryInq(pptUser_struct user, objectIdentifier_struct lotID,
			objectIdentifier_struct routeID, objectIdentifier_struct operationID, String operationNumber, String operationPass,
			String fromOperationNumber, boolean pinPoint) {
		pptOperationHistoryInqResult_struct result = new pptOperationHistoryInqResult_struct();
		Lot lot = lot(lotID);
		result.strResult = lot == null ? error("Lot not found: " + lotID) : error("Operation not found in history: " + operationNumber);
		for (int i = 0; lot != null && i < lot.history.size(); i++) {
			pptOperationNameAttributes_struct done = lot.history.get(i);
			if (same(done.routeID, routeID) && same(done.operationID, operationID) && done.operationNumber.equals(operationNumber)
					&& matches(operationPass, done.operationPass)) {
				result.strResult = ok();
				result.strOperationHisInfo = lot.events.get(i);
			}
		}
		return Structs.copy(result);
	}

	@Override
	public synchronized pptProcessHoldListInqResult_struct TxProcessHoldListInq(pptUser_struct user, pptProcessHoldSearchKey_struct key, int count) {
		pptProcessHoldListInqResult_struct result = new pptProcessHoldListInqResult_struct();
		result.strResult = ok();
		result.strProcHoldListAttributes = processHolds.stream()
				.filter(hold -> matches(key.routeID.identifier, hold.routeID.identifier) && matches(key.holdType, hold.holdType)
						&& matches(key.operationNumber, hold.operationNumber) && matches(key.productID.identifier, hold.productID.identifier)
						&& matches(key.userID.identifier, hold.userID.identifier))
				.limit(count).toArray(pptProcHoldListAttributes_struct[]::new);
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxProcessHoldReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID,
			String operationNumber, objectIdentifier_struct productID, objectIdentifier_struct reasonCodeID, boolean withExecHoldFlag,
			String claimMemo) {
		if (!routes.containsKey(routeID.identifier)) {
			return Structs.copy(base(error("Route not found: " + routeID)));
		}
		if (!operationNumber.isEmpty() && operation(routeID.identifier, operationNumber) == null) {
			return Structs.copy(base(error("Operation not found: " + routeID + " " + operationNumber)));
		}
		pptProcHoldListAttributes_struct hold = new pptProcHoldListAttributes_struct();
		hold.holdType = holdType;
		hold.routeID = routeID;
		hold.operationNumber = operationNumber;
		hold.productID = productID;
		hold.reasonCodeID = reasonCodeID;
		hold.userID = user.userID;
		hold.reportTimeStamp = now();
		hold.claimMemo = claimMemo;
		hold.withExecHoldFlag = withExecHoldFlag;
		processHolds.add(Structs.copy(hold));
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptBaseResult_struct TxProcessHoldCancelReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID,
			String operationNumber, objectIdentifier_struct productID, objectIdentifier_struct reasonCodeID,
			objectIdentifier_struct releaseReasonCodeID, boolean withExecHoldReleaseFlag, String claimMemo) {
		List<pptProcHoldListAttributes_struct> cancelled = remove(processHolds, hold -> hold.holdType.equals(holdType)
				&& same(hold.routeID, routeID) && hold.operationNumber.equals(operationNumber) && same(hold.reasonCodeID, reasonCodeID));
		return Structs.copy(base(cancelled.isEmpty() ? error("No process hold to cancel") : ok()));
	}

	@Override
	public synchronized pptBaseResult_struct TxEqpStatusChangeRpt(pptUser_struct user, objectIdentifier_struct equipmentID,
			objectIdentifier_struct statusCode, String claimMemo) {
		Equipment eqp = eqp(equipmentID);
		if (eqp == null) {
			return Structs.copy(base(error("Equipment not found: " + equipmentID)));
		}
		if (!statusCodes.contains(statusCode.identifier)) {
			return Structs.copy(base(error("Unknown status code: " + statusCode)));
		}
		eqp.status.equipmentStatusCode = Structs.copy(statusCode);
		eqp.status.changeTimeStamp = now();
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptCandidateEqpStatusInqResult_struct TxCandidateEqpStatusInq(pptUser_struct user, objectIdentifier_struct equipmentID,
			boolean allInquiryFlag) {
		pptCandidateEqpStatusInqResult_struct result = new pptCandidateEqpStatusInqResult_struct();
		Equipment eqp = eqp(equipmentID);
		result.strResult = eqp == null ? error("Equipment not found: " + equipmentID) : ok();
		result.currentStatusCode = eqp == null ? null : eqp.status.equipmentStatusCode;
		return Structs.copy(result);
	}

	@Override
	public synchronized pptCandidateChamberStatusInqResult_struct TxCandidateChamberStatusInq(pptUser_struct user,
			objectIdentifier_struct equipmentID, String claimMemo) {
		pptCandidateChamberStatusInqResult_struct result = new pptCandidateChamberStatusInqResult_struct();
		Equipment eqp = eqp(equipmentID);
		result.strResult = eqp == null ? error("Equipment not found: " + equipmentID) : ok();
		if (eqp != null) {
			result.strCandidateChamberStatusInfo = Arrays.stream(eqp.chambers).map(chamber -> {
				pptCandidateChamberStatusInfo_struct info = new pptCandidateChamberStatusInfo_struct();
				info.chamberID = chamber.chamberID;
				return info;
			}).toArray(pptCandidateChamberStatusInfo_struct[]::new);
		}
		return Structs.copy(result);
	}

	@Override
	public synchronized pptBaseResult_struct TxArrivalCarrierNotificationForInternalBufferReq(pptUser_struct user,
			objectIdentifier_struct equipmentID, String portGroupID, objectIdentifier_struct controlJobID,
			pptStartCassette_struct[] startCassettes, String claimMemo) {
		if (eqp(equipmentID) == null) {
			return Structs.copy(base(error("Equipment not found: " + equipmentID)));
		}
		for (pptStartCassette_struct cassette : startCassettes) {
			for (pptLotInCassette_struct inCassette : cassette.strLotInCassette) {
				Lot lot = lot(inCassette.lotID);
				if (lot == null || !equipmentID.identifier.equals(lot.reservedFor)) {
					return Structs.copy(base(error("Lot " + inCassette.lotID + " is not reserved for " + equipmentID)));
				}
			}
		}
		return Structs.copy(base(ok()));
	}

	@Override
	public synchronized pptExperimentalLotListInqResult_struct TxExperimentalLotListInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptExperimentalLotListInqResult_struct result = new pptExperimentalLotListInqResult_struct();
		Lot lot = lot(lotID);
		result.strResult = lot == null ? error("Lot not found: " + lotID) : ok();
		result.strExperimentalLotList = lot == null ? null : lot.experimental;
		return Structs.copy(result);
	}

	@Override
	public synchronized pptLotNoteInfoInqResult_struct TxLotNoteInfoInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptLotNoteInfoInqResult_struct result = new pptLotNoteInfoInqResult_struct();
		Lot lot = lot(lotID);
		result.strResult = lot == null ? error("Lot not found: " + lotID) : ok();
		result.strLotNoteInfo = lot == null ? null : lot.notes;
		return Structs.copy(result);
	}
}
