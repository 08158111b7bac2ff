/*
 * Wraps the cart purchase summary as a lazy-list item: the event callback, cart state and language
 * service captured at construction go unchanged to CartPurchaseSummaryView each time it is
 * invoked.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CartPurchaseSummaryView

internal class CartPurchaseSummaryItem(
    private val onEvent: (CartEvent) -> Unit,
    private val state: CartState,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        CartPurchaseSummaryView(onEvent, state, languageService)
    }
}
