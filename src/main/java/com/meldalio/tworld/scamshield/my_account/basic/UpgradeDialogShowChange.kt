/*
 * Visibility callback that copies the given Boolean into the upgrade dialog's flag: true shows it,
 * false hides it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogShowChange(
    private val showUpgradeDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        showUpgradeDialog.value = show
    }
}
