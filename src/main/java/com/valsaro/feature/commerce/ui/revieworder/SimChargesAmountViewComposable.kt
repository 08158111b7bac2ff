/*
 * Keeps review-order state and a language service so SimChargesAmountView renders whenever this
 * instance is called.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class SimChargesAmountViewComposable(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {
       SimChargesAmountView(state, languageService)
    }
}
