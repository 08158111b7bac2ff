/*
 * Binds review-order state and a language service to SubtotalAmountView; calling the instance
 * renders it.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class SubtotalAmountViewComposable(
    private val state: ReviewOrderState,
    private val languageService: LanguageService
) {
    /**
     * Can only be called during composition.
     */
    @Composable
    operator fun invoke() {
        SubtotalAmountView(state, languageService)
    }
}
