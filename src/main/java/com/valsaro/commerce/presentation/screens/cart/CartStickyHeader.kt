/*
 * Renders the cart summary's sticky header, passing the language service and only the
 * cartDueMonthlyEnabled flag of the captured CartState to CartPurchaseSummaryViewHeader, so no
 * other state field reaches the header.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CartPurchaseSummaryViewHeader

internal class CartStickyHeader(
    private val languageService: LanguageService,
    private val state: CartState,
) {
    @Composable
    operator fun invoke(
        stickyHeader: LazyItemScope
    ) {
        CartPurchaseSummaryViewHeader(languageService, state.cartDueMonthlyEnabled)
    }
}
