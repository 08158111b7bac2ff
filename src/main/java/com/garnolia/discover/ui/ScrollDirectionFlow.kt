/*
 * A flow that wraps a source of position pairs and, when collected, maps each pair to a direction
 * flag using the shared previous-index and previous-offset states.
 */
package com.garnolia.discover.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollDirectionFlow(
    private val source: Flow<Pair<Int, Int>>,
    private val previousIndex: MutableState<Int>,
    private val previousScrollOffset: MutableState<Int>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DirectionMapCollector(collector, previousIndex, previousScrollOffset))
    }
}
