/*
 * Reducer that sets the dropdown's expanded flag to the given value, where CollapseDropdownUpdate
 * always closes it; the selected index is kept.
 */
package com.valsaro.debug.presentation.screens.landing

internal class ToggleExpandedUpdate(
    private val expanded: Boolean
) : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        return state.copy(
            dropdownMenuState = state.dropdownMenuState.copy(
                expanded = expanded
            )
        )
    }
}
