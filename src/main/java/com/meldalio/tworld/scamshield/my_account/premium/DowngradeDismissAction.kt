/*
 * Hides the downgrade dialog by clearing its shared flag, then sends DismissDowngradeDialog to the
 * handler; only the event differs from the confirm action.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

class DowngradeDismissAction(
    private val downgradeDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) :
    () -> Unit {
    override fun invoke() {
        downgradeDialogState.value = false
        handleAction(ScamShieldMyAccountPremiumEvent.DismissDowngradeDialog)

    }
}
