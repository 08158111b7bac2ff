/*
 * Keeps the language service and view model for the BackToStore composable. Calling the object
 * from a composable draws BackToStore with both values passed through unchanged.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("FunctionNaming")
internal class BackToStoreContent(
    private val languageService: LanguageService,
    private val viewModel: OrderConfirmationViewModel
) {
    @Composable
    operator fun invoke() {
        com.valsaro.commerce.presentation.screens.orderconfirmation.BackToStore(languageService, viewModel)
    }
}
