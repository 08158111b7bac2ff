/*
 * Confirm action for the trial-end dialog: it closes the dialog, then sends two events through
 * handleAction.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs2_1(
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.showTrialEndDialogState.value = false
        // OnToggleClick is always sent before YesEndTrial, so the handler sees the toggle before
        // the confirmation.
        this.handleAction(ScamShieldMyAccountPremiumEvent.OnToggleClick)
        this.handleAction(ScamShieldMyAccountPremiumEvent.YesEndTrial)
    }
}
