/*
 * Wraps visibleItems as a function object that keeps the list state and threshold, so each call
 * recomputes the items that are currently visible.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.core.model.util.visibleItems

internal class VisibleItemsProvider(
    private val listState: LazyListState,
    private val visibilityThreshold: Float,
) : () -> List<LazyListItemInfo> {
    override fun invoke(): List<LazyListItemInfo> =
        listState.visibleItems(visibilityThreshold)
}
