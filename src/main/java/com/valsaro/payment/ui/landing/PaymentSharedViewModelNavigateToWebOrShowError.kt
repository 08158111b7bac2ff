/*
 * A singleton usable wherever a () -> Unit is expected; calling it changes nothing.
 */
package com.valsaro.payment.ui.landing

/**
 * No-op callback.
 */
object PaymentSharedViewModelNavigateToWebOrShowError : () -> Unit {
    override fun invoke() {
    }
}
