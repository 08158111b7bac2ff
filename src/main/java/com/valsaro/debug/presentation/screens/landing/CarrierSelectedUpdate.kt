/*
 * State reducer that sets only the dropdown's selected index to the carrier index it was built
 * with, and keeps every other field.
 */
package com.valsaro.debug.presentation.screens.landing

internal class CarrierSelectedUpdate(
    private val selectedIndex: Int
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        return state.copy(
            dropdownMenuState = state.dropdownMenuState.copy(
                selectedIndex = selectedIndex,
            ),
        )
    }
}
