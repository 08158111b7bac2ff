/*
 * Wraps an EditShippingState as a no-argument callback that returns Unit.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

internal class AddressDropdownMenu3_5 (private val state: EditShippingState) : () -> Unit {
    override fun invoke() = state::class.let { }
}
