/*
 * Copies AccessoriesState with askPaymentMethod set to the event's isVisible; the event must be
 * IsAskPaymentShow or the cast throws.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AskPaymentShowReducer(private val event: AccessoriesEvent) : (AccessoriesState) -> AccessoriesState {
    override fun invoke(state: AccessoriesState): AccessoriesState {
        return state.copy(
            askPaymentMethod = (event as AccessoriesEvent.IsAskPaymentShow).isVisible
        )
    }
}
