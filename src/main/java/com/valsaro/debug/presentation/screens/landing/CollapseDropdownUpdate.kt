/*
 * Stateless reducer, shared as one object, that closes the dropdown by setting expanded to false
 * and keeps the selected index.
 */
package com.valsaro.debug.presentation.screens.landing

internal object CollapseDropdownUpdate : (DebugLandingScreenState) -> DebugLandingScreenState {
    override fun invoke(state: DebugLandingScreenState): DebugLandingScreenState {
        return state.copy(
            dropdownMenuState = state.dropdownMenuState.copy(
                expanded = false
            )
        )
    }
}
