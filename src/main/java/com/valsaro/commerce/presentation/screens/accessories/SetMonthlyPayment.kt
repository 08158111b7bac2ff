/*
 * Reducer that copies isMonthlyPayment from a hasMonthlyPayment event into state.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * Reducer to set monthly payment state.
 */
internal class SetMonthlyPayment(
    private val event: AccessoriesEvent
) : (AccessoriesState) -> AccessoriesState {
    
    override fun invoke(currentState: AccessoriesState): AccessoriesState {
        // The cast throws ClassCastException if the event is not a hasMonthlyPayment.
        return currentState.copy(
            isMonthlyPayment = (event as AccessoriesEvent.hasMonthlyPayment).isMonthlyPayment
        )
    }
}
