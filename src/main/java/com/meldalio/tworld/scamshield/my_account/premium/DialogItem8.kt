/*
 * Picks the label for BottomOutlinedButtonCard from the screen state's activationType, and passes
 * the caller's flags, view model and event handler to it unchanged. PREMIUM and any other type get
 * the activate-premium text. TRIAL shows the card with the start-trial text only when
 * trialEligible is true.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class DialogItem8(
    private val uiState: ScamShieldMyAccountPremiumState,
    private val downgradeDialogState: MutableState<Boolean>,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountPremiumViewModel,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        when (uiState.activationType) {
            ActivationType.PREMIUM -> {
                BottomOutlinedButtonCard(
                    downgradeDialogState, shownonPahUserDialog,
                    uiState, showTrialEndDialogState, viewModel,
                    handleAction, getFormattedString(languageService, R.string.activate_premium_cap)
                )
            }
            ActivationType.TRIAL -> {
                // When trialEligible is false, this branch emits nothing and the item composes no
                // content.
                if (uiState.trialEligible) BottomOutlinedButtonCard(
                    downgradeDialogState, shownonPahUserDialog,
                    uiState, showTrialEndDialogState, viewModel,
                    handleAction, getFormattedString(languageService, R.string.start_trial_cap)
                )
            }
            else -> {
                // Every activationType other than PREMIUM and TRIAL lands here and uses the same
                // label as PREMIUM.
                BottomOutlinedButtonCard(
                    downgradeDialogState, shownonPahUserDialog,
                    uiState, showTrialEndDialogState, viewModel,
                    handleAction, getFormattedString(languageService, R.string.activate_premium_cap)
                )
            }
        }
    }
}
