/*
 * Zero-argument callback holding an address details state, used as the field's clear-click action.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressE911ClearAction(private val state: AddressDetailsState): Function0<Unit> {
    override operator fun invoke() {
        // no-op
    }
}
