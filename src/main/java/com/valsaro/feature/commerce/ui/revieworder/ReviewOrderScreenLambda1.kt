package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds only the view model; state and the language service are read at each composition, not
 * stored.
 */
internal class ReviewOrderScreenLambda1(
    private val viewModel: ReviewOrderViewModel
) {
    @Composable
    operator fun invoke() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val languageService = LocalLanguageService.current
        // Keyed on Unit, so it starts once when entering composition and is cancelled on leaving;
        // recompositions never restart it.
        LaunchedEffect(Unit) {
            ReviewOrderScreenEffect(viewModel)
        }
        TWThemeWrapper {
            ReviewOrderScreenBody(
                viewModel = viewModel,
                languageService = languageService,
                state = state
            )
        }
    }
}
