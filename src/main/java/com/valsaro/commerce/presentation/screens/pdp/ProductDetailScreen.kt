/*
 * Jumps a lazy list to an index, then focuses the requester stored under a key; the second
 * overload launches this in a supplied scope.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun scrollToIndex(
    lazyListState: LazyListState,
    index: Int,
    focusKey: String,
    focusRequesters: Map<String, FocusRequester>
) {
    lazyListState.scrollToItem(index, 0)
    // Empty or unknown keys skip focus; the scroll still happens.
    if (focusKey.isNotEmpty() && focusRequesters.containsKey(focusKey)) {
        try {
            focusRequesters[focusKey]?.requestFocus()
        } catch (e: IllegalStateException) {
            // Logged and swallowed, not rethrown.
            Timber.Forest.d(e.message)
        }
    }
}

/**
 * Launches the scroll in coroutineScope, so callers outside a coroutine can request it.
 */
fun scrollToIndex(
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    index: Int,
    focusRequesters: Map<String, FocusRequester>,
    focusKey: String
) {
    // The two overloads take focusKey and focusRequesters in opposite order.
    coroutineScope.launch { scrollToIndex(listState, index, focusKey, focusRequesters) }
}
