/*
 * Function object that writes each Boolean it receives into the trial-end dialog flag, which opens
 * or closes that dialog.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs1_1(
    private val showTrialEndDialogState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        this.showTrialEndDialogState.value = value
    }
}
