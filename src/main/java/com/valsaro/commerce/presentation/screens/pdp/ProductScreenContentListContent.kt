/*
 * Builds the product-detail lazy list as six items in a fixed order: upgrade line, device details,
 * memory with price, trade-in, protection and accessories. Each item gets the same focus
 * requesters map. The items that take listState and coroutineScope all receive the same instances.
 * The one selectedStorage MutableState goes to both the memory item and the protection item, so
 * each sees the value the other writes.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

import kotlinx.coroutines.CoroutineScope

/**
 * Item order is load-bearing. scrollToSelectedItem jumps to index 2 for memory with price and
 * index 4 for protection. Inserting, removing or reordering items here shifts what those indices
 * point at.
 */
internal fun LazyListScope.ProductScreenContentListContent(
    state: ProductDetailState,
    focusRequesters: Map<String, FocusRequester>,
    openUpgradeLineBottomSheet: MutableState<Boolean>,
    onUpgradeLine: () -> Unit,
    onSpecificationLinkClick: (String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onColorChange: (ColorOptionViewData) -> Unit,
    onPaymentOptionChange: (PaymentOption) -> Unit,
    onMemoryOptionChange: (MemoryWithPrice) -> Unit,
    selectedStorage: MutableState<String>,
    onTradeInStatusChange: (TradeInStatus) -> Unit,
    onVerifyTradeIn: () -> Unit,
    onVerifyTradeInMoreDetails: () -> Unit,
    onEditTradeInDevice: () -> Unit,
    refreshTradeInData: Boolean,
    onTradeInRefreshDone: () -> Unit,
    onViewPromotionDetail: () -> Unit,
    onCartConflict: (String) -> Unit,
    onRefreshDone: (Boolean) -> Unit,
    onPlanSelected: (String, Boolean, Int, String, Double) -> Unit,
    onDeclineSelected: (Boolean) -> Unit,
    onAccessorySelectionDone: (Boolean) -> Unit,
    onHasNoAccessories: (Boolean) -> Unit
) {
    // Index 0. The result of UpgradeLineItemContent is invoked with this item's LazyItemScope; the
    // protection and accessories items follow the same pattern.
    item {
        UpgradeLineItemContent(
            state,
            focusRequesters,
            openUpgradeLineBottomSheet,
            onUpgradeLine
        )(this)
    }
    // Index 1, device details, which also receives onEvent and the color callback.
    item {
        ProductDeviceDetailsItem(
            state,
            onSpecificationLinkClick,
            onViewSpecificationClick,
            onEvent,
            focusRequesters,
            listState,
            coroutineScope,
            onColorChange
        )
    }
    // Index 2. After a trade-in, scrollToSelectedItem targets this item when the promo price has
    // changed.
    item {
        ProductMemoryWithPriceItem(
            state,
            onPaymentOptionChange,
            focusRequesters,
            listState,
            coroutineScope,
            onMemoryOptionChange,
            selectedStorage
        )
    }
    // Index 3, trade-in. The refresh flag and its done callback are passed as a pair.
    item {
        ProductTradeInItem(
            state = state,
            focusRequesters = focusRequesters,
            onTradeInStatusChange = onTradeInStatusChange,
            onVerifyTradeIn = onVerifyTradeIn,
            onVerifyTradeInMoreDetails = onVerifyTradeInMoreDetails,
            onEditTradeInDevice = onEditTradeInDevice,
            refreshTradeInData = refreshTradeInData,
            onTradeInRefreshDone = onTradeInRefreshDone
        )
    }
    // Index 4. After a trade-in, scrollToSelectedItem targets this item when the promo price is
    // unchanged; it shares selectedStorage with index 2.
    item {
        ProtectionItemContent(
            focusRequesters = focusRequesters,
            state = state,
            onViewPromotionDetail = onViewPromotionDetail,
            onCartConflict = onCartConflict,
            onRefreshDone = onRefreshDone,
            selectedStorage = selectedStorage,
            onPlanSelected = onPlanSelected,
            coroutineScope = coroutineScope,
            listState = listState,
            onDeclineSelected = onDeclineSelected
        )(this)
    }
    // Index 5 and the last item; its result is applied to this item's scope.
    item {
        AccessoriesItemContent(
            focusRequesters = focusRequesters,
            state = state,
            onAccessorySelectionDone = onAccessorySelectionDone,
            onHasNoAccessories = onHasNoAccessories,
            listState = listState,
            coroutineScope = coroutineScope
        )(this)
    }
}
