/*
 * Acknowledge action for the trial-ended success dialog: it hides that dialog, then sends
 * TrialEndedOkClick followed by OnNavigateToBasicAccountScreen. Sending them in this order lets
 * the acknowledgement be handled before the navigation request.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs5_1(
    private val showTrialEndSuccessDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.showTrialEndSuccessDialogState.value = false
        this.handleAction(ScamShieldMyAccountPremiumEvent.TrialEndedOkClick)
        this.handleAction(ScamShieldMyAccountPremiumEvent.OnNavigateToBasicAccountScreen)
    }
}
