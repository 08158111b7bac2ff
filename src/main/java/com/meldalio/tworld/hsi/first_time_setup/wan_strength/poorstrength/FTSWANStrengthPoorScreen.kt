/*
 * Renders the poor-signal step as a centered column inside the shared first-time-setup frame: an
 * illustration, a title, a description and one primary button. All text comes from the current
 * language service, and colors and spacing come from the theme and values composition locals, so
 * they follow whatever those locals provide. Only the button reports anything: it sends
 * NavigateToWhatsAGoodSpotScreen to the caller's onEvent, and this composable never emits
 * OnBackPressed.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSWANStrengthPoorScreen(onEvent: (FTSWANStrengthPoorEvent) -> Unit) {
    FTSBaseScreen(false, null, true) {
        Column(
            modifier = Modifier.padding(LocalTWValues.current.paddings.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWIllustration(2131234415)
            // Equal extra-large gaps separate the illustration, title and description; the
            // weighted spacer below then takes all remaining height.
            Spacer(Modifier.height(LocalTWValues.current.paddings.extraLarge))
            // Title
            TWText(
                text = LocalLanguageService.current.getFormattedString(2132019928),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.colors.text.primary,
                style = getSubtitleTextStyle()
            )
            Spacer(Modifier.height(LocalTWValues.current.paddings.extraLarge))
            // Description
            TWText(
                text = LocalLanguageService.current.getFormattedString(2132019921),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.colors.text.primary,
                style = getOverlineTextStyle()
            )
            // Pushes the button to the bottom
            Spacer(Modifier.weight(1f))
            // The lambda runs on each tap, so repeated taps send repeated navigation events, with
            // no debouncing here.
            TWPrimaryButton(
                LocalLanguageService.current.getFormattedString(2132019916),
                Modifier.fillMaxWidth()
            ) {
                onEvent(FTSWANStrengthPoorEvent.NavigateToWhatsAGoodSpotScreen)
            }
            // This medium gap sits inside the column's large padding on every side, so the button
            // ends up large plus medium spacing above the bottom edge.
            Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
        }
    }
}
