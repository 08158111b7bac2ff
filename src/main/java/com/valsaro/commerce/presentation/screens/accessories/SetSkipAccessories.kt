/*
 * Reducer that copies the isSkip flag from an IsSkipAccessories event into isSkipAccessories in
 * state.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * Reducer to set skip accessories state.
 */
internal class SetSkipAccessories(
    private val event: AccessoriesEvent
) : (AccessoriesState) -> AccessoriesState {
    
    override fun invoke(currentState: AccessoriesState): AccessoriesState {
        // Any other event subtype fails the cast with ClassCastException.
        return currentState.copy(
            isSkipAccessories = (event as AccessoriesEvent.IsSkipAccessories).isSkip
        )
    }
}
