/*
 * Fills a lazy list with one day chip per entry of bsState.timeLines, each drawn by a new
 * DayItemContent for its index.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.foundation.lazy.LazyListScope

internal class DayListContent(
    private val bsState: HSIDeviceScheduleBSState,
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val state = bsState
        val items = state.timeLines
        val eventHandler = onEvent
        // A null key lets Compose identify items by their position.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = DayContentTypeLambda(items),
            itemContent = { index -> DayItemContent(items, eventHandler, state).Item(this, index) }
        )
    }
}
