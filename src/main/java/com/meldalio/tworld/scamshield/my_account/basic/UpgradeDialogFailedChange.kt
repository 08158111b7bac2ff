/*
 * Visibility callback that copies the given Boolean into the premium failed dialog's flag, so true
 * shows it and false hides it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogFailedChange(
    private val showPremiumFailedDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        showPremiumFailedDialog.value = show
    }
}
