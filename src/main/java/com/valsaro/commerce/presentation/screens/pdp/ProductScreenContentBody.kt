/*
 * Forwards every product-detail callback, the optional error banner slot and the trade-in refresh
 * flag unchanged to ProductScreenContent. It holds no state and adds no logic, so all behaviour
 * lives in the callee and in whoever supplies the callbacks.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable

import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

/**
 * Takes one callback per user action on the product screen. onPlanSelected reports option id,
 * protection flag, apr, payment choice and down payment in that positional order, so callers must
 * match it exactly. refreshTradeInData travels with onTradeInRefreshDone, and optionalErrorBanner
 * is a composable slot rather than a value.
 */
@Composable
internal fun ProductScreenContentBody(
    state: ProductDetailState,
    onVerifyTradeIn: () -> Unit,
    onVerifyTradeInMoreDetails: () -> Unit,
    onEditTradeInDevice: () -> Unit,
    onUpgradeLine: () -> Unit,
    onColorChange: (ColorOptionViewData) -> Unit,
    onSpecificationLinkClick: (link: String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit,
    onMemoryOptionChange: (optionSelected: MemoryWithPrice) -> Unit,
    onPaymentOptionChange: (paymentOptionSelected: PaymentOption) -> Unit,
    onTradeInStatusChange: (tradeInStatus: TradeInStatus) -> Unit,
    onViewPromotionDetail: () -> Unit,
    onPlanSelected: (
        selectedOptionId: String,
        deviceProtectionIncluded: Boolean,
        apr: Int,
        selectedPayment: String,
        downPayment: Double,
    ) -> Unit,
    onCartConflict: (orderNumber: String) -> Unit,
    onDeclineSelected: (Boolean) -> Unit,
    onAccessorySelectionDone: (shouldSetInProgress: Boolean) -> Unit,
    onAddToCartClicked: () -> Unit,
    onRefreshDone: (Boolean) -> Unit,
    optionalErrorBanner: @Composable () -> Unit,
    refreshTradeInData: Boolean,
    onTradeInRefreshDone: () -> Unit,
    onHasNoAccessories: (hasNoAccessories: Boolean) -> Unit
) {
    // Every argument is passed by name, so this call survives a reordering of
    // ProductScreenContent's parameters. A parameter added to this function has no effect until it
    // is also passed on here.
    ProductScreenContent(
        state = state,
        onVerifyTradeIn = onVerifyTradeIn,
        onVerifyTradeInMoreDetails = onVerifyTradeInMoreDetails,
        onEditTradeInDevice = onEditTradeInDevice,
        onUpgradeLine = onUpgradeLine,
        onColorChange = onColorChange,
        onSpecificationLinkClick = onSpecificationLinkClick,
        onViewSpecificationClick = onViewSpecificationClick,
        onEvent = onEvent,
        onMemoryOptionChange = onMemoryOptionChange,
        onPaymentOptionChange = onPaymentOptionChange,
        onTradeInStatusChange = onTradeInStatusChange,
        onViewPromotionDetail = onViewPromotionDetail,
        onPlanSelected = onPlanSelected,
        onCartConflict = onCartConflict,
        onDeclineSelected = onDeclineSelected,
        onAccessorySelectionDone = onAccessorySelectionDone,
        onAddToCartClicked = onAddToCartClicked,
        onRefreshDone = onRefreshDone,
        optionalErrorBanner = optionalErrorBanner,
        refreshTradeInData = refreshTradeInData,
        onTradeInRefreshDone = onTradeInRefreshDone,
        onHasNoAccessories = onHasNoAccessories,
    )
}
