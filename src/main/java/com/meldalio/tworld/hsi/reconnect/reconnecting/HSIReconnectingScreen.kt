/*
 * Shows a scrollable, centred screen with an animation, a title and a description during
 * reconnection. The public entry takes only the state and passes it to a content function. That
 * function's title and subtitle default to localized strings from the language service, so the
 * preview can pass literal text instead. The state supplies only the animation resource, and all
 * colours, paddings and sizes come from theme composition locals.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * This entry point never passes text, so the localized defaults in the content function always
 * apply when it is used.
 */
@Composable
fun HSIReconnectingScreen(
    state : HSIReconnectingScreenState,
) {

    // Pure UI content underneath; leave this separated since the preview will directly call the content
    HSIReconnectingScreenContent(
        state = state
    )
}

/**
 * Default parameter values are evaluated during composition from the current language service, so
 * callers that omit titleText or subtitleText get the title and description resources.
 */
@Composable
fun HSIReconnectingScreenContent(
    state : HSIReconnectingScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_reconnecting_on_wifi_screen_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_reconnecting_on_wifi_screen_description),
) {

    // The scaffold and the column both use the theme background colour. The column is padded by
    // the medium padding and scrolls vertically, so long localized text stays reachable on small
    // screens.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = LocalTWTheme.current.currentColours().background.color,

        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours().background.color)
                    .padding(LocalTWValues.current.paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Animation
                TWLottieAnimation(
                    modifier = Modifier
                        .width(LocalTWValues.current.literals.illustrationSize)
                        .height(LocalTWValues.current.literals.illustrationSize)
                        .align(Alignment.CenterHorizontally),
                    lottieFile = state.illustrationToShow
                )

                // Title
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                // The title spans the full width in the subtitle text style, with a medium spacer
                // separating it from the animation.
                TMText(
                    modifier = Modifier.fillMaxWidth(),
                    text = titleText,
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = subtitleTextStyle,
                )

                // Subtitle
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                // The description uses the smaller overline style with the same primary text
                // colour.
                TMText(
                    modifier = Modifier.fillMaxWidth(),
                    text = subtitleText,
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = overlineTextStyle,
                )
            }
        }
    )
}

/**
 * The preview renders the content directly with literal strings, and because both text arguments
 * are given, the default localized lookups are not evaluated.
 */
@Preview
@Composable
private fun HSIReconnectingScreenPreview() {
    HSIReconnectingScreenContent(
        state = HSIReconnectingScreenState(),
        titleText = "Connecting to gateway",
        subtitleText = "Hang tight while we prepare your gateway...",
    )
}
