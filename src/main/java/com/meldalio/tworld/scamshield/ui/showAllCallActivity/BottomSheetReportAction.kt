/*
 * Handles the confirm tap on the report bottom sheet: it hides the sheet, maps the chosen label to
 * a report reason, takes the caller number from the swiped list row, and dispatches a report event
 * with both values. The two Ref.ObjectRef boxes come from whoever built the action, so the values
 * written here stay visible to that caller after invoke returns.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import kotlin.jvm.internal.Ref

class BottomSheetReportAction(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val selectedOption: String,
    private val radioOptions: List<String>,
    private val selectedRadioOptions: Ref.ObjectRef<String>,
    private val callerToBeReported: Ref.ObjectRef<String>,
    private val recentActivityList: List<CallLogModelWithProfilePic>,
    private val uiState: ShowCallActivityState
) : () -> Unit {
    override fun invoke() {
        handleAction(ShowCallActivityEvent.ReportCallerBottomSheetVisible(false))

        // Map the selected option label to its report reason value
        if (selectedOption == radioOptions[0]) {
            // Labels are matched by position, so radioOptions must hold them in this order; if no
            // label matches, the box keeps its earlier value.
            selectedRadioOptions.element =
                ReportCallerRadioOptions.FRAUD_OR_SCAM_CALL.value
        } else if (selectedOption == radioOptions[1]) {
            selectedRadioOptions.element =
                ReportCallerRadioOptions.ADVERTISEMENT_OR_SPAM.value
        } else if (selectedOption == radioOptions[2]) {
            selectedRadioOptions.element =
                ReportCallerRadioOptions.SPOOFED_NUMBER.value
        } else if (selectedOption == radioOptions[3]) {

            selectedRadioOptions.element = ReportCallerRadioOptions.NOT_INTERESTED.value
        } else if (selectedOption == radioOptions[4]) {

            selectedRadioOptions.element =
                ReportCallerRadioOptions.THIS_IS_CALL_SAFE.value
        }

        println("selectedRadioOptions ${selectedRadioOptions.element}")

        // reportCallerBottomSheetSwipeIndex must be a valid index into recentActivityList or this
        // throws; for example, index 2 reports the third row's number.
        callerToBeReported.element =
            recentActivityList[uiState.reportCallerBottomSheetSwipeIndex].callerNumber
        println("callerToBeReported ${callerToBeReported.element}")


        handleAction(
            ShowCallActivityEvent.BottomSheetReportButtonClick(
                callerToBeReported = callerToBeReported.element,
                selectedRadioOptions = selectedRadioOptions.element
            )
        )
    }
}
