/*
 * Renders the empty state shown when there is no earlier speed test: a centered bold title, a
 * small description, a full-width small primary button and a text link, stacked in a column with
 * horizontal padding. The button and the link both send the same OnSpeedTestButtonClick through
 * onEvent, so the caller alone decides what starting a test does. Strings come from
 * LocalLanguageService.current, and spacing and colours come from the theme composition locals, so
 * invoke reads all of them from the composition it runs in.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.prospectexperience.R

class NoPreviousSpeedTestDataContent(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val localLanguageService: LanguageService?
) {
    @Composable
    operator fun invoke() {
        // This spacer is emitted before the Column, into whatever layout calls invoke, so where it
        // lands depends on that parent rather than on this column.
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.large))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.large
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_no_speed_test_data_title),
                textAlign = TextAlign.Center,
                textStyle = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
            )
            // A Spacer sized only by vertical padding gets the medium value above and below, so
            // each such gap is twice medium; if medium were 8.dp the gap would be 16.dp.
            Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.medium))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_no_speed_test_data_description),
                textAlign = TextAlign.Center,
                textStyle = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary),
            )

            Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.medium))

            // The button and the link below fire the identical event, and only their test tags
            // tell them apart in UI tests.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_no_speed_test_data_button),
                size = TMOPrimaryButtonSize.SMALL,
                onClick = {
                    onEvent(NetworkPassStatsEvent.OnSpeedTestButtonClick)
                },
                testTag = "network_pass_stats_about_speed_cta",
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.medium))

            TWLink(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_no_speed_test_data_link_text),
                testTag = "network_pass_stats_about_test_speed_cta",
                onClick = {
                    onEvent(NetworkPassStatsEvent.OnSpeedTestButtonClick)
                }
            )
            // Unlike the gaps above, this uses height, so the trailing space is exactly one large
            // value.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.large))
        }
    }
}
