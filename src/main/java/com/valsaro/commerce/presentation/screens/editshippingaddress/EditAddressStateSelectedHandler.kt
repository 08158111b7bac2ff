/*
 * Stores the picked list index in a shared MutableIntState, then reports the matching state code
 * as an OnStateSelected event.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.MutableIntState

class EditAddressStateSelectedHandler(
    private val selectedIndex: MutableIntState,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val uiState: EditShippingState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.intValue = index
        // The index must lie within uiState.stateCodes; index 2 sends stateCodes[2], and an
        // out-of-range index makes this lookup throw.
        onEvent(EditShippingAddressEvent.OnStateSelected(uiState.stateCodes[selectedIndex.intValue]))
    }
}
