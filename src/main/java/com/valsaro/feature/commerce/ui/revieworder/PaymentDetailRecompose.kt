/*
 * Wraps PaymentDetail in a callable object that holds its language service, state and event
 * callback, so the section can be composed again with the same arguments.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

// Runs PaymentDetail again when its recompose scope is invalidated.
class PaymentDetailRecompose(
    private val languageService: LanguageService,
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PaymentDetail(
            service = languageService,
            state = state,
            onEvent = onEvent,
        )
    }
}
