/*
 * Builds the coverage-availability card body as a full-width, top-aligned column with padding on
 * every side. It shows a bold title, a small description and a tappable link, then hands the two
 * coverage numbers and the carrier name to the bar widget. Spacers between items use theme
 * paddings: small after the title and medium after the description and after the link. Each text
 * element carries a semantic tag so tests can find it.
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

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.R

/**
 * Shows the title, description and about link, then the coverage bars. Missing coverage values
 * show as 0 and a missing carrier name as empty.
 */
@Composable
fun CoverageAvailabilityWidgetContent(
    tmoCoverage: Int?,
    otherCoverage: Int?,
    otherCarrierName: String?,
    onEvent: (event: NetworkPassStatsEvent) -> Unit,
    languageService: LanguageService? = LocalLanguageService.current
) {
    // Paddings and colours are read once from theme composition locals and reused by every child
    // below.
    val paddings = LocalTWValues.current.paddings
    val colours = LocalTWTheme.current.currentColours

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the description both use the secondary text colour, so they set off the
        // primary-coloured bar labels that follow.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.coverage_availability_title),
            style = boldBodyTextStyle,
            modifier = Modifier.semanticModifier(tag = "network_pass_stats_coverage_availability_title"),
            color = colours.text.secondary
        )
        Spacer(modifier = Modifier.height(paddings.small))
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.coverage_availability_description),
            style = smallTextStyle,
            modifier = Modifier.semanticModifier(tag = "network_pass_stats_coverage_availability_description"),
            color = colours.text.secondary
        )
        Spacer(modifier = Modifier.height(paddings.medium))
        // The link text is kept in a val because it is used twice, once as the shown text and once
        // as the semantic label.
        val aboutLinkText = LocalLanguageService.current.getFormattedString(R.string.coverage_availability_about_link)
        // The click handler is built from onEvent and the languageService parameter. The strings
        // in this column come from LocalLanguageService.current instead, so a languageService
        // passed in reaches only the click handler.
        TWLink(
            text = aboutLinkText,
            modifier = Modifier.semanticModifier(aboutLinkText, tag = "network_pass_stats_coverage_availability_about_link"),
            onClick = CoverageAvailabilityWidgetOnClick(onEvent, languageService),
            testTag = "network_pass_stats_coverage_cta",
        )
        Spacer(modifier = Modifier.height(paddings.medium))
        // The arguments are positional: TMO coverage first, then the other carrier's coverage,
        // then its name.
        CoverageAvailabilityProgressWidget(tmoCoverage ?: 0, otherCoverage ?: 0, otherCarrierName.orEmpty())
    }
}
