/*
 * Click handler for the report-caller sheet's button. It hides the sheet, turns the chosen display
 * label into a ReportCallerRadioOptions value by its position in radioOptions, and writes that
 * value into a shared Ref box that the caller also holds. Then it sends the report event with the
 * user's number and that value.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ReportCallerRadioOptions
import kotlin.jvm.internal.Ref

class ReportCallerButtonAction(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val selectedOption: String,
    private val radioOptions: List<String>,
    private val selectedRadioOptions: Ref.ObjectRef<String>,
    private val userNumber: String
) : Function0<Unit> {
    override fun invoke() {
        // The sheet is hidden before the report event is sent, so it closes even if handling the
        // report takes time.
        handleAction(ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(false))

        // Branches are tested in order. If selectedOption equals radioOptions[2], for example, the
        // element becomes SPOOFED_NUMBER.value. A label matching none of the tested entries leaves
        // the previous element unchanged. The list needs as many entries as the branches that get
        // reached.
        when (selectedOption) {
            radioOptions[0] -> selectedRadioOptions.element =
                ReportCallerRadioOptions.FRAUD_OR_SCAM_CALL.value

            radioOptions[1] -> selectedRadioOptions.element =
                ReportCallerRadioOptions.ADVERTISEMENT_OR_SPAM.value

            radioOptions[2] -> selectedRadioOptions.element =
                ReportCallerRadioOptions.SPOOFED_NUMBER.value

            radioOptions[3] -> selectedRadioOptions.element =
                ReportCallerRadioOptions.NOT_INTERESTED.value

            radioOptions[4] -> selectedRadioOptions.element =
                ReportCallerRadioOptions.THIS_IS_CALL_SAFE.value
        }

        println("selectedRadioOptions ${selectedRadioOptions.element}")

        // Sends the element read after the mapping, so it carries the old value when no branch
        // matched.
        handleAction(
            ScamShieldCallDetailEvent.BottomSheetReportButtonClick(
                userNumber,
                selectedRadioOptions.element
            )
        )
    }
}
