package com.valsaro.payment.ui.landing

/**
 * A class that handles the click event for the "Pay Bill" button.
 * This class encapsulates the logic required to trigger the "Pay Bill" action
 * when the button is clicked.
 *
 * @param onEvent A lambda function that accepts a [PaymentSharedEvent] and handles
 *                the corresponding event dispatch to perform the "Pay Bill" action.
 *
 * The [invoke] method is invoked when the button is clicked and dispatches the
 * [PaymentSharedEvent.OnPayBillButtonClicked] event using the provided lambda function.
 */
internal class PayBillButtonClick(private val onEvent: (PaymentSharedEvent) -> Unit) : () -> Unit {

    /**
     * Invoked when the "Pay Bill" button is clicked.
     * This method dispatches the [PaymentSharedEvent.OnPayBillButtonClicked] event using
     * the provided lambda function.
     */
    override fun invoke() {
        // Every click dispatches the same event object, and nothing here blocks rapid repeated
        // clicks. The handler receiving [onEvent] decides whether a second dispatch matters.
        onEvent(PaymentSharedEvent.OnPayBillButtonClicked)
    }
}
