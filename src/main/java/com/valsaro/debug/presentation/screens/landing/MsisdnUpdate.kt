/*
 * Reducer that puts the typed MSISDN into its text field; ApplySettingsCoroutine saves it only
 * when it is not empty.
 */
package com.valsaro.debug.presentation.screens.landing

internal class MsisdnUpdate(
    private val msisdn: String
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        return state.copy(
            msisdn = state.msisdn.withValue(msisdn)
        )
    }
}
