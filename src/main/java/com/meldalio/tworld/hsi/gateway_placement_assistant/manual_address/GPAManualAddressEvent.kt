/*
 * Closed set of manual address events: two carry data, a query string or a chosen
 * GPAManualAddress, and five are argument-free singletons.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

/**
 * Sealed, so an exhaustive when over these events needs no else branch.
 */
sealed class GPAManualAddressEvent {
    data class SearchQueryChanged(val query: String) : GPAManualAddressEvent()
    data class ResultSelected(val result: GPAManualAddress) : GPAManualAddressEvent()
    object OnNextClicked : GPAManualAddressEvent()
    object OnAutoLocationClicked : GPAManualAddressEvent()
    object OnGPASkippedForFTS : GPAManualAddressEvent()
    object OnBackClicked : GPAManualAddressEvent()
    object OnCancelClicked : GPAManualAddressEvent()
}
