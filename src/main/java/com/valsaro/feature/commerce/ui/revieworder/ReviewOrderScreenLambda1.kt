/*
 * Renders the review order screen: it collects view model state while the lifecycle is started,
 * checks card info once, and draws ReviewOrderBody inside TWThemeWrapper.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

internal class ReviewOrderScreenLambda1(
    private val viewModel: ReviewOrderViewModel
) {
    @Composable
    operator fun invoke() {
        val state = viewModel.state.collectAsStateWithLifecycle()
        val languageService = viewModel.languageService
        // A constant Unit key keeps this effect from restarting on recomposition, so it runs again
        // only after the screen leaves and re-enters composition.
        LaunchedEffect(Unit) {
            checkCardInfo(viewModel)
        }
        TWThemeWrapper {
            ReviewOrderBody(
                viewModel = viewModel,
                languageService = languageService,
                state = state
            )()
        }
    }
}
