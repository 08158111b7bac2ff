/*
 * Captures the language service, cart state and event handler so that CartPurchaseSummaryView can
 * be composed again by calling invoke; the arguments are passed by name, so the constructor's
 * parameter order does not matter.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartEvent
import com.valsaro.commerce.presentation.screens.cart.CartState

private class CartPurchaseSummaryViewRecomposeLambda(
    private val onEvent: (CartEvent) -> Unit,
    private val state: CartState,
    private val languageService: LanguageService
) {

    @Composable
    operator fun invoke() {
        CartPurchaseSummaryView(
            languageService = languageService,
            state = state,
            onEvent = onEvent
        )
    }

}
