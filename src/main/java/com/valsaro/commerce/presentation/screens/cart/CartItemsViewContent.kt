/*
 * Holds the language service, cart state and event callback, and renders CartItemsView with them
 * when called as an operator.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CartItemsViewContent(
    private val onEvent: (CartEvent) -> Unit,
    private val state: CartState,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke() {
        CartItemsView(languageService, state, onEvent)
    }
}
