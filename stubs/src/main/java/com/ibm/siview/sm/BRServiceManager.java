/*
 * Declares the specification manager transactions the program calls: logon and logoff, object
 * lookups and searches, copying, the edit check-out, edit-complete, check-in and rollback cycle,
 * release checks, release, deletion and a process flow report. Searches take IntHolder count
 * arguments and several saves take a consistency-check holder. StandInSM in this package
 * implements it.
 */
package com.ibm.siview.sm;

import org.omg.CORBA.IntHolder;

/**
 * Stand-in for the specification manager's CORBA service manager interface: the transactions
 * SMPlus calls; see README.
 */
public interface BRServiceManager {

	void TxTouchMe();

	brUserInfo_struct TxLogon(String userId, String password, brPrivilegeGroupInfoSequenceHolder privilegeGroups);

	void TxLogoff(brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxGetObjectInfo(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	brSpecifiedObjectInfo[] TxGetObjectInfoForSpecifiedStruct(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	arMainObjectInfo[] TxGetAllArchivedObjectInfoForMainObject(String classId, brSearchCriteria_struct criteria, brUserInfo_struct userInfo,
			IntHolder numOfObjects, IntHolder totalObjects);

	brObjectInfo_struct[] TxGetAllObjectInfo(String classId, brSearchCriteria_struct criteria, brUserInfo_struct userInfo,
			IntHolder numOfObjects, IntHolder totalObjects);

	objectIdentifier_struct[] TxGetObjectIds(String classId, brSearchCriteria_struct criteria, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxSaveObject(String classId, brObjectInfo_struct[] objectInfo, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxCopyObject(String classId, objectIdentifier_struct objectId, String[] newKeys, brPropertyInfo_struct propertyInfo,
			brUserInfo_struct userInfo);

	brRelatedBuildObjectInfo_struct TxGetRelatedBuildObjectInfo(String classId, String objectId, boolean pointedBuildTime,
			boolean pointingBuildTime, boolean pointedProduction, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxEditCheckOut(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxRollback(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxCheckIn(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxSaveAndEditCompleteAndCheckIn(String classId, brObjectInfo_struct[] objectInfo, brUserInfo_struct userInfo,
			brObjectConsistencyCheckResultSequenceHolder checkResults);

	brObjectInfo_struct[] TxEditCheckOutForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxEditCompleteAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects,
			brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder checkResults);

	brObjectInfo_struct[] TxRollbackAndEditCheckOutAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects,
			brUserInfo_struct userInfo);

	void TxDeleteBuild(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	void TxCheckBatchReleaseRequestedObjects(brClassObjectId_struct[] objects, boolean withSubObjects, brUserInfo_struct userInfo);

	void TxMakeCheckForRelease(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo);

	brObjectInfo_struct[] TxReleaseObjectsWithoutChangeNotice(objectIdentifier_struct[] mainObjectIds, objectIdentifier_struct[] objectIds,
			brRelatedMainProcessDefinitionData_struct[] subRoutes, brRelatedMainProcessDefinitionData_struct[] reworkRoutes,
			boolean withSubObjects, brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder checkResults);

	String TxGetProcessFlowReport(String mainProcessDefinitionId, boolean withSubObjects, brUserInfo_struct userInfo);
}
