package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import timber.log.Timber

suspend fun scrollToIndex(
    lazyListState: LazyListState,
    index: Int,
    focusKey: String,
    focusRequesters: Map<String, FocusRequester>
) {
    lazyListState.scrollToItem(index, 0)
    if (focusKey.isNotEmpty() && focusRequesters.containsKey(focusKey)) {
        // An IllegalStateException from a is logged at debug level and swallowed, so the function
        // still returns normally.
        try {
            focusRequesters[focusKey]?.requestFocus()
        } catch (e: IllegalStateException) {
            Timber.Forest.d(e.message)
        }
    }
}
