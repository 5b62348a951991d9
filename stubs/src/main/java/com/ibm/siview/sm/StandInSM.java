/*
 * Keeps one lazily built server per JVM whose objects, grouped by class id and keyed by id, come
 * from the data file named by sm.data. A lookup by id uses the given class when it holds that id,
 * else the first class that does, and throws BAD_PARAM when none does; logon compares the password
 * of the SC01 object with that id. Checking out to InEdit saves a snapshot that the calls passing
 * no target state bring back, while WaitForRelease and Released drop it. Searches test only
 * criteria.fields, ANDed unless fieldORFlag is set, and never fill the count holders. Copies join
 * the new keys with dots and start InEdit.
 */
package com.ibm.siview.sm;

import com.qualario.stubs.Structs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;

/**
 * Stand-in for the specification manager behind the CORBA service manager: one in-memory server
 * per JVM whose objects come from the JSON data file named by the system property sm.data (see
 * README). Searches match every field given; requests change the objects' set-up state, copy,
 * delete and restore them. Results are copies with no null in them; a refused request throws
 * BAD_PARAM, a refused logon NO_PERMISSION.
 */
public class StandInSM implements BRServiceManager {

	public static final String DATA_PROPERTY = "sm.data";

	private static StandInSM instance;

	private final Map<String, Map<String, SmObject>> classes = new LinkedHashMap<>();

	private static final class SmObject {
		String id;
		Map<String, String> fields = new LinkedHashMap<>();
		String state;
		String password;
		brSpecifiedObjectInfo info;
		brRelatedBuildObjectInfo_struct relations;
		SmObject checkedIn;

		SmObject copy(String newId) {
			SmObject copy = new SmObject();
			copy.id = newId;
			copy.fields.putAll(fields);
			copy.state = state;
			copy.password = password;
			copy.info = Structs.copy(info);
			copy.relations = Structs.copy(relations);
			return copy;
		}
	}

	/**
	 * @return the server of this JVM, loaded from its data file on first use
	 */
	public static synchronized StandInSM instance() {
		if (instance == null) {
			instance = new StandInSM(Structs.readData(DATA_PROPERTY));
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private StandInSM(Map<String, Object> data) {
		for (Map.Entry<String, Object> objectClass : ((Map<String, Object>) data.getOrDefault("objects", new LinkedHashMap<>())).entrySet()) {
			Map<String, SmObject> objects = new LinkedHashMap<>();
			for (Object item : (List<Object>) objectClass.getValue()) {
				Map<String, Object> json = (Map<String, Object>) item;
				SmObject object = new SmObject();
				object.id = (String) json.get("id");
				((Map<String, Object>) json.getOrDefault("fields", new LinkedHashMap<>())).forEach((name, value) -> object.fields.put(name, String.valueOf(value)));
				object.state = (String) json.getOrDefault("state", "Released");
				object.password = (String) json.get("password");
				object.info = Structs.copy(Structs.fromJson(json.get("info"), brSpecifiedObjectInfo.class), brSpecifiedObjectInfo.class);
				object.relations = Structs.copy(Structs.fromJson(json.get("relations"), brRelatedBuildObjectInfo_struct.class),
						brRelatedBuildObjectInfo_struct.class);
				objects.put(object.id, object);
			}
			classes.put(objectClass.getKey(), objects);
		}
	}

	private Map<String, SmObject> objects(String classId) {
		return classes.computeIfAbsent(classId, key -> new LinkedHashMap<>());
	}

	private SmObject find(String classId, String id) {
		SmObject object = classId == null ? null : objects(classId).get(id);
		for (Map<String, SmObject> objects : classes.values()) {
			object = object == null ? objects.get(id) : object;
		}
		if (object == null) {
			throw new BAD_PARAM("Object not found: " + (classId == null ? "" : classId + " ") + id);
		}
		return object;
	}

	private static objectIdentifier_struct id(String identifier) {
		return new objectIdentifier_struct(identifier, "");
	}

	private static brObjectInfo_struct info(SmObject object) {
		brObjectInfo_struct info = new brObjectInfo_struct();
		info.objectId = id(object.id);
		info.propertyInfo = new brPropertyInfo_struct();
		info.propertyInfo.currentSetUpState = object.state;
		return Structs.copy(info);
	}

	private brObjectInfo_struct[] infos(objectIdentifier_struct[] ids, String state, boolean restore) {
		List<brObjectInfo_struct> infos = new ArrayList<>();
		for (objectIdentifier_struct id : ids) {
			SmObject object = find(null, id.identifier);
			if (restore && object.checkedIn != null) {
				object.state = object.checkedIn.state;
				object.info = object.checkedIn.info;
			}
			if (state != null && !(state.equals("InEdit") && "InEdit".equals(object.state))) {
				object.checkedIn = state.equals("InEdit") ? object.copy(object.id) : null;
				object.state = state;
			} else if (restore) {
				object.checkedIn = null;
			}
			infos.add(info(object));
		}
		return infos.toArray(new brObjectInfo_struct[0]);
	}

	private List<SmObject> search(String classId, brSearchCriteria_struct criteria) {
		List<SmObject> found = new ArrayList<>();
		for (SmObject object : objects(classId).values()) {
			boolean all = true;
			boolean any = false;
			for (brFieldSearchCriterias_struct field : criteria.fields) {
				boolean match = Arrays.asList(field.criterias).contains(object.fields.get(field.fieldName)) != field.notEqualFlag;
				all &= match;
				any |= match;
			}
			if (criteria.fieldORFlag ? any : all) {
				found.add(object);
			}
		}
		return found;
	}

	@Override
	public void TxTouchMe() {
	}

	@Override
	public synchronized brUserInfo_struct TxLogon(String userId, String password, brPrivilegeGroupInfoSequenceHolder privilegeGroups) {
		SmObject user = objects("SC01").get(userId);
		if (user == null || user.password == null || !user.password.equals(password)) {
			throw new NO_PERMISSION("Logon refused for " + userId);
		}
		return new brUserInfo_struct();
	}

	@Override
	public void TxLogoff(brUserInfo_struct userInfo) {
	}

	@Override
	public synchronized brObjectInfo_struct[] TxGetObjectInfo(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		return Arrays.stream(objectIds).map(id -> info(find(classId, id.identifier))).toArray(brObjectInfo_struct[]::new);
	}

	@Override
	public synchronized brSpecifiedObjectInfo[] TxGetObjectInfoForSpecifiedStruct(String classId, objectIdentifier_struct[] objectIds,
			brUserInfo_struct userInfo) {
		return Arrays.stream(objectIds).map(id -> Structs.copy(find(classId, id.identifier).info)).toArray(brSpecifiedObjectInfo[]::new);
	}

	@Override
	public synchronized arMainObjectInfo[] TxGetAllArchivedObjectInfoForMainObject(String classId, brSearchCriteria_struct criteria,
			brUserInfo_struct userInfo, IntHolder numOfObjects, IntHolder totalObjects) {
		return search(classId, criteria).stream().map(object -> {
			arMainObjectInfo info = new arMainObjectInfo();
			info.objectId = id(object.id);
			return info;
		}).toArray(arMainObjectInfo[]::new);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxGetAllObjectInfo(String classId, brSearchCriteria_struct criteria, brUserInfo_struct userInfo,
			IntHolder numOfObjects, IntHolder totalObjects) {
		return search(classId, criteria).stream().map(StandInSM::info).toArray(brObjectInfo_struct[]::new);
	}

	@Override
	public synchronized objectIdentifier_struct[] TxGetObjectIds(String classId, brSearchCriteria_struct criteria, brUserInfo_struct userInfo) {
		return search(classId, criteria).stream().map(object -> id(object.id)).toArray(objectIdentifier_struct[]::new);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxSaveObject(String classId, brObjectInfo_struct[] objectInfo, brUserInfo_struct userInfo) {
		return Arrays.stream(objectInfo).map(info -> info(find(classId, info.objectId.identifier))).toArray(brObjectInfo_struct[]::new);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxCopyObject(String classId, objectIdentifier_struct objectId, String[] newKeys,
			brPropertyInfo_struct propertyInfo, brUserInfo_struct userInfo) {
		String newId = String.join(".", newKeys);
		if (objects(classId).containsKey(newId)) {
			throw new BAD_PARAM("Object exists already: " + classId + " " + newId);
		}
		SmObject copy = find(classId, objectId.identifier).copy(newId);
		List<String> keyFields = new ArrayList<>(copy.fields.keySet());
		for (int i = 0; i < newKeys.length && i < keyFields.size(); i++) {
			copy.fields.put(keyFields.get(i), newKeys[i]);
		}
		copy.state = "InEdit";
		objects(classId).put(newId, copy);
		return new brObjectInfo_struct[] { info(copy) };
	}

	@Override
	public synchronized brRelatedBuildObjectInfo_struct TxGetRelatedBuildObjectInfo(String classId, String objectId, boolean pointedBuildTime,
			boolean pointingBuildTime, boolean pointedProduction, brUserInfo_struct userInfo) {
		SmObject object = objects(classId).get(objectId);
		return Structs.copy(object == null ? null : object.relations, brRelatedBuildObjectInfo_struct.class);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxEditCheckOut(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		return infos(objectIds, "InEdit", false);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxRollback(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		return infos(objectIds, null, true);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxCheckIn(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		return infos(objectIds, null, true);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxSaveAndEditCompleteAndCheckIn(String classId, brObjectInfo_struct[] objectInfo,
			brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder checkResults) {
		return infos(Arrays.stream(objectInfo).map(info -> info.objectId).toArray(objectIdentifier_struct[]::new), "WaitForRelease", false);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxEditCheckOutForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects,
			brUserInfo_struct userInfo) {
		return infos(objectIds, "InEdit", false);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxEditCompleteAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects,
			brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder checkResults) {
		return infos(objectIds, "WaitForRelease", false);
	}

	@Override
	public synchronized brObjectInfo_struct[] TxRollbackAndEditCheckOutAndCheckInForMainObject(objectIdentifier_struct[] objectIds,
			boolean withSubObjects, brUserInfo_struct userInfo) {
		return infos(objectIds, null, true);
	}

	@Override
	public synchronized void TxDeleteBuild(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		for (objectIdentifier_struct id : objectIds) {
			SmObject object = find(null, id.identifier);
			classes.values().forEach(objects -> objects.remove(object.id, object));
		}
	}

	@Override
	public synchronized void TxCheckBatchReleaseRequestedObjects(brClassObjectId_struct[] objects, boolean withSubObjects, brUserInfo_struct userInfo) {
		for (brClassObjectId_struct object : objects) {
			find(object.classId, object.objectId.identifier);
		}
	}

	@Override
	public synchronized void TxMakeCheckForRelease(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) {
		Arrays.stream(objectIds).forEach(id -> find(null, id.identifier));
	}

	@Override
	public synchronized brObjectInfo_struct[] TxReleaseObjectsWithoutChangeNotice(objectIdentifier_struct[] mainObjectIds,
			objectIdentifier_struct[] objectIds, brRelatedMainProcessDefinitionData_struct[] subRoutes,
			brRelatedMainProcessDefinitionData_struct[] reworkRoutes, boolean withSubObjects, brUserInfo_struct userInfo,
			brObjectConsistencyCheckResultSequenceHolder checkResults) {
		return infos(objectIds, "Released", false);
	}

	@Override
	public synchronized String TxGetProcessFlowReport(String mainProcessDefinitionId, boolean withSubObjects, brUserInfo_struct userInfo) {
		return find("PC03", mainProcessDefinitionId).id;
	}
}
