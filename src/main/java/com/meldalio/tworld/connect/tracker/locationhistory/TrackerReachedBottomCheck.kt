/*
 * Tells whether the last item of a lazy list is currently on screen.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.lazy.LazyListState

class TrackerReachedBottomCheck(
    private val listState: LazyListState
) : () -> Boolean {

    override fun invoke() : Boolean {

        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // Returns false when nothing is visible, because a null index never equals the last index.
        // It also returns false when only index 0 is visible.
        return lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1

    }

}
