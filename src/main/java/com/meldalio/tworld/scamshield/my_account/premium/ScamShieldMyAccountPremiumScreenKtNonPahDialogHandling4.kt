/*
 * Wraps a call to nonPahDialogHandling as a composable function object with no arguments. It
 * captures both the view model and handleAction, because the dialog's login path calls the view
 * model directly while its dismiss path uses the callback.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling4(
    private val languageService: LanguageService,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountPremiumViewModel,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        nonPahDialogHandling(
            languageService,
            shownonPahUserDialog,
            viewModel,
            handleAction
        )
    }
}
