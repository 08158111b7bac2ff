/*
 * Returns the indices of the items that pass visibleItems with a threshold of 100, in the order it
 * gives them.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.core.model.util.visibleItems

internal class FullyVisibleItemsIndices(
    private val listState: LazyListState,
) : () -> List<Int> {
    override fun invoke(): List<Int> =
        listState.visibleItems(100f).map { visibleItem -> visibleItem.index }
}
