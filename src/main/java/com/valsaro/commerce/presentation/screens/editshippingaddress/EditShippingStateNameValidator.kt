package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.commerce.presentation.components.validateAddressName

/**
 * A singleton usable wherever a (String, String) -> String? function is expected.
 */
object EditShippingStateNameValidator: (String, String) -> String? {
    override fun invoke(field: String, value: String): String? = validateAddressName(field, value)
}
