/*
 * Callback holding an AddressDetailsState; invoking it only reads the state's class and has no
 * effect.
 */
package com.valsaro.feature.commerce.ui.addressdetails

class AddressDropdownMenuStateNoop(
    private val state: AddressDetailsState,
) : () -> Unit {
    override fun invoke(): Unit {
        state.javaClass
    }
}
