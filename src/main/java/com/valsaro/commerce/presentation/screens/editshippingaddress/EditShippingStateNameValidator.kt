/*
 * Wraps validateAddressName as a singleton (String, String) -> String? function, passing both
 * arguments through unchanged.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.feature.commerce.reusables.validateAddressName

object EditShippingStateNameValidator: (String, String) -> String? {
    override fun invoke(field: String, value: String): String? = validateAddressName(field, value)
}
