/*
 * Wraps the EditE911AddressDetails composable as a composable function object. The E911 sheet body
 * can then be passed as a no-argument lambda, with its dismiss callback, language service, state
 * and event sink fixed at construction.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class EditE911AddressDetailsContent(
    private val onDismissRequest: () -> Unit,
    private val languageService: LanguageService,
    private val uiState: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EditE911AddressDetails(onDismissRequest, languageService, uiState, onEvent)
    }
}
