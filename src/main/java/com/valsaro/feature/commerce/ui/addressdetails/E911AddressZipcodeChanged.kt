/*
 * Forwards zipcode edits only when every character is a digit, so "1234" is sent and "12a" is
 * dropped.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import android.text.TextUtils

private class E911AddressZipcodeChanged(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(zipcode: String) {
        if (TextUtils.isDigitsOnly(zipcode)) {
            onEvent(AddressDetailsEvent.OnZipcodeChanged(apartment = zipcode))
        }
    }
}
