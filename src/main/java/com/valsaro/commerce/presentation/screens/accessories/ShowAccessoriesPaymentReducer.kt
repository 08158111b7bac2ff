/*
 * Copies AccessoriesState with isShowAccessoriesPayment set to the event's isShowPayment; an event
 * other than IsShowAccessoriesPayment makes the cast throw.
 */
package com.valsaro.commerce.presentation.screens.accessories

class ShowAccessoriesPaymentReducer(private val event: AccessoriesEvent) : (AccessoriesState) -> AccessoriesState {
    override fun invoke(state: AccessoriesState): AccessoriesState {
        return state.copy(
            isShowAccessoriesPayment = (event as AccessoriesEvent.IsShowAccessoriesPayment).isShowPayment
        )
    }
}
