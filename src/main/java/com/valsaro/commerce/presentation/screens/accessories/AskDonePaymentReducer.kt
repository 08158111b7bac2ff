/*
 * State reducer that sets isAskDonePayment to false and copies every other field unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * Reducer to handle ask done payment event.
 */
internal class AskDonePaymentReducer(
    private val event: AccessoriesEvent
) : (AccessoriesState) -> AccessoriesState {
    
    override fun invoke(currentState: AccessoriesState): AccessoriesState {
        // The cast throws ClassCastException for any other AccessoriesEvent subtype, even though
        // no field of the event is read.
        event as AccessoriesEvent.IsAskDonePayment
        return currentState.copy(
            isAskDonePayment = false
        )
    }
}
