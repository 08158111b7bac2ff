/*
 * Shows a waiting screen while the gateway starts up: a top bar, an animation, then a title and a
 * subtitle. The public entry point passes no arguments, so the content composable uses its default
 * texts, which are looked up from string resources through the current language service. Previews
 * pass literal text instead. The layout is a scrollable column inside TWScaffold, with its colours
 * and spacing read from the theme and values composition locals.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun GPAWaitGatewayScreen() {
    // No arguments are passed, so both texts fall back to the localized string-resource defaults.
    GPAWaitGatewayScreenContent()
}

/**
 * The defaults read LocalLanguageService.current when the function is called, so they need a
 * composition that provides that local. Passing both texts skips the lookup entirely.
 */
@Composable
fun GPAWaitGatewayScreenContent(
    titleText: String = getFormattedString(LocalLanguageService.current, R.string.gpa_wait_gateway_start_up_title),
    subtitleText: String = getFormattedString(LocalLanguageService.current, R.string.gpa_wait_gateway_start_up_sub_title),
) {
    // The column applies background before padding, so the background also fills the padded
    // margin. Scrolling is applied after padding, so the padding stays fixed around the scrolled
    // content.
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = { GPAWaitGatewayTopAppBar() },
        content = {
            val colours = LocalTWTheme.current.currentColours
            val values = LocalTWValues.current

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colours.background.primary)
                    .padding(values.paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(values.paddings.medium))
                // Width and height both come from values.literals.width, so the animation box is
                // square. It is centred on its own, even though the column aligns its other
                // children to the start.
                TWLottieAnimation(
                    modifier = Modifier
                        .width(values.literals.width)
                        .height(values.literals.width)
                        .align(Alignment.CenterHorizontally),
                    lottieFile = R.raw.hsi_status_reboot,
                )

                // The gap above the title is large, while the gap between title and subtitle is
                // small.
                Spacer(modifier = Modifier.height(values.paddings.large))
                TWText(
                    text = titleText,
                    modifier = Modifier.fillMaxWidth(),
                    style = getSubtitleTextStyle(),
                    color = colours.text.primary,
                )
                Spacer(modifier = Modifier.height(values.paddings.small))
                TWText(
                    text = subtitleText,
                    modifier = Modifier.fillMaxWidth(),
                    style = getBodyTextStyle(),
                    color = colours.text.primary,
                )

                Spacer(modifier = Modifier.weight(1f))
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun GPAWaitGatewayScreenPreview() {
    // Literal strings are passed, so the preview renders without resolving any string resources.
    GPAWaitGatewayScreenContent(
        titleText = "Wait for gateway to start",
        subtitleText = "It will take up to 2 minutes for the gateway to start up.",
    )
}
