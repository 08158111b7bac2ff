/*
 * Stores the given trial toggle result in uiState.isTrialToggleSuccessful, where every reader of
 * that shared state sees it.
 */
package com.meldalio.tworld.scamshield.my_account.basic

private class TrialDialogUiStateChange(
    private val uiState: ScamShieldMyAccountBasicState
) : (Boolean) -> Unit {

    override fun invoke(successful: Boolean) {
        uiState.isTrialToggleSuccessful.value = successful
    }
}
