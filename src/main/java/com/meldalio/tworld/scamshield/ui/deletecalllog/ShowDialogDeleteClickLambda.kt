/*
 * Wraps handleAction as a no-argument callback that sends the final delete-dialog click event with
 * the view model's call log count.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

internal class ShowDialogDeleteClickLambda(
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val viewModel: ScamShieldDeleteCallLogViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The size is read when the click happens, so it matches callLogs at that moment.
        handleAction(ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogFinalDeleteDialogClick(viewModel.callLogs.size))
    }
}
