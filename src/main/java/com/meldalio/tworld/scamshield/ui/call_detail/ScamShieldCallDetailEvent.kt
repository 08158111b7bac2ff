/*
 * Defines the closed set of events the call detail screen can raise: singleton objects for actions
 * without data, and data classes that carry the chosen disposition, the report details, boolean
 * flags or the clicked call log.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

import com.meldalio.tworld.scamshield.utils.CallDispositionId

sealed class ScamShieldCallDetailEvent {
    object OnOK : ScamShieldCallDetailEvent()

    data class DispositionItemClick(val dispositionID: CallDispositionId) :
        ScamShieldCallDetailEvent()

    /**
     * The primary constructor is private, so outside code must use the two-argument constructor
     * below. That constructor always sets isBottomSheetReportCallClicked to true, while equality
     * still compares all three fields.
     */
    data class BottomSheetReportButtonClick private constructor(
        val isBottomSheetReportCallClicked: Boolean,
        val callerToBeReported: String,
        val selectedRadioOptions: String
    ) :
        ScamShieldCallDetailEvent() {
        constructor(callerToBeReported: String, selectedRadioOptions: String) :
            this(true, callerToBeReported, selectedRadioOptions)
    }

    object TryAgain : ScamShieldCallDetailEvent()

    object NavigateBack : ScamShieldCallDetailEvent()

    object NavigateToBasicAccount : ScamShieldCallDetailEvent()

    data class ApiFailureDialogClick(
        val isFailure: Boolean = false,
    ) : ScamShieldCallDetailEvent()

    data class ReportCaller(val isReported: Boolean = false) : ScamShieldCallDetailEvent()

    data class CheckUserIsPremiumOrBasic(val isPremium: Boolean = false) : ScamShieldCallDetailEvent()

    data class CallLogDetailClicked(val callLog: CallLogModelWithProfilePic) : ScamShieldCallDetailEvent()

    data class ReportCallerBottomSheetVisible(val isReportCallerBottomSheetVisible: Boolean) :
        ScamShieldCallDetailEvent()
}
