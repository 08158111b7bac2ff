/*
 * Not-now handler for the upgrade dialog. It sends NotRightNowClick first and hides the dialog
 * afterwards, so the event is handled while the flag is still true.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class UpgradeDialogNotNowAction(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val showUpgradeDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        handleAction(ScamShieldMyAccountBasicEvent.NotRightNowClick)
        showUpgradeDialog.value = false
    }
}
