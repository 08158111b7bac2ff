/*
 * Accepts a zipcode edit only if it is all digits, then emits OnZipcodeChanged. When
 * isSameE911Address is set, the value is also passed as apartment.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import android.text.TextUtils

internal class AddressDetailZipcodeChangedLambda(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(zipcode: String) {
        // TextUtils.isDigitsOnly is true for an empty string, so clearing the field still emits,
        // while input such as "12a" fires no event at all.
        if (TextUtils.isDigitsOnly(zipcode)) {
            if (state.isSameE911Address) {
                onEvent(
                    AddressDetailsEvent.OnZipcodeChanged(
                        zipCode = zipcode,
                        apartment = zipcode,
                    ),
                )
            } else {
                onEvent(AddressDetailsEvent.OnZipcodeChanged(zipCode = zipcode))
            }
        }
    }
}
