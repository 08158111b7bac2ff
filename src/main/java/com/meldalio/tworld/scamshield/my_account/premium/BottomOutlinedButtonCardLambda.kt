/*
 * Holds the three dialog flags, the screen state, the view model, the action handler and the
 * button text that BottomOutlinedButtonCard needs, and hands them over when invoked inside
 * composition.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Restarts BottomOutlinedButtonCard when its recompose scope is invalidated.
class BottomOutlinedButtonCardLambda(
    private val downgradeDialogState: MutableState<Boolean>,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val uiState: ScamShieldMyAccountPremiumState,
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountPremiumViewModel,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val buttonText: String,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // The dialog flags are shared MutableState objects, so any value the card writes to them
        // is seen by whoever created them.
        BottomOutlinedButtonCard(
            downgradeDialogState,
            shownonPahUserDialog,
            uiState,
            showTrialEndDialogState,
            viewModel,
            handleAction,
            buttonText)
    }
}
