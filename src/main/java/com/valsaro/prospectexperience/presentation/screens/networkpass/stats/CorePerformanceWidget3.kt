/*
 * Renders the core performance card: a title, a description, a link that opens more detail, and
 * two horizontal bars comparing the tmo percentage with another carrier's. The values are fixed
 * when the object is built, and the card is drawn by calling the instance, so the same object can
 * be invoked inside any composable scope. The displayed strings come from the composition's
 * LocalLanguageService. The constructor's languageService is only handed, together with onEvent,
 * to the link's click action.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Both percentages are nullable and go unchanged to CarrierLinearProgress, which decides how a
 * missing value is drawn. otherCarrierName is shown as given, without being looked up as a string
 * resource.
 */
class CorePerformanceWidget3(
    private val tmoPerformance: Int?,
    private val otherPerformance: Int?,
    private val otherCarrierName: String,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val languageService: LanguageService?
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.largePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is a local copy of the nullable constructor value, not of the composition
            // local, so the click action below gets whatever service the caller supplied.
            val languageService = languageService
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_core_performance_title),
                modifier = Modifier.semanticModifier(testTag = "network_pass_stats_core_performance_title"),
                color = LocalTWTheme.current.currentColours().darkBorderThick.primaryText,
                textStyle = getCaptionAltTextStyle()
            )
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_core_performance_description),
                modifier = Modifier.padding(top = LocalTWValues.current.paddings.smallSpacing).semanticModifier(
                    testTag = "network_pass_stats_core_performance_description"
                ),
                color = LocalTWTheme.current.currentColours().darkBorderThick.primaryText,
                textStyle = getSmallTextStyle()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.mediumSpacing))
            // The string is looked up once so that the same text serves as both the visible link
            // label and its accessibility content description.
            val spannedText = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_core_performance_about_link)
            // The link carries two different tags: one set through semanticModifier and one passed
            // as TWLink's own testTag argument. Changing one does not change the other.
            TWLink(
                text = spannedText,
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally).semanticModifier(contentDescription = spannedText, testTag = "network_pass_stats_core_performance_about_link"),
                onClick = CorePerformanceWidgetUpdateSheetAction(onEvent, languageService),
                testTag = "network_pass_stats_performance_cta"
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraSpacing))
            // The tmo bar uses the brand primary colour for both bar and dot, and its label is a
            // localized resource string.
            CarrierLinearProgress(
                modifier = Modifier.semanticModifier(testTag = "network_pass_stats_tmo_carrier_linear_progress"),
                carrierPercentage = tmoPerformance,
                carrierName = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_tmus_performance_title),
                barColor = LocalTWTheme.current.currentColours().brand.primary,
                dotColor = LocalTWTheme.current.currentColours().brand.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.mediumSpacing))
            // The comparison bar uses the progress indicator's secondary colour for both bar and
            // dot, unlike the brand colour of the bar above.
            CarrierLinearProgress(
                modifier = Modifier.semanticModifier(testTag = "network_pass_stats_other_carrier_linear_progress"),
                carrierPercentage = otherPerformance,
                carrierName = otherCarrierName,
                barColor = LocalTWTheme.current.currentColours().progressIndicator.secondaryColor,
                dotColor = LocalTWTheme.current.currentColours().progressIndicator.secondaryColor
            )
        }
    }
}
