/*
 * Shows a centred error layout for the speed test: an icon, a title, a description and a
 * full-width retry button, stacked in one column. Spacing and padding values come from
 * LocalTWValues through the `with` receiver, and texts come from LocalLanguageService. The
 * function holds no state of its own. A tap on the button is passed to the caller's onEvent, so
 * retrying is left to whoever handles the event.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize

/**
 * Error state for the speed test, whose only interaction is the retry button, which sends OnTryAgainSpeedTestClick.
 */
@Composable
internal fun errorSpeedTestContent(
    onEvent: (NetworkPassStatsEvent) -> Unit
) = with(LocalTWValues.current) {
    val languageService = LocalLanguageService.current
    // This spacer sits outside the Column, so it is placed in the caller's layout. Vertical
    // padding adds iconSpacing above and below, giving an empty height of twice iconSpacing.
    Spacer(Modifier.padding(vertical = literals.iconSpacing))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = paddings.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the title text
        // has to carry the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_network_pass_error_setting),
            contentDescription = null,
            modifier = Modifier
                .size(literals.iconSize)
        )
        Spacer(Modifier.height(literals.iconSpacing))
        // The semantic test tag lets UI tests find this title.
        TMText(
            modifier = Modifier.semanticModifier(
                testTag = "network_pass_stats_performance_speed_test_error_title"
            ),
            text = languageService.getFormattedString(R.string.measurement_error_title),
            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            textAlign = TextAlign.Center
        )
        // Padding on both sides makes the gap twice textSpacing, whereas the height spacer above
        // the title adds iconSpacing only once.
        Spacer(Modifier.padding(vertical = paddings.textSpacing))
        TMText(
            modifier = Modifier.semanticModifier(
                testTag = "network_pass_stats_performance_speed_test_error_description"
            ),
            text = languageService.getFormattedString(R.string.measurement_error_description),
            style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.padding(vertical = paddings.textSpacing))
        TWPrimaryButton(
            text = languageService.getFormattedString(R.string.measurement_error_ctr),
            modifier = Modifier.fillMaxWidth(),
            testTag = "network_pass_stats_about_try_again_cta",
            size = TMOPrimaryButtonSize.SMALL
        ) {
            // This runs on every tap, so repeated taps send repeated events.
            onEvent(NetworkPassStatsEvent.OnTryAgainSpeedTestClick)
        }
        // Arrangement.Center centres the whole group, this spacer included, so the visible content
        // moves up by half of bottomSpacing.
        Spacer(Modifier.height(literals.bottomSpacing))
    }
}
