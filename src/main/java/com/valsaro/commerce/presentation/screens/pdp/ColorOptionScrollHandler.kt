/*
 * Wraps a color selection callback so that each color pick first hands index 2 and the
 * PRODUCT_MEMORY_WITH_PRICE focus key to scrollToIndex. It then forwards the chosen option to the
 * caller's onColorChange.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Handles color option changes and triggers scrolling to the Memory Storage section.
 */
class ColorOptionScrollHandler(
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val focusRequesters: Map<String, FocusRequester>,
    private val onColorChange: (ColorOptionViewData) -> Unit
) : (ColorOptionViewData) -> Unit {
    /**
     * invoke does not suspend, so scrollToIndex returns before onColorChange runs.
     */
    override fun invoke(option: ColorOptionViewData) {
        // Trigger the scroll
        scrollToIndex(listState, coroutineScope, 2, focusRequesters, "PRODUCT_MEMORY_WITH_PRICE")
        onColorChange(option)
    }
}
