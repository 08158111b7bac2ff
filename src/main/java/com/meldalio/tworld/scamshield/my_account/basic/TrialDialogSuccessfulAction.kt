/*
 * Confirm handler for the trial success dialog: it closes the dialog by clearing its flag, then
 * reports OnTrialSuccessfulClick to the event handler.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

internal class TrialDialogSuccessfulAction(
    private val showTrialStartSuccessDialog: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        showTrialStartSuccessDialog.value = false
        handleAction(ScamShieldMyAccountBasicEvent.OnTrialSuccessfulClick)
    }
}
