/*
 * Handles a state picker selection. It stores the chosen index in a Compose MutableIntState, then
 * looks up that position in state.stateCodes and sends OnStateSelected. With isSameE911Address
 * set, the code is also passed as apartment.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.MutableIntState

internal class AddressDetailStateSelectedLambda(
    private val selectedIndex: MutableIntState,
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index must be written first because the lookups below read it back from
        // selectedIndex; for example, index 2 with codes [A, B, C] sends C. An out-of-range index
        // throws after it has been stored.
        selectedIndex.intValue = index
        if (state.isSameE911Address) {
            onEvent(
                AddressDetailsEvent.OnStateSelected(
                    state = state.stateCodes[selectedIndex.intValue],
                    apartment = state.stateCodes[selectedIndex.intValue],
                ),
            )
        } else {
            onEvent(AddressDetailsEvent.OnStateSelected(state = state.stateCodes[selectedIndex.intValue]))
        }
    }
}
