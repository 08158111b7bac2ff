/*
 * Holds the sheet's dismiss callback, optional language service, review-order state and event
 * sink, and on invocation from composition renders EditAddressPsimDetails with exactly those
 * values, so callers can pass the sheet around as one object.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditAddressPsimDetailsAction(
    private val onDismissRequest: () -> Unit,
    private val languageService: LanguageService?,
    private val uiState: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        EditAddressPsimDetails(
            onDismissRequest = onDismissRequest,
            languageService = languageService,
            uiState = uiState,
            onEvent = onEvent,
        )
    }
}
