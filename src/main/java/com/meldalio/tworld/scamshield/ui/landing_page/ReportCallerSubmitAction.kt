/*
 * Builds the submit handler for the report-caller bottom sheet. When run, it hides the sheet and
 * maps the chosen option label to a ReportCallerRadioOptions value. It then looks up the swiped
 * caller's number and sends both in a BottomSheetReportButtonClick event. The two Ref.ObjectRef
 * holders are written along the way, so anyone sharing the same refs sees the last submitted
 * option and number.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ReportCallerRadioOptions
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

import kotlin.jvm.internal.Ref

fun submitReportCaller(
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    selectedOption: String,
    radioOptions: List<String>,
    selectedRadioOptions: Ref.ObjectRef<String>,
    callerToBeReported: Ref.ObjectRef<String>,
    mergedCallLogList: List<CallLogModelWithProfilePic>,
    uiState: ScamShieldLandingPageState,
): () -> Unit {
    return {
        handleAction(
            ScamShieldLandingPageEvent.ReportCallerBottomSheetVisible(
                false
            )
        )
        // Matching is by position and the branches are tried in order, so with duplicate labels
        // the first one wins. A label matching none reaches radioOptions[4], so the list needs
        // five entries or this throws; it also leaves selectedRadioOptions unchanged.
        when (selectedOption) {
            radioOptions[0] -> {
                selectedRadioOptions.element =
                    ReportCallerRadioOptions.FRAUD_OR_SCAM_CALL.value
            }

            radioOptions[1] -> {
                selectedRadioOptions.element =
                    ReportCallerRadioOptions.ADVERTISEMENT_OR_SPAM.value
            }

            radioOptions[2] -> {
                selectedRadioOptions.element =
                    ReportCallerRadioOptions.SPOOFED_NUMBER.value
            }

            radioOptions[3] -> {
                selectedRadioOptions.element =
                    ReportCallerRadioOptions.NOT_INTERESTED.value
            }

            radioOptions[4] -> {
                selectedRadioOptions.element =
                    ReportCallerRadioOptions.THIS_IS_CALL_SAFE.value
            }
        }
        println("selectedRadioOptions ${selectedRadioOptions.element}")
        // The uiState read here is the one captured when the handler was built, and its swipe
        // index must be within mergedCallLogList or this throws.
        callerToBeReported.element =
            mergedCallLogList[uiState.reportCallerBottomSheetSwipeIndex].callerNumber
        println("callerToBeReported ${callerToBeReported.element}")

        // Sent only after both refs are set, so the event carries this submission's option and
        // number.
        handleAction(
            ScamShieldLandingPageEvent.BottomSheetReportButtonClick(
                callerToBeReported.element,
                selectedRadioOptions.element
            )
        )
    }
}
