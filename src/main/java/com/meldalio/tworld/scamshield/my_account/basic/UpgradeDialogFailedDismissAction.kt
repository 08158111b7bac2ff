/*
 * Closes the premium failed dialog by clearing its flag, without sending any event to the handler.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogFailedDismissAction(
    private val showPremiumFailedDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showPremiumFailedDialog.value = false
    }
}
