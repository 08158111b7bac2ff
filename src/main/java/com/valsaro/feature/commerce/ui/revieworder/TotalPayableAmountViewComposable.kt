/*
 * Stores review-order state and a language service for TotalPayableAmountView, which renders each
 * time the instance is invoked.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class TotalPayableAmountViewComposable(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {
        TotalPayableAmountView(state, languageService)
    }
}
