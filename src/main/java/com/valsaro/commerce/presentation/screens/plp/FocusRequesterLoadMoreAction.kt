/*
 * Sends a load-more event through the callback first, then moves focus to the given focus
 * requester.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.focus.FocusRequester

private class FocusRequesterLoadMoreAction(
    private val onEvent: (ProductListEvent) -> Unit,
    private val focusRequester: FocusRequester
) {
    operator fun invoke() {
        onEvent(ProductListEvent.OnLoadMore)
        focusRequester.requestFocus()
    }
}
