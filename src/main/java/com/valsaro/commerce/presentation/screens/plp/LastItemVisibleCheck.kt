package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.lazy.LazyListState

// True once the last item of the list is among the visible items.
private class LastItemVisibleCheck(private val scrollState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()
        // An empty list has no visible item, so false; with 20 items, visible index 19 matches.
        return lastVisibleItem != null && lastVisibleItem.index == scrollState.layoutInfo.totalItemsCount - 1
    }
}
