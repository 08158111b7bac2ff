/*
 * Login action for the non-PAH user dialog: it hides the dialog, then sends LoginButtonClickEvent
 * directly to the view model's onEvent instead of going through a handleAction callback.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling2(
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountPremiumViewModel
) : () -> Unit {

    override fun invoke() {
        this.shownonPahUserDialog.value = false
        this.viewModel.onEvent(ScamShieldMyAccountPremiumEvent.LoginButtonClickEvent)
    }
}
