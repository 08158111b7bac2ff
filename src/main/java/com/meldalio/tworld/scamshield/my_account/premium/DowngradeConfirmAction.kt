/*
 * Hides the downgrade dialog by clearing its shared flag before sending OnDowngradeApiRequest, so
 * the dialog is already closed when the handler runs.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

class DowngradeConfirmAction(
    private val downgradeDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        downgradeDialogState.value = false
        handleAction(ScamShieldMyAccountPremiumEvent.OnDowngradeApiRequest)
    }
}
