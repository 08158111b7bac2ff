package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerce.reusables.validateAddressName

// Function reference to validateAddressName.
internal object ValidateAddressNameRef1 : Function2<String, String, String?> {
    /**
     * Passes both arguments unchanged to validateAddressName and returns its result.
     */
    override fun invoke(p1: String, p2: String): String? {
        return validateAddressName(p1, p2)
    }
}
