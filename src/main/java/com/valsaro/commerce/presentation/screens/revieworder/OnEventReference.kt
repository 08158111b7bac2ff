/*
 * Wraps onEvent of a single ReviewOrderViewModelNew as a bound function reference, so each
 * ReviewOrderEvent passed in goes to that instance.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnEventReference(reviewOrderViewModelNew: ReviewOrderViewModelNew) :
    FunctionReferenceImpl(
        1,
        reviewOrderViewModelNew,
        ReviewOrderViewModelNew::class.java,
        "onEvent",
        "onEvent(Lcom/valsaro/commerce/presentation/screens/revieworder/ReviewOrderEvent;)V",
        0
    ),
    Function1<ReviewOrderEvent, Any?> {
    /**
     * Casts the stored receiver back to the view model given at construction and forwards the
     * event unchanged.
     */
    override fun invoke(event: ReviewOrderEvent) {
        (this.receiver as ReviewOrderViewModelNew).onEvent(event)
    }
}
