/*
 * Wraps EstimatedTaxAmountView in a callable object that holds its state, language service and
 * event callback, so the view can be composed again with the same arguments.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

// Runs EstimatedTaxAmountView again when its recompose scope is invalidated.
class EstimatedTaxAmountViewRecompose(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        EstimatedTaxAmountView(
            state = state,
            service = languageService,
            onEvent = onEvent,
        )
    }
}
