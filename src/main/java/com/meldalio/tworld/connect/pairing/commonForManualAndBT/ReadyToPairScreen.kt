/*
 * Shows the step just before pairing: an image, a subtitle, a description and one button, laid out
 * in the app scaffold with theme colours and shared spacing values. The composable keeps no state
 * and sends everything through onEvent. It sends one analytics event when it first enters the
 * composition, and then OnStartPairing on each button click. What either event does is left to the
 * caller.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The caller must handle both OnAnalyticsEvent and OnStartPairing, since onEvent is the only path
 * out of this screen.
 */
@Composable
fun ReadyToPairScreen(onEvent: (KidsWatchPairingEvent) -> Unit) {

    // Report the screen view once when the screen enters the composition
    LaunchedEffect(Unit) {
        // The attribute map mixes value types (an Int version, a String page view).
        onEvent(
            KidsWatchPairingEvent.OnAnalyticsEvent(
                eventAction = "Kids Ready To Pair",
                action = "Screen",
                label = "Ready To Pair",
                screenName = "Ready To Pair",
                attribute =
                    hashMapOf<String, Any?>(
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "page_view" to "1"
                        )
            )
        )
    }
    // The empty lambda is passed by position as the scaffold's second argument, so nothing is
    // supplied for that parameter.
    TWScaffold(
        modifier = Modifier.fillMaxSize(1.0F),
        {},
        backgroundColor = LocalTWTheme.current.currentColours.backgrounds.screen
    ) {
        // Both values are read from composition locals, so a change of language or shared values
        // recomposes the texts and spacing below.
        val languageService = LocalLanguageService.current
        val literals = LocalTWValues.current.literals
        // With a single child, SpaceBetween places it at the top. The shared padding literals keep
        // this screen's margins in line with other screens that use them.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0F)
                .padding(horizontal = literals.horizontalScreenPadding,
                    vertical = literals.verticalScreenPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Companion.Start
                ) {
            // This column has no size modifier, so it wraps its content and SpaceEvenly adds no
            // extra room between the text block and the button.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Companion.Start,
            ) {

                // Full width lets CenterHorizontally centre the image and both texts across the
                // screen.
                Column(
                    modifier = Modifier.fillMaxWidth(1.0F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Companion.CenterHorizontally,
                ) {
                    // The image's content description reuses the subtitle string shown below it.
                    Image(
                        painter = painterResource(R.drawable.disconnected_mobile),
                        contentDescription = languageService.getFormattedString(R.string.pair_manual_instruction_6)
                    )
                    // The same contentSpacing gap separates the image, the subtitle and the
                    // description.
                    Spacer(modifier = Modifier.height(literals.contentSpacing))
                    TWText(text = languageService.getFormattedString(R.string.pair_manual_instruction_6),
                        style = getSubtitleTextStyle())
                    Spacer(modifier = Modifier.height(literals.contentSpacing))
                    TWText(text = languageService.getFormattedString(R.string.manual_pair_page_two_description),
                        style = getOverlineTextStyle())
                }

                // The button is always enabled, so every tap sends another OnStartPairing to the
                // caller.
                TWPrimaryButton(
                    text = languageService.getFormattedString(R.string.ready_to_pair_text),
                    modifier = Modifier.align(Alignment.Companion.CenterHorizontally).fillMaxWidth(),
                    enabled = true,
                    onClick = {
                        onEvent(KidsWatchPairingEvent.OnStartPairing)
                    },
                )

            }
        }
    }

}
