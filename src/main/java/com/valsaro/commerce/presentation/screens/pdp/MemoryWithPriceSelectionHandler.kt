/*
 * Wraps a storage selection callback. Each pick records the option's storage string in a
 * caller-owned MutableState, passes index 3 and the TRADE_IN focus key to scrollToIndex, then
 * forwards the option to onMemoryOptionChange.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import kotlinx.coroutines.CoroutineScope

/**
 * Handles storage selection and synchronizes state with local UI.
 */
class MemoryWithPriceSelectionHandler(
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val focusRequesters: Map<String, FocusRequester>,
    private val onMemoryOptionChange: (MemoryWithPrice) -> Unit,
    private val selectedStorage: MutableState<String>
) : (MemoryWithPrice) -> Unit {
    override fun invoke(option: MemoryWithPrice) {
        // This is set first, so anything reading selectedStorage already sees the new value when
        // the outer callback runs.
        selectedStorage.value = option.storage
        
        scrollToIndex(listState, coroutineScope, 3, focusRequesters, "TRADE_IN")
        onMemoryOptionChange(option)
    }
}
