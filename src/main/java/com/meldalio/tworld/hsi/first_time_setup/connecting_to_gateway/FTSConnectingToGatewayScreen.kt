/*
 * Draws a first-time-setup step with a centred animation above a title and a subtitle. The outer
 * composable wraps the content in the shared setup frame. The content composable takes both texts
 * as parameters whose defaults come from the current language service, so a caller such as the
 * preview can pass fixed strings and skip that lookup. Of the state, only illustrationToShow is
 * read here.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSConnectingToGatewayScreen(state: FTSConnectingToGatewayScreenState) {
    // The back button is hidden, so this screen offers no way to leave this step.
    FTSBaseScreen(shouldShowBackButton = false) {
        FTSConnectingToGatewayScreenContent(state)
    }
}

/**
 * The default arguments are evaluated inside composition, so they follow whatever
 * LocalLanguageService provides at that point; a caller that passes both strings never touches it.
 */
@Composable
fun FTSConnectingToGatewayScreenContent(
    state: FTSConnectingToGatewayScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(2132018940),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132018939)
) {

    // Vertical scrolling keeps the title and subtitle reachable on short screens, since the
    // fixed-size animation takes up the top of the column.
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(LocalTWValues.current.paddings.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same value sets both width and height, so the animation stays square.
        val animationSize = LocalTWValues.current.literals.illustrationSize
        TWLottieAnimation(
            modifier = Modifier
                .width(animationSize)
                .height(animationSize)
                .align(Alignment.CenterHorizontally),
            lottieFile = state.illustrationToShow
        )

        // The medium padding doubles as the vertical gap, matching the column's outer padding.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        TWText(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // The subtitle uses the title's colour and width; only the text style differs.
        TWText(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            text = subtitleText,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun FTSConnectingToGatewayScreenPreview() {
    // This calls the content directly, bypassing FTSBaseScreen, and uses the default state, so the
    // preview shows the default illustration.
    FTSConnectingToGatewayScreenContent(
        state = FTSConnectingToGatewayScreenState(),
        titleText = "Connecting to gateway",
        subtitleText = "Hang tight while we prepare your gateway..."
    )
}
