/*
 * Address suggestion UI state: optional suggestions, an expansion flag and the selected index,
 * which defaults to the first entry.
 */
package com.valsaro.feature.commerce.ui.addressdetails

data class AddressListState(
    val suggestedAddresses: List<AddressValidationSuggestion>? = null,
    val suggestedAddressExpanded: Boolean = false,
    val selectedAddressIndex: Int = 0
)
