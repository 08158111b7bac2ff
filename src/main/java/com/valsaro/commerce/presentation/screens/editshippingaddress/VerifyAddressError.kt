/*
 * Groups the title, message and optional update-button error text and icon for an
 * address-verification error.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

data class VerifyAddressError(
    val title: String = "",
    val message: String = "",
    val updateButtonError: String? = null,
    val updateButtonErrorIcon: String? = null
)
