/*
 * Captures the error card's modifier, view model, language service and completion callback, and
 * renders ErrorViewCard with them when invoke runs inside a composition.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * adapter for [ErrorViewCard] function call.
 */
class ErrorViewCardContent(
    private val modifier: Modifier,
    private val accessoriesViewModel: AccessoriesViewModel,
    private val languageService: LanguageService,
    private val onAccessorySelectionDone: () -> Unit,
) {
    /**
     * Invokes the error view
     */
    @Composable
    fun invoke() {
        // onAccessorySelectionDone takes no argument here, unlike the Boolean callback used by the
        // card item adapters.
        ErrorViewCard(
            modifier = modifier,
            accessoriesViewModel = accessoriesViewModel,
            languageService = languageService,
            onAccessorySelectionDone = onAccessorySelectionDone,
        )
    }
}
