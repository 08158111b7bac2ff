/*
 * A reducer that copies the event's monthly-payment choice into state. The event must be
 * OnPaymentOptionChange or the cast throws.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent4(
    private val event: AccessoriesEvent
):(AccessoriesState)->AccessoriesState{
    override fun invoke(it: AccessoriesState): AccessoriesState {
        return it.copy(isMonthlyPaymentOption = (event as AccessoriesEvent.OnPaymentOptionChange).isMonthlyOption)
    }
}
