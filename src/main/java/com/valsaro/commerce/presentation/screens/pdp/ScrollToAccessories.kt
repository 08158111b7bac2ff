/*
 * Waits half a second, then passes index 5 and the ACCESSORIES focus key to scrollToIndex.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun scrollToAccessories(
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    focusRequesters: Map<String, FocusRequester>
) {
    // If the caller's coroutine is cancelled during this wait, the scroll is skipped.
    delay(500)
    
    scrollToIndex(listState, coroutineScope, 5, focusRequesters, "ACCESSORIES")
}
