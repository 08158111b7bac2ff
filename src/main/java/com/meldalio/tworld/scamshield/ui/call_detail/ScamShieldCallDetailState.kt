package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshieldinterface.models.model.lookup.LookupData

/**
 * callLog elements read as Any?.
 */
data class ScamShieldCallDetailState(
    val firstTimeLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingUserPreference: Boolean = false,
    val isPremium: Boolean? = null,
    val userPreference: Int? = null,
    val isReported: Boolean = false,
    val isReportCallerBottomSheetVisible: Boolean = false,
    val isBottomSheetReportCallClicked: Boolean = false,
    val callLog: List<*> = emptyList<Any>(),
    val lookupName: String = "",
    val lookupNumber: String = "",
    val lookupLocation: String = "",
    val lookupCarrierType: String = "",
    val lookupPhoneType: String = "",
    val isErrorLookup: Boolean = false,
    val isErrorUserPreference: Boolean = false,
    val isApiError: Boolean = false,
    val isFromRNL: Boolean = false,
    val isApiFailureDialogVisible: Boolean = false,
    val isVerifiedNumber: Boolean = false,
    val lookupData: LookupData? = null,
)
