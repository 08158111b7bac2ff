/*
 * Dismiss action for the non-PAH user dialog: it clears the dialog flag, then reports
 * LoginDialogDismissEvent through handleAction, so the dialog is hidden before the event is
 * handled.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling3_1(
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        this.shownonPahUserDialog.value = false
        this.handleAction(ScamShieldMyAccountPremiumEvent.LoginDialogDismissEvent)
    }
}
