/*
 * Hides the trial start dialog by setting its shared visibility flag to false when invoked.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class TrialDialogHideStartAction(
    private val showTrialStartDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showTrialStartDialog.value = false
    }
}
