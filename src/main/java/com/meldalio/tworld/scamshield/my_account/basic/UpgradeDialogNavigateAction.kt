/*
 * Clears the upgrade-complete flag on the shared screen state, then sends OnNavigateToPremium, so
 * that state is reset before navigation is requested.
 */
package com.meldalio.tworld.scamshield.my_account.basic

private class UpgradeDialogNavigateAction(
    private val uiState: ScamShieldMyAccountBasicState,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        uiState.isUpgradeCompleteSuccessful.value = false
        handleAction(ScamShieldMyAccountBasicEvent.OnNavigateToPremium)
    }
}
