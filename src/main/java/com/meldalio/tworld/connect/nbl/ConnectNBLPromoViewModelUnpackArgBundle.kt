package com.meldalio.tworld.connect.nbl

internal class ConnectNBLPromoViewModelUnpackArgBundle(private val linesList: List<String>, private val checkboxesInitialState: Map<String, Boolean>): Function1<ConnectNBLPromoUIState, ConnectNBLPromoUIState> {
    /**
     * Sets isLoading to false and replaces both the line list and the checkbox map.
     */
    override fun invoke(state: ConnectNBLPromoUIState): ConnectNBLPromoUIState = state.copy(isLoading = false, childLineInfo = linesList, checkboxesState = checkboxesInitialState)
}
