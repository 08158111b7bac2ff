/*
 * Decides whether scrolling should fetch more history and, if so, asks the view model for the page
 * after the current one.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.State

// Requests the following page once the list has been scrolled to the bottom.
internal suspend fun loadNextLocationHistoryPage(state: TrackerLocationHistoryUIState, viewModel: TrackerLocationHistoryViewModel, deviceId: String?, reachedBottom: State<Boolean>) {
    if (reachedBottom.value && !state.isPartialLoading) {
        val totalPages = state.totalPages
        val currentPage = state.pageIndex
        // Only indices from 1 up to totalPages - 1 qualify: pageIndex 2 of 3 requests page 3,
        // while 3 of 3 or 0 requests nothing.
        val hasMoreItems = currentPage in 1 until totalPages
        if (hasMoreItems) {
            viewModel.onEvent(
                TrackerLocationHistoryEvents.GetLocationHistory(deviceId.toString(), state.pageIndex + 1)
            )
        }
    }
}
