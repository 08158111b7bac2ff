/*
 * Decides what the bottom outlined button does when clicked, based on the screen state's
 * activation type. A trial only raises the trial-end dialog flag. Any other type checks that the
 * user is PAH and has a high auth level, then either sends OnRemovePremiumClick and raises the
 * downgrade dialog, or sends ShowLoginPrompt and raises the non-PAH dialog.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.scamshield.my_account.premium.ScamShieldMyAccountPremiumEvent.OnRemovePremiumClick
import com.meldalio.tworld.scamshield.my_account.premium.ScamShieldMyAccountPremiumEvent.ShowLoginPrompt

class BottomOutlinedButtonCardClickLambda(
    private val uiState: ScamShieldMyAccountPremiumState,
    private val viewModel: ScamShieldMyAccountPremiumViewModel,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val downgradeDialogState: MutableState<Boolean>,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val showTrialEndDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when (uiState.activationType) {
            ActivationType.PREMIUM -> {
                // hasHighAuthLevel is only asked when isPAH is true, because && stops at the first
                // false operand.
                if (uiState.isPAH && viewModel.hasHighAuthLevel()) {
                    handleAction(OnRemovePremiumClick)
                    downgradeDialogState.value = true
                } else {
                    handleAction(ShowLoginPrompt)
                    shownonPahUserDialog.value = true
                }
            }

            ActivationType.TRIAL -> {
                showTrialEndDialogState.value = true
            }

            else -> {
                // This branch has the same outcome as the PREMIUM branch, but here the dialog flag
                // is set before the event is sent rather than after.
                if (uiState.isPAH && viewModel.hasHighAuthLevel()) {
                    downgradeDialogState.value = true
                    handleAction(OnRemovePremiumClick)
                } else {
                    shownonPahUserDialog.value = true
                    handleAction(ShowLoginPrompt)
                }
            }
        }
    }
}
