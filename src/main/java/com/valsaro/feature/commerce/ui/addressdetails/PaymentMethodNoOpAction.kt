/*
 * A single shared no-argument action whose invoke does nothing when called.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal object PaymentMethodNoOpAction : () -> Unit {
    override fun invoke() {}
}
