/*
 * Visibility callback that copies the given Boolean into the welcome to premium dialog's flag:
 * true shows it, false hides it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogWelcomeChange(
    private val showWelcomeToPremiumDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        showWelcomeToPremiumDialog.value = show
    }
}
