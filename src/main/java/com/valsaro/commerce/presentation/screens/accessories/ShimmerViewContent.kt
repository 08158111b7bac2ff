/*
 * Holds the modifier, language service and focus requester for the loading placeholder and passes
 * them unchanged to ShimmerView when invoke runs inside a composition.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * adapter for [ShimmerView] function call.
 */
class ShimmerViewContent(
    private val modifier: Modifier,
    private val languageService: LanguageService,
    private val focusRequester: FocusRequester,
) {
    /**
     * Invokes the shimmer view
     */
    @Composable
    fun invoke() {
        // ShimmerView receives the same FocusRequester instance the caller supplied, not a new
        // one.
        ShimmerView(
            modifier = modifier,
            languageService = languageService,
            focusRequester = focusRequester,
        )
    }
}
