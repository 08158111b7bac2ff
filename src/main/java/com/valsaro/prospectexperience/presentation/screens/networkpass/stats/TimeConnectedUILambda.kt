/*
 * Renders the time-connected card of the network pass stats screen. The card shows a large
 * highlighted percentage taken from the state's scorecard, then a title, a description and a link.
 * State and the event callback arrive through the constructor, and invoking the instance inside
 * composition emits the column. The only event sent upward is from the link: it sends
 * UpdateBottomSheetContent with a title and a content lambda, and whatever handles onEvent decides
 * how the sheet appears. Text read during composition comes from LocalLanguageService, while text
 * built in the click handler comes from the service passed to the constructor.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

/**
 * Keeps nothing mutable of its own. Every call reads the state captured at construction, so
 * showing new data needs a new instance built from the new state.
 */
internal class TimeConnectedUILambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val service: LanguageService?,
) {
    @Composable
    operator fun invoke() {
        // Medium padding goes on all sides, and children stack top to bottom, left-aligned and
        // centred vertically within any extra height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // If statsModel or any link down to tmo is null, the figure renders as empty text.
                TWText(
                    text = state.statsModel?.networkScorecard?.actual?.availability?.tmo?.toString() ?: "",
                    modifier = Modifier.semanticModifier(
                        testTag = "network_pass_stats_performance_score_time_connected"
                    ),
                    style = getBoldBodyTextStyle().copy(
                        color = LocalTWTheme.current.currentColours.text.highlight,
                        fontSize = 52.pxToSp()
                    )
                )
                // Bottom alignment overrides the row's Top alignment for this child only. The
                // smaller headline-style percent sign therefore sits at the foot of the 52-sp
                // figure, raised by literals.small. For example, a tmo of 99 reads as "99 %".
                TWText(
                    text = " %",
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = LocalTWValues.current.literals.small)
                        .semanticModifier(
                            testTag = "network_pass_stats_performance_score_time_connected_percent"
                        ),
                    style = getHeadlineTextStyle().copy(
                        color = LocalTWTheme.current.currentColours.text.primary
                    )
                )
            }
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.time_connected),
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_performance_time_connected_title"
                ),
                style = getBoldBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )
            // Vertical padding on an empty Spacer adds to both top and bottom, so its height is
            // twice the value; a small padding of 8.dp would give a 16.dp gap.
            Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.small))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.availability_tmobile_diff),
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_performance_time_connected_description"
                ),
                style = getSmallTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )
            // The same doubling applies here, so the gap before the link is twice paddings.large.
            Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.large))
            TWLink(
                text = LocalLanguageService.current.getFormattedString(R.string.about_t_mobile),
                testTag = "network_pass_stats_performance_time_connected_about_cta",
                onClick = {
                    onEvent(
                        NetworkPassStatsEvent.UpdateBottomSheetContent(
                            title = service.getFormattedString(R.string.about_time_connected_title),
                            sheetContent = {
                                NetworkPassInfoBottomSheetContent(
                                    description = service.getFormattedString(R.string.about_time_connected_description)
                                )
                            }
                        )
                    )
                }
            )
            // This uses a fixed height rather than padding, so the trailing gap equals
            // paddings.medium exactly instead of double it.
            Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
        }
    }
}
