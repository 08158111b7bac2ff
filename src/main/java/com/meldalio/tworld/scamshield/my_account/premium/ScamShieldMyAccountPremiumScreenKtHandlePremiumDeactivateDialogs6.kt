/*
 * Wraps a call to handlePremiumDeactivateDialogs as a composable function object with no
 * arguments, holding the language service, downgrade dialog flag, event callback and screen state
 * that the call needs.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandlePremiumDeactivateDialogs6(
    private val languageService: LanguageService,
    private val downgradeDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val uiState: ScamShieldMyAccountPremiumState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Passes the four captured values straight through each time it is invoked.
        handlePremiumDeactivateDialogs(
            languageService,
            downgradeDialogState,
            handleAction,
            uiState
        )
    }
}
