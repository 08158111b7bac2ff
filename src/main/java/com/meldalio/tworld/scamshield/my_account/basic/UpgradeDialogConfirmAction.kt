/*
 * Confirm handler for the upgrade dialog that always closes it, then either requests the upgrade
 * or opens the premium failed dialog.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogConfirmAction(
    private val showUpgradeDialog: MutableState<Boolean>,
    private val isPremiumUpgradeSuccessful: Boolean,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val showPremiumFailedDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showUpgradeDialog.value = false
        // The result is a plain Boolean fixed at construction, so a changed result needs a new
        // instance; true sends OnUpgradeApiRequest, false shows the failure dialog.
        if (isPremiumUpgradeSuccessful) {
            handleAction(ScamShieldMyAccountBasicEvent.OnUpgradeApiRequest)
        } else {
            showPremiumFailedDialog.value = true
        }
    }
}
