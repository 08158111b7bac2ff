/*
 * Renders the network experience scorecard section: a large highlighted score, a label for the
 * maximum score, a title, a description and a link that opens an explanatory bottom sheet. Data
 * flows one way. The screen state supplies only the score, and the theme and layout values come
 * from composition locals. Every user action goes out through onEvent. The link does not open a
 * sheet itself. It emits UpdateBottomSheetContent with a title and a composable body, and the
 * event's handler decides how the sheet is shown.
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
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

/**
 * Localised strings are resolved through the language service passed in, not read from a
 * composition local, so the caller controls which one is used.
 */
@Composable
internal fun networkExperienceContent(state: NetworkPassStatsState,
                                 onEvent: (NetworkPassStatsEvent) -> Unit,
                                 languageService: LanguageService?) {

    val values = LocalTWValues.current
    // The click and sheet-content lambdas below capture this same reference, so strings resolved
    // later use the service supplied at this composition.
    val localLanguageService = languageService

    Column(
        Modifier
            .fillMaxWidth()
            .padding(values.paddings.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start) {

        // The row is top-aligned so the large score sets the row height, and the maximum label can
        // then align itself to the bottom.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

            // If statsModel or any later link in this chain is null, the score renders as empty
            // text.
            TWText(
                modifier = Modifier.semanticModifier(
                    contentDescription = "network_pass_stats_performance_score_network_experience"
                ),
                text = state.statsModel?.networkScorecard?.actual?.performance?.tmo?.toString() ?: "",
                fontSize = 52.pxToSp(),
                style = getBoldBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.highlight,
                ),
            )
            // align(Alignment.Bottom) overrides the row's Top alignment for this child only. The
            // bottom padding raises it by bottomOffset so it sits near the base of the taller
            // score text.
            TWText(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(bottom = values.spacings.bottomOffset)
                    .semanticModifier(
                        contentDescription = "network_pass_stats_performance_maximum_score"
                    ),
                text = localLanguageService.getFormattedString(R.string.network_pass_performance_maximum),
                style = getHeadlineTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().foreground.primary
                )
            )
        }
        TWText(
            modifier = Modifier.semanticModifier(
                contentDescription = "network_pass_stats_performance_network_experience_title"
            ),
            text = localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_network_experience),
            style = getBoldBodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours().foreground.primary
            )
        )
        // Vertical padding on an empty Spacer adds space above and below, so the gap is twice
        // paddings.small; for example, a small padding of 8dp gives 16dp.
        Spacer(modifier = Modifier.padding(vertical = values.paddings.small))
        TWText(
            modifier = Modifier.semanticModifier(
                contentDescription = "network_pass_stats_performance_network_experience_description"
            ),
            text = localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_network_experience_description),
            style = getSmallTextStyle().copy(
                color = LocalTWTheme.current.currentColours().foreground.primary
            )
        )

        Spacer(modifier = Modifier.padding(vertical = values.paddings.medium))
        // The title string is resolved when the link is clicked. The body string is resolved
        // inside the sheet lambda, so it is only looked up when that content is composed.
        TWLink(
            text = localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_how_to_improve),
            testTag = "network_pass_stats_performance_network_experience_about_cta",
            onClick = {
                onEvent(
                    NetworkPassStatsEvent.UpdateBottomSheetContent(
                        title = localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_bottom_sheet_title),
                        sheetContent = {
                            NetworkPassInfoBottomSheetContent(
                                localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_bottom_sheet_text)
                            )
                        }
                    )
                )
            }
        )

        // Modifier.height applies paddings.large once, unlike the padding-based spacers above,
        // which count their value twice.
        Spacer(modifier = Modifier.height(values.paddings.large))
    }
}
