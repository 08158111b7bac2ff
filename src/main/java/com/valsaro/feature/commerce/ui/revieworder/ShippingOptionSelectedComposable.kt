/*
 * Binds a review-order event callback, language service and state to ShippingOptionSelected, which
 * renders when the instance is invoked.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class ShippingOptionSelectedComposable(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val languageService: LanguageService,
    private val state: ReviewOrderState,
) {
    /**
     * Can only be called from inside a composable function.
     */
    @Composable
    operator fun invoke() {
        ShippingOptionSelected(onEvent, languageService, state)
    }
}
