/*
 * A singleton two-argument function that passes value and errorText to validateAddressName and
 * returns its nullable result unchanged.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerce.reusables.validateAddressName

// Function reference to validateAddressName.
internal object ValidateAddressNameRef2 : Function2<String, String, String?> {
    override fun invoke(value: String, errorText: String): String? {
        return validateAddressName(value, errorText)
    }
}
