/*
 * Confirm handler for the premium failed dialog: it clears that dialog's flag and then reports
 * OnUpgradeFailClick to the event handler.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogFailedConfirmAction(
    private val showPremiumFailedDialog: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        showPremiumFailedDialog.value = false
        handleAction(ScamShieldMyAccountBasicEvent.OnUpgradeFailClick)
    }
}
