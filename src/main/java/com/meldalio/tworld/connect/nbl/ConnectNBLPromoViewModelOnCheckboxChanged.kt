/*
 * A state reducer that replaces only the checkbox map of a ConnectNBLPromoUIState and keeps every
 * other field.
 */
package com.meldalio.tworld.connect.nbl

internal class ConnectNBLPromoViewModelOnCheckboxChanged(private val updatedCheckboxes: Map<String, Boolean>): Function1<ConnectNBLPromoUIState, ConnectNBLPromoUIState> {
    override fun invoke(state: ConnectNBLPromoUIState) = state.copy(checkboxesState = updatedCheckboxes)
}
