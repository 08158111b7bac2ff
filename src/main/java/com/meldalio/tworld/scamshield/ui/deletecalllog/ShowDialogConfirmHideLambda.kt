/*
 * Wraps handleAction as a no-argument callback that sends HideDeleteConfirmationDialogEvent on
 * each call.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

internal class ShowDialogConfirmHideLambda(private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        handleAction(ScamShieldDeleteCallLogEvent.HideDeleteConfirmationDialogEvent)
    }
}
