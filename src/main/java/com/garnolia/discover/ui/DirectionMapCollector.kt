/*
 * Maps (first visible index, scroll offset) pairs to scroll-up flags by comparing each pair with
 * the previous one held in two shared states, then passes the flag downstream.
 */
package com.garnolia.discover.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class DirectionMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val previousIndex: MutableState<Int>,
    private val previousScrollOffset: MutableState<Int>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (firstVisibleItemIndex, firstVisibleItemScrollOffset) = value
        // At the top of the list the direction always counts as scrolling up.
        val direction = when (firstVisibleItemIndex) {
            0 -> true
            // On the same item the result is true only if the offset shrank, e.g. 120 then 80
            // gives true, but 80 then 80 gives false.
            previousIndex.value -> firstVisibleItemScrollOffset < previousScrollOffset.value
            else -> firstVisibleItemIndex < previousIndex.value
        }
        previousIndex.value = firstVisibleItemIndex
        previousScrollOffset.value = firstVisibleItemScrollOffset
        downstream.emit(direction)
    }
}
