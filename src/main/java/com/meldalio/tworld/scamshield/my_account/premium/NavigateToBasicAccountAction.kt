/*
 * Clears the state's downgrade-success flag before sending OnNavigateToBasicAccountScreen, so that
 * flag is already false when the navigation event is handled.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import kotlin.Unit

class NavigateToBasicAccountAction(
    private val uiState: ScamShieldMyAccountPremiumState,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        uiState.isDowngradeCompleteSuccessful.value = false
        handleAction(ScamShieldMyAccountPremiumEvent.OnNavigateToBasicAccountScreen)
    }
}
