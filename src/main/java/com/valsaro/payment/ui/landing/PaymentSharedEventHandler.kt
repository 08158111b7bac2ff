/*
 * Turns a PaymentSharedViewModel into a function that forwards each PaymentSharedEvent to its
 * onEvent.
 */
package com.valsaro.payment.ui.landing

fun paymentSharedEventHandler(viewModel: PaymentSharedViewModel): (PaymentSharedEvent) -> Unit = { event -> viewModel.onEvent(event) }
