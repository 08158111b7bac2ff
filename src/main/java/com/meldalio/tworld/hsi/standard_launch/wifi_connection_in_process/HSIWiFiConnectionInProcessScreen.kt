/*
 * Renders a full-screen, vertically scrolling column that shows an animation taken from the screen
 * state, then a centred title and subtitle. The public screen function only forwards its state to
 * the content function. The content function reads both strings from the current language service
 * unless a caller passes them in. Colours, paddings and the illustration size come from
 * composition locals, so they follow whichever theme and values providers wrap this screen.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process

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

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * HSI WIFI HSI WiFi Connection in Process screen.
 */
@Composable
fun HSIWiFiConnectionInProcessScreen(state: HSIWiFiConnectionInProcessScreenState) {
    HSIWiFiConnectionInProcessScreenContent(state)

}

/**
 * Kotlin evaluates a default argument only when the caller omits it, so passing literal strings
 * skips the language-service lookup for that text.
 */
@Composable
fun HSIWiFiConnectionInProcessScreenContent(
    state: HSIWiFiConnectionInProcessScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.social_sign_in_connecting_Title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.social_sign_in_connecting_Subtitle),
) {

    // The scaffold and the column both paint background.primary, so the padded margin shows the
    // same colour as the content.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours.background.primary
    ) {
        // Background is applied before padding so the colour covers the padded margin too, and
        // verticalScroll comes after padding so the scrolled content stays inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.background.primary)
                .padding(LocalTWValues.current.paddings.regular)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Using illustrationSize for both width and height gives the animation a square box,
            // and the raw resource id comes from the state.
            TWLottieAnimation(
                modifier = Modifier
                    .width(LocalTWValues.current.literals.illustrationSize)
                    .height(LocalTWValues.current.literals.illustrationSize)
                    .align(Alignment.CenterHorizontally),
                lottieFile = state.illustrationToShow
            )

            // The same regular padding separates the elements as surrounds the column.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.regular))
            // The title uses the subtitle text style, and fillMaxWidth lets TextAlign.Center
            // centre wrapped lines across the full width.
            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = titleText,
                textStyle = getSubtitleTextStyle(),
                textColor = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.regular))
            // The subtitle uses the smaller overline style and is centred the same way as the
            // title.
            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = subtitleText,
                textStyle = getOverlineTextStyle(),
                textColor = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Composes the content with a default state and fixed strings, so neither text is read from the
 * language service.
 */
@Composable
private fun HSIWiFiConnectionInProcessScreenPreview() {
    HSIWiFiConnectionInProcessScreenContent(
        state = HSIWiFiConnectionInProcessScreenState(),
        titleText = "Connecting to gateway",
        subtitleText = "Hang tight while we prepare your gateway...",
    )
}
