/*
 * Builds the purchase-summary link line of the cart as one lazy-list item by passing padding, a
 * breakdown text, a label and a click handler to purchaseSummaryView. The handler is a
 * CartScreenContent15Item6Callback1 that opens the summary sheet and reports the click.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class CartScreenContent15Item6(
    private val languageService: LanguageService?,
    private val state: CartState,
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        purchaseSummaryView(
            modifier = Modifier.padding(
                start = TWValues.Default.literals.edgePadding,
                top = TWValues.Default.literals.summaryTopPadding,
                end = TWValues.Default.literals.edgePadding,
                bottom = TWValues.Default.literals.horizontalPadding
            ),
            monthlyCostBreakDownText = "${languageService?.getTranslationWithArgs(R.string.items_in_cart, state.totalMonthly)}",
            viewPurchaseSummaryLabel = languageService.getFormattedString(R.string.purchase_summary),
            onLinkClick = remember(isPurchaseSummarySheetOpen, onEvent) {
                // remember is keyed on isPurchaseSummarySheetOpen and onEvent, so the same
                // callback instance is reused across recompositions and rebuilt only when either
                // key changes.
                CartScreenContent15Item6Callback1(isPurchaseSummarySheetOpen, onEvent)
            }
        )
    }
}
