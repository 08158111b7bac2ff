/*
 * Accepts a string and does nothing with it, so invoking it has no effect.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

private  object EditAddressIgnoreSecond: (String) -> Unit {
    override fun invoke(value: String) {
    }
}
