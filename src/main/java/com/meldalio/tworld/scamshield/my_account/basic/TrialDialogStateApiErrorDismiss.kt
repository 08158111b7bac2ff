/*
 * Dismisses the state API error by resetting isStateApiChangeError on the shared screen state to
 * false.
 */
package com.meldalio.tworld.scamshield.my_account.basic

private class TrialDialogStateApiErrorDismiss(
    private val uiState: ScamShieldMyAccountBasicState
) : () -> Unit {

    override fun invoke() {
        uiState.isStateApiChangeError.value = false
    }
}
