/*
 * Sends HideDeleteConfirmationDialogEvent to handleAction on every call, the same event that
 * ShowDialogConfirmHideLambda sends.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

internal class ShowDialogDismissLambda(private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        handleAction(ScamShieldDeleteCallLogEvent.HideDeleteConfirmationDialogEvent)
    }
}
