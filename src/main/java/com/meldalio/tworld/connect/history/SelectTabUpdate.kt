/*
 * Returns a state with the event's tab index and the prior tab list, and throws ClassCastException
 * for any event that is not OnTabSelected.
 */
package com.meldalio.tworld.connect.history

internal class SelectTabUpdate(private val event: HistoryEvents) :
    (HistoryUiState) -> HistoryUiState {
    override fun invoke(state: HistoryUiState): HistoryUiState {
        val tabIndex = (event as HistoryEvents.OnTabSelected).tabIndex
        return HistoryUiState(tabIndex, state.tabList)
    }
}
