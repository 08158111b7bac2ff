/*
 * Start-trial click handler: it always reports the click event, then, only when uiState is not TFB
 * and is trial-eligible, shows the trial dialog and sends the pending-dialog event.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

class StartTrialClick(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val uiState: ScamShieldMyAccountBasicState,
    private val showTrialStartDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        handleAction(
            ScamShieldMyAccountBasicEvent.OnStartMyFreeTrialClick
        )
        if(
            !uiState.isTFB
            && uiState.trialEligible
        ){

            showTrialStartDialog.value = true


            handleAction(
                ScamShieldMyAccountBasicEvent.TrialActivationPendingDialog
            )
        }
    }
}
