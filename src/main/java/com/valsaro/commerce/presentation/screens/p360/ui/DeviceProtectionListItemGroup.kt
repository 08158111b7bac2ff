package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps without animation. Offset 0 puts the item's top at the list start.
 */
private suspend fun scrollToPosition(listState: LazyListState, position: Int) {
    listState.scrollToItem(position, 0)
}
