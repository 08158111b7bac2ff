/*
 * Renders the stored speed test result as a centered column: a large download figure beside a unit
 * label, a title, an optional date-and-time line, a primary button and a text link.
 * SpeedTestDataAvailable supplies the date, time and language service taken from
 * NetworkPassStatsState, while the figure is read straight from state.statsModel. User actions
 * leave only through onEvent, wrapped by SpeedTestDataAvailableButtonClick for the button and
 * SpeedTestDataAvailableUpdateSheet for the link.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.resolveBaseModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.prospectexperience.R

@Composable
internal fun SpeedTestDataAvailableContent(
    lastSpeedTestDate: String?,
    lastSpeedTestTime: String?,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    state: NetworkPassStatsState,
    localLanguageService: LanguageService?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Value and unit share one row and are both centered vertically, so the unit sits beside
        // the figure rather than below it.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The download value from statsModel.speedTest is divided by 1024 before display, so a
            // raw 2048 is shown as 2.
            TWText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .resolveBaseModifier(testTagWithSemantics = "network_pass_stats_performance_speed"),
                text = state.statsModel?.speedTest?.download?.div(1024).toString(),
                style = getBoldBodyTextStyle().copy(
                    color = LocalTWTheme.current.colors.text.highlight,
                    fontSize = 52.sp
                ),
            )
            // The unit label starts with a space to separate it from the figure. Bottom padding of
            // literals.inlineText lifts it within the row. Its string is read through the
            // localLanguageService parameter, while the other texts here use
            // LocalLanguageService.current.
            TWText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = LocalTWValues.current.literals.inlineText)
                    .resolveBaseModifier(testTagWithSemantics = "network_pass_stats_performance_speed_mbps"),
                text = " ${localLanguageService.getFormattedString(R.string.speed_test_measured_value_mbps)}",
                style = getHeadlineTextStyle().copy(color = LocalTWTheme.current.colors.text.secondary),
            )
        }

        Spacer(
            modifier = Modifier
                .size(LocalTWValues.current.paddings.small)
        )

        TWText(
            modifier = Modifier.resolveBaseModifier(testTagWithSemantics = "network_pass_stats_performance_speed_test_title"),
            text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_tweak_connection_title),
            style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.colors.text.secondary)
        )

        // The date-and-time line and its spacer appear only when both strings hold non-blank text.
        // A null, empty or whitespace-only date or time hides both together, so no stray gap is
        // left behind.
        if (!lastSpeedTestDate.isNullOrBlank() && !lastSpeedTestTime.isNullOrBlank()) {
            Spacer(
                modifier = Modifier
                    .size(LocalTWValues.current.paddings.small)
            )

            // Date and time are spread as the format arguments in that order, so they fill the
            // resource's placeholders in the same order.
            TWText(
                modifier = Modifier.resolveBaseModifier(testTagWithSemantics = "network_pass_stats_performance_speed_test_description"),
                text = LocalLanguageService.current?.getTranslationWithArgs(
                    R.string.smart_diagnostics_home_speed_test_results_date_time,
                    *arrayOf(lastSpeedTestDate, lastSpeedTestTime)
                ).toString(),
                style = getSmallTextStyle().copy(color = LocalTWTheme.current.colors.text.secondary)
            )
        }

        Spacer(
            modifier = Modifier
                .size(LocalTWValues.current.literals.betweenElementsVertical)
        )

        // remember keyed on onEvent keeps the same SpeedTestDataAvailableButtonClick wrapper
        // across recompositions and builds a new one only when a different onEvent arrives.
        TWPrimaryButton(

            text = LocalLanguageService.current.getFormattedString(R.string.connectivity_checker_try_again),
            size = TMOPrimaryButtonSize.SMALL,
            onClick = remember(onEvent) { SpeedTestDataAvailableButtonClick(onEvent)::invoke },
            testTag = "network_pass_stats_about_speed_cta"
        )

        Spacer(
            modifier = Modifier
                .size(LocalTWValues.current.paddings.medium)
        )

        // The link's handler is not remembered, unlike the button's, so a fresh
        // SpeedTestDataAvailableUpdateSheet is built on every recomposition with the current
        // onEvent and language service.
        TWLink(
            text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_about_speed_run_test),
            testTag = "network_pass_stats_about_speed_run_test",
            onClick = SpeedTestDataAvailableUpdateSheet(
                onEvent,
                localLanguageService
            )::invoke,
        )

        Spacer(
            modifier = Modifier
                .size(LocalTWValues.current.paddings.small)
        )
    }
}
