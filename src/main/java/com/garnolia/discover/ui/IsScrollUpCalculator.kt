/*
 * Each call reports whether the list moved up since the previous call, then saves the current
 * index and offset as the new baseline.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class IsScrollUpCalculator(
    private val listState: LazyListState,
    private val previousIndex: MutableState<Int>,
    private val previousScrollOffset: MutableState<Int>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val result = if (previousIndex.value != listState.firstVisibleItemIndex) {
            previousIndex.value > listState.firstVisibleItemIndex
        } else {
            // Equal offsets count as up, so two calls with no scroll between them return true.
            previousScrollOffset.value >= listState.firstVisibleItemScrollOffset
        }
        previousIndex.value = listState.firstVisibleItemIndex
        previousScrollOffset.value = listState.firstVisibleItemScrollOffset
        return result
    }
}
