/*
 * Adapts a view model's onEvent into a one-argument function value that a composable can store and
 * call with each order confirmation event, holding the view model as the bound receiver.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function Reference to onEvent in ViewModel (for composable).
 *
 */

internal class OnEventReference(viewModel: OrderConfirmationViewModel) : Function1<OrderConfirmationEvent, Unit>, FunctionReferenceImpl(
    1,
    viewModel,
    OrderConfirmationViewModel::class.java,
    "onEvent",
    "onEvent(Lcom/valsaro/feature/commerce/ui/orderconfirmation/OrderConfirmationEvent;)V",
    0
) {
    /**
     * Casts the stored receiver back to the view model and forwards the event unchanged.
     */
    override fun invoke(p0: OrderConfirmationEvent) { (receiver as OrderConfirmationViewModel).onEvent(p0) }
}
