/*
 * Packs the list's first visible item index and scroll offset into one pair, both read at call
 * time.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollPositionProvider(private val listState: LazyListState) :
    () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        Pair(
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset
        )
}
