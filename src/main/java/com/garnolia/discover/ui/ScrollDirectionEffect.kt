/*
 * Keeps a Boolean state in step with scroll direction: snapshot reads of the first visible
 * position become direction flags, repeats are dropped, and each change is written to the state.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ScrollDirectionEffect(
    private val listState: LazyListState,
    private val prevFirstVisibleItemIndex : MutableState<Int>,
    private val prevFirstVisibleItemScrollOffset : MutableState<Int>,
    private val isScrollingUp : MutableState<Boolean>
) {
    /**
     * Suspends until its coroutine is cancelled, since snapshotFlow never completes on its own.
     */
    suspend operator fun invoke(scope: CoroutineScope){
        return ScrollDirectionFlow(
            snapshotFlow { ScrollPositionProvider(listState)() },
            prevFirstVisibleItemIndex,
            prevFirstVisibleItemScrollOffset
        )
            .distinctUntilChanged()
            .collect(BooleanStateCollector(isScrollingUp))
    }
}
