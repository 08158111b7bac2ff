/*
 * Adapts the package-level upgradeDialogHandling composable into a callable object. Invoking it
 * from a composable scope forwards the stored dialog flag, language service, event callback and
 * screen state, in that order.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldMyAccountBasicScreenKtUpgradeDialogHandling9(
    private val showUpgradeDialog: MutableState<Boolean>,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val uiState: ScamShieldMyAccountBasicState,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        com.meldalio.tworld.scamshield.my_account.basic.upgradeDialogHandling(
            showUpgradeDialog,
            languageService,
            handleAction,
            uiState)
    }
}
