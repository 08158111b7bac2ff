/*
 * Hides the report-caller bottom sheet by sending a visibility event carrying false through the
 * screen's event handler.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class ReportCallerDismiss(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(
            ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible(false)
        )
    }
}
