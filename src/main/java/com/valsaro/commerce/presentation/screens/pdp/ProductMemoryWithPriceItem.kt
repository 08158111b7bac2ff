/*
 * Renders the storage-and-price row, feeding ProductMemoryStorageWithPrice the promo flags and
 * device info from ProductDetailState. Storage picks pass through MemoryWithPriceSelectionHandler,
 * which updates selectedStorage and scrolls toward the trade-in section. The payment handler is
 * remembered per callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.ProductMemoryWithPriceItem(
    state: ProductDetailState,
    onPaymentOptionChange: (PaymentOption) -> Unit,
    focusRequesters: Map<String, FocusRequester>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onMemoryOptionChange: (MemoryWithPrice) -> Unit,
    selectedStorage: MutableState<String>
) {
    // If the PRODUCT_MEMORY_WITH_PRICE key is missing, this falls back to a fresh FocusRequester
    // created on each recomposition and shared with no other code.
    ProductMemoryStorageWithPrice(
        isPromoFirst = state.isPromoFirst,
        detailState = state.productDeviceInfo,
        isPromotionApplied = state.isPromotionApplied,
        onMemoryOptionChange = MemoryWithPriceSelectionHandler(
            listState, coroutineScope, focusRequesters, onMemoryOptionChange, selectedStorage
        ),
        onPaymentOptionChange = remember(onPaymentOptionChange) {
            PaymentOptionChangeHandler(onPaymentOptionChange)
        },
        focusRequester = focusRequesters["PRODUCT_MEMORY_WITH_PRICE"] ?: FocusRequester()
    )
}
