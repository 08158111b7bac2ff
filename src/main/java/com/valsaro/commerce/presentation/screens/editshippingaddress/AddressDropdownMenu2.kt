/*
 * A singleton callback that accepts an expanded flag and ignores it.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

internal object AddressDropdownMenu2 : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {}
}
