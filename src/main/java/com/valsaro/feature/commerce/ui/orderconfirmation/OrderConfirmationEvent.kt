/*
 * Five event kinds under one sealed base, so a `when` over them can be exhaustive; only two carry
 * a string payload.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

sealed class OrderConfirmationEvent {
    class OnViewESimFaq(val faqKey: String) : OrderConfirmationEvent()
    object OnCheckoutClick : OrderConfirmationEvent()
    object OnSkipToHomeClicked : OrderConfirmationEvent()
    class OnTMobileCallUs : OrderConfirmationEvent()
    class OnDidNotReceiveNotification(val message: String) : OrderConfirmationEvent()
}
