/*
 * Got-it handler for the trial start dialog that hides it and then reports two events.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

internal class TrialDialogGotItAction(
    private val showTrialStartDialog: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        showTrialStartDialog.value = false
        // OnToggleClick is sent before TrialDialogGotIt, so the handler always sees the toggle
        // first.
        handleAction(ScamShieldMyAccountBasicEvent.OnToggleClick)
        handleAction(ScamShieldMyAccountBasicEvent.TrialDialogGotIt)
    }
}
