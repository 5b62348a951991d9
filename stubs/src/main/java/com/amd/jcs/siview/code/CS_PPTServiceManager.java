package com.amd.jcs.siview.code;

/**
 * Stand-in for the MES's CORBA service manager interface: the transactions SiView calls; see README.
 */
public interface CS_PPTServiceManager {

	csUserPrivilegesInqResult_struct CS_TxUserPrivilegesInq(pptUser_struct user, objectIdentifier_struct userID, String category, String key);

	pptEqpInfoInqResult_struct TxEqpInfoInq(pptUser_struct user, objectIdentifier_struct equipmentID, boolean brInfo, boolean statusInfo,
			boolean pmInfo, boolean portInfo, boolean chamberInfo, boolean stockerInfo, boolean inprocessingLotInfo, boolean reservedControlJobInfo);

	pptEntityInhibitListInqResult_struct TxEntityInhibitListInq(pptUser_struct user, pptEntityInhibitAttributes_struct attributes);

	pptEntityInhibitReqResult_struct TxEntityInhibitReq(pptUser_struct user, pptEntityInhibitAttributes_struct attributes, String claimMemo);

	pptBaseResult_struct TxEntityInhibitCancelReq(pptUser_struct user, pptEntityInhibitInfo_struct[] inhibits, objectIdentifier_struct reasonCodeID, String claimMemo);

	pptAllAvailableEqpInqResult_struct TxAllAvailableEqpInq(pptUser_struct user);

	pptBaseResult_struct AMD_TxAllEquipmentStatesInq(pptUser_struct user);

	pptLotInfoInqResult_struct TxLotInfoInq(pptUser_struct user, objectIdentifier_struct[] lotIDs, boolean basicInfo, boolean controlUseInfo,
			boolean flowBatchInfo, boolean noteAndInstructionInfo, boolean operationInfo, boolean orderInfo, boolean controlJobInfo,
			boolean productInfo, boolean recipeInfo, boolean locationInfo, boolean wipOperationInfo, boolean waferMapInfo,
			boolean backupInfo, boolean waferAttributesInfo, boolean holdInfo);

	pptLotHoldListInqResult_struct TxLotHoldListInq(pptUser_struct user, objectIdentifier_struct lotID);

	pptBaseResult_struct TxHoldLotReq(pptUser_struct user, objectIdentifier_struct lotID, pptHoldReq_struct[] holds);

	pptBaseResult_struct TxHoldLotReleaseReq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct releaseReasonCodeID, pptHoldReq_struct[] holds);

	pptFutureHoldListByKeyInqResult_struct TxFutureHoldListByKeyInq(pptUser_struct user, pptFutureHoldSearchKey_struct searchKey, int count);

	pptBaseResult_struct TxFutureHoldCancelReq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct releaseReasonCodeID,
			String entryType, pptHoldReq_struct[] holds);

	pptRouteOperationListInqResult_struct TxRouteOperationListForLotInq(pptUser_struct user, objectIdentifier_struct lotID);

	pptBaseResult_struct TxOpeLocateReq(pptUser_struct user, boolean locateDirection, objectIdentifier_struct lotID,
			objectIdentifier_struct currentRouteID, String currentOperationNumber, objectIdentifier_struct routeID,
			objectIdentifier_struct operationID, String operationNumber, pptProcessRef_struct processRef, int sequenceNumber, String claimMemo);

	pptUserParameterValueInqResult_struct TxUserParameterValueInq(pptUser_struct user, String parameterClass, String identifier);

	pptBaseResult_struct TxUserParameterValueChangeReq(pptUser_struct user, String parameterClass, String identifier, pptUserParameterValue_struct[] parameters);

	pptBaseResult_struct TxChamberStatusChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID, pptEqpChamberStatus_struct[] chambers, String claimMemo);

	pptBaseResult_struct TxEqpModeChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID, pptPortOperationMode_struct[] modes,
			boolean notifyToEqp, boolean notifyToTCS, String claimMemo);

	pptLotOperationListFromHistoryInqResult_struct TxLotOperationListFromHistoryInq(pptUser_struct user, int count, objectIdentifier_struct lotID);

	pptOperationHistoryInqResult_struct TxOperationHistoryInq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct routeID,
			objectIdentifier_struct operationID, String operationNumber, String operationPass, String fromOperationNumber, boolean pinPoint);

	pptProcessHoldListInqResult_struct TxProcessHoldListInq(pptUser_struct user, pptProcessHoldSearchKey_struct searchKey, int count);

	pptBaseResult_struct TxProcessHoldReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID, String operationNumber,
			objectIdentifier_struct productID, objectIdentifier_struct reasonCodeID, boolean withExecHoldFlag, String claimMemo);

	pptBaseResult_struct TxProcessHoldCancelReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID, String operationNumber,
			objectIdentifier_struct productID, objectIdentifier_struct reasonCodeID, objectIdentifier_struct releaseReasonCodeID,
			boolean withExecHoldReleaseFlag, String claimMemo);

	pptBaseResult_struct TxEqpStatusChangeRpt(pptUser_struct user, objectIdentifier_struct equipmentID, objectIdentifier_struct statusCode, String claimMemo);

	pptCandidateEqpStatusInqResult_struct TxCandidateEqpStatusInq(pptUser_struct user, objectIdentifier_struct equipmentID, boolean allInquiryFlag);

	pptCandidateChamberStatusInqResult_struct TxCandidateChamberStatusInq(pptUser_struct user, objectIdentifier_struct equipmentID, String claimMemo);

	pptBaseResult_struct TxArrivalCarrierNotificationForInternalBufferReq(pptUser_struct user, objectIdentifier_struct equipmentID,
			String portGroupID, objectIdentifier_struct controlJobID, pptStartCassette_struct[] startCassettes, String claimMemo);

	pptLotOperationListInqResult_struct TxLotOperationListInq(pptUser_struct user, boolean searchDirection, boolean posSearchFlag,
			int searchCount, boolean currentFlag, objectIdentifier_struct lotID);

	pptExperimentalLotListInqResult_struct TxExperimentalLotListInq(pptUser_struct user, objectIdentifier_struct lotID);

	pptLotNoteInfoInqResult_struct TxLotNoteInfoInq(pptUser_struct user, objectIdentifier_struct lotID);
}
