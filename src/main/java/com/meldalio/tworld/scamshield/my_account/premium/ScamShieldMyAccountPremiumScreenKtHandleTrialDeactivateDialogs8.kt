/*
 * Wraps a call to handleTrialDeactivateDialogs as a composable function object with no arguments.
 * It holds the language service, the flags for both trial-end dialogs, the event callback and the
 * screen state.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs8(
    private val languageService: LanguageService,
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val showTrialEndSuccessDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val uiState: ScamShieldMyAccountPremiumState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Passes the captured values in their declared order, with the confirm-dialog flag before
        // the success-dialog flag, so both dialogs are driven by this one call.
        handleTrialDeactivateDialogs(
            languageService,
            showTrialEndDialogState,
            showTrialEndSuccessDialogState,
            handleAction,
            uiState
        )
    }
}
