/*
 * Function object that stores each Boolean it receives in the screen state's
 * isTrialToggleSuccessful flag.
 */
package com.meldalio.tworld.scamshield.my_account.premium

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs4(
    private val uiState: ScamShieldMyAccountPremiumState
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        this.uiState.isTrialToggleSuccessful.value = value
    }
}
