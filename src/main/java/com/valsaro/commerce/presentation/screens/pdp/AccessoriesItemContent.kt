/*
 * Renders the accessories entry of a lazy list by passing the product detail state and the two
 * callbacks to accessoriesContent. When that content reports its animation complete, it calls
 * scrollToIndex with index 6, an empty focus map and an empty focus key.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class AccessoriesItemContent(
    private val state: ProductDetailState,
    private val focusRequesters: Map<String, FocusRequester>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onAccessorySelectionDone: (Boolean) -> Unit,
    private val onHasNoAccessories: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Falls back to a new FocusRequester when the map has no ACCESSORIES entry. That fallback
        // is created again on each recomposition and is not shared with anything else here.
        val accessoriesFocusRequester = focusRequesters["ACCESSORIES"] ?: FocusRequester()
        accessoriesContent(
            state = state,
            accessoriesFocusRequester = accessoriesFocusRequester,
            onAccessorySelectionDone = { hasDevices ->
                onAccessorySelectionDone(hasDevices)
            },
            onHasNoAccessories = onHasNoAccessories,
            onAccessoriesAnimationComplete = {
                scrollToIndex(
                    index = 6,
                    listState = listState,
                    focusRequesters = emptyMap(),
                    focusKey = "",
                    coroutineScope = coroutineScope
                )
            },
        )
    }
}
