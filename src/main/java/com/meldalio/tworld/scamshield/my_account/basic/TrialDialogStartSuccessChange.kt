/*
 * Visibility callback that copies the given Boolean into the trial success dialog's flag, so true
 * shows it and false hides it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class TrialDialogStartSuccessChange(
    private val showTrialStartSuccessDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        showTrialStartSuccessDialog.value = show
    }
}
