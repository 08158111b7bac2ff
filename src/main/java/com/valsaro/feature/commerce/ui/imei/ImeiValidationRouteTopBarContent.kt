/*
 * Draws the IMEI validation top bar as a full-width column. It holds a back-titled app bar, whose
 * title is localized through the composition's language service, above a progress indicator. The
 * back action forwards OnBackClick to the view model.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator

internal class ImeiValidationRouteTopBarContent(
    private val viewModel: IMEIValidationViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Top
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title comes from LocalLanguageService rather than from the view model's service,
            // so it depends on the provider set higher in the composition tree.
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(
                    R.string.imei_screen_top_bar_title
                ),
                isBackIconVisible = true,
                action = {
                    viewModel.onEvent(IMEIValidationEvent.OnBackClick)
                }
            )
            // Progress is a fixed 0.2f, not read from state, so the indicator shows the same value
            // on every recomposition.
            TWProgressBarIndicator(progress = 0.2f)
        }
    }
}
