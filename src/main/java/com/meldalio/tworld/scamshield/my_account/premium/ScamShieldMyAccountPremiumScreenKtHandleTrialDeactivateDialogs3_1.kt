/*
 * Dismiss action for the trial-end dialog: it clears the dialog flag first, then reports
 * DismissEndTrial through handleAction, so the dialog is already closed when the event arrives.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs3_1(
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.showTrialEndDialogState.value = false
        this.handleAction(ScamShieldMyAccountPremiumEvent.DismissEndTrial)
    }
}
