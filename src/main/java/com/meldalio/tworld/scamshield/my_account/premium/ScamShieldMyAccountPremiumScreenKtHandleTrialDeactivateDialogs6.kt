/*
 * Writes each Boolean it receives into uiState.isTrialToggleSuccessful, the same flag that
 * HandleTrialDeactivateDialogs4 sets.
 */
package com.meldalio.tworld.scamshield.my_account.premium

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs6(
    private val uiState: ScamShieldMyAccountPremiumState
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        this.uiState.isTrialToggleSuccessful.value = value
    }
}
