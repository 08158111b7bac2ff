/*
 * Draws the plan screen's top area: a back-title app bar stacked above a progress bar. The back
 * action calls the view model's onBackClick, and the title comes from the current language
 * service.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator

@Composable
internal fun YourPlanBarContent(
    viewModel: YourPlanViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        val languageService = LocalLanguageService.current
        TWBackTitleAppBar(
            title = languageService.getFormattedString(R.string.imei_barTitle),
            canShowBottomDivider = true,
            action = {
                viewModel.onBackClick()
            }
        )
        // Progress is a fixed constant rather than a value read from view model state, so it must
        // be edited by hand if the step order changes.
        TWProgressBarIndicator(
            progress = 0.4f, // 2/5
        )
    }
}
