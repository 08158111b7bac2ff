/*
 * Writes the given Boolean into uiState's isDowngradeCompleteSuccessful flag, setting or clearing
 * it.
 */
package com.meldalio.tworld.scamshield.my_account.premium

class UiStateSetter(private val uiState: ScamShieldMyAccountPremiumState) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        uiState.isDowngradeCompleteSuccessful.value = value
    }
}
