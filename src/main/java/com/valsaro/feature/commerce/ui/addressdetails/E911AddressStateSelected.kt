/*
 * Stores a picked state index in shared Compose state, then reports the state code at that index.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.MutableIntState

private class E911AddressStateSelected(
    private val selectedIndex: MutableIntState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val state: AddressDetailsState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.intValue = index
        // The index is read back after being written, so index 2 sends stateCodes[2]; an index
        // outside stateCodes throws.
        onEvent(AddressDetailsEvent.OnStateSelected(state = state.stateCodes[selectedIndex.intValue] as String))
    }
}
