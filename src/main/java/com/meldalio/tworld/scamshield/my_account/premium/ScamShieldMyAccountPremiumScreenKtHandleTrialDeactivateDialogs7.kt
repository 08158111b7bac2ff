/*
 * Takes no arguments and, when invoked, clears the isStateApiChangeError flag held in the screen
 * state.
 */
package com.meldalio.tworld.scamshield.my_account.premium

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtHandleTrialDeactivateDialogs7(
    private val uiState: ScamShieldMyAccountPremiumState
) : () -> Unit {

    override fun invoke() {
        this.uiState.isStateApiChangeError.value = false
    }
}
