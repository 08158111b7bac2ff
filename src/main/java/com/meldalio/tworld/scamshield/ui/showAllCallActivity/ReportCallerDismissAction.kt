/*
 * Closes the report sheet by sending a visibility-false event, without reading any selection or
 * reporting anyone.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

class ReportCallerDismissAction(
    private val handleAction: (ShowCallActivityEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(
            ShowCallActivityEvent.ReportCallerBottomSheetVisible(
                false
            )
        )
    }
}
