package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU.Companion.canBePurchased
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

/**
 * The product detail list (its sections keyed by their focus names) with the add-to-cart button
 * under it; the button is enabled only while the selected SKU can be purchased.
 */
@Composable
internal fun ProductScreenContent(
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
    onPlanSelected: (String, Boolean, Int, String, Double) -> Unit,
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
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val focusRequesters = remember {
        listOf("UPGRADE_LINE_TILE", "PRODUCT_DEVICE_DETAILS", "PRODUCT_MEMORY_WITH_PRICE", "TRADE_IN", "PROTECTION", "ACCESSORIES")
            .associateWith { FocusRequester() }
    }
    val openUpgradeLineBottomSheet = remember { mutableStateOf(false) }
    val selectedStorage = remember { mutableStateOf(state.productDeviceInfo.selectedVariantKeys.memoryStorage) }
    LaunchedEffect(state.hasTradeInPerformed, state.hasPromoPriceUpdated) {
        scrollToSelectedItem(state, listState, coroutineScope, focusRequesters)
    }
    Column(Modifier.fillMaxSize()) {
        optionalErrorBanner()
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            ProductScreenContentListContent(
                state, focusRequesters, openUpgradeLineBottomSheet, onUpgradeLine, onSpecificationLinkClick,
                onViewSpecificationClick, onEvent, listState, coroutineScope, onColorChange, onPaymentOptionChange,
                onMemoryOptionChange, selectedStorage, onTradeInStatusChange, onVerifyTradeIn,
                onVerifyTradeInMoreDetails, onEditTradeInDevice, refreshTradeInData, onTradeInRefreshDone,
                onViewPromotionDetail, onCartConflict, onRefreshDone, onPlanSelected, onDeclineSelected,
                onAccessorySelectionDone, onHasNoAccessories
            )
        }
        TWPrimaryButton(
            text = LocalLanguageService.current.getFormattedString(R.string.addToCart),
            modifier = Modifier.fillMaxWidth().padding(TWValues.literals.cardPaddingHorizontal),
            enabled = state.productDeviceInfo.selectedProductSKU.canBePurchased(),
            onClick = ProductScreenContentAddToCartAction(onAddToCartClicked)
        )
    }
}
