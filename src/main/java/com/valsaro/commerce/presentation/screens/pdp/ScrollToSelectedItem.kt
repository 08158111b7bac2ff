package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing unless a trade-in was performed. The indices are item positions in
 * ProductScreenContentListContent and must follow its order.
 */
internal suspend fun scrollToSelectedItem(
    state: ProductDetailState,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    focusRequesters: Map<String, FocusRequester>
) {
    if (state.hasTradeInPerformed) {
        // Jump back to the memory section when the price changed, otherwise on to protection
        val (index, key) = if (state.hasPromoPriceUpdated) {
            2 to "PRODUCT_MEMORY_WITH_PRICE"
        } else {
            4 to "PROTECTION"
        }
        scrollToIndex(listState, coroutineScope, index, focusRequesters, key)
    }
}
