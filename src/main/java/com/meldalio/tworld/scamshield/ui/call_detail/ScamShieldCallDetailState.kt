package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * No field has a default, so each constructor call needs every value, while copy() keeps the rest;
 * callLog elements read as Any?.
 */
data class ScamShieldCallDetailState(
    val firstTimeLoading: Boolean,
    val isLoading: Boolean,
    val isLoadingUserPreference: Boolean,
    val isPremium: Boolean,
    val userPreference: Int?,
    val isReported: Boolean,
    val isReportCallerBottomSheetVisible: Boolean,
    val isBottomSheetReportCallClicked: Boolean,
    val callLog: List<*>,
    val lookupName: String,
    val lookupNumber: String,
    val lookupLocation: String,
    val lookupCarrierType: String,
    val lookupPhoneType: String,
    val isErrorLookup: Boolean,
    val isErrorUserPreference: Boolean,
    val isApiError: Boolean,
    val isFromRNL: Boolean
)
