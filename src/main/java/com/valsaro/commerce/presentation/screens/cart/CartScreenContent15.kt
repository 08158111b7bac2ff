/*
 * Adds the cart's lazy-list rows in a fixed order: line details, a sticky header, the purchase
 * summary, two further items, one optional item, promotions and delivery. Each row calls a factory
 * that returns an item-scope composable and invokes it at once with that item's scope. The
 * MutableState flags are handed to the rows unchanged, so the rows and the caller share the same
 * state objects.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcore.locale.LanguageService

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.CartScreenContent15(
    state: CartState,
    languageService: LanguageService,
    onEvent: (CartEvent) -> Unit,
    isPurchaseSummaryScreen: Boolean,
    isEstimateTaxSheetOpen: MutableState<Boolean>,
    isPurchaseSummarySheetOpen: MutableState<Boolean>,
    isPromotionSheetOpen: MutableState<Boolean>,
    isEditShippingMethodBottomSheetOpen: MutableState<Boolean>,
    isPickAStoreSheetOpen: MutableState<Boolean>
) {
    item { CartScreenItemLineDetailsLambda(state)(this) }
    // Registered with stickyHeader, so this header stays pinned at the top while the rows after it
    // scroll beneath it. Key and contentType are null, so the list identifies the header by its
    // position.
    stickyHeader(key = null, contentType = null) { CartStickyHeader(languageService, state)(this) }
    item {
        CartPurchaseSummaryItem(
            onEvent = onEvent,
            state = state,
            languageService = languageService,
        )(this)
    }
    // isPurchaseSummaryScreen and the estimate-tax flag go only to this row.
    item {
        CartScreenContent15Item4(
            languageService = languageService,
            state = state,
            isPurchaseSummaryScreen = isPurchaseSummaryScreen,
            onEvent = onEvent,
            isEstimateTaxSheetOpen = isEstimateTaxSheetOpen,
        )(this)
    }
    item { CartScreenContent15Item5(languageService, state = state)(this) }
    // This row is added only when cartDueMonthlyEnabled is false. When it is true, promotions
    // follows the previous item directly, and every later list position shifts up by one.
    if (!state.cartDueMonthlyEnabled) {
        item {
            CartScreenContent15Item6(
                languageService = languageService,
                state = state,
                isPurchaseSummarySheetOpen = isPurchaseSummarySheetOpen,
                onEvent = onEvent,
            )(this)
        }
    }
    item {
        CartScreenContentPromotionsItem(
            state = state,
            languageService = languageService,
            isPromotionSheetOpen = isPromotionSheetOpen,
            onEvent = onEvent
        )(this)
    }
    item {
        CartScreenDeliveryItem(
            state = state,
            languageService = languageService,
            onEvent = onEvent,
            isEditShippingMethodBottomSheetOpen = isEditShippingMethodBottomSheetOpen,
            isPickAStoreSheetOpen = isPickAStoreSheetOpen
        )(this)
    }
}
