/*
 * Renders a Compose screen that walks the user through reconnecting to a Wi-Fi network: a title,
 * an intro, three numbered steps and an autoconnect button between steps two and three. The public
 * entry point only chooses the skip-to-home label and hands off to the content composable. The
 * content composable takes every visible string as a parameter, with defaults read from
 * LocalLanguageService, so callers and previews can inject literal text instead. The only state
 * read is state.ssid, used in the defaults for step two and the button label. User actions leave
 * only through onEvent, and the screen keeps no state of its own besides its scroll position.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point used by navigation; only skipToHomeText is passed explicitly, so every other string
 * falls back to its localized default in the content composable.
 */
@Composable
fun HSILetsGetYouAutoReconnectedScreen(
    state: HSILetsGetYouAutoReconnectedScreenState,
    onEvent: (HSILetsGetYouAutoReconnectedEvent) -> Unit,
    isCalledFromMeTab: Boolean = false,
) {
    // The flag picks between two string resources: true gives the Me-tab variant of the skip
    // label, and false (the default) gives the generic one.
    HSILetsGetYouAutoReconnectedScreenContent(
        state = state,
        skipToHomeText = LocalLanguageService.current.getFormattedString(
            if (isCalledFromMeTab) R.string.t_mobile_home_internet_tw_skip_to_home_me_tab
            else R.string.t_mobile_home_internet_tw_skip_to_home
        ),
        onEvent = onEvent
    )
}

/**
 * Defaults are evaluated during composition only when the caller omits that argument. Instruction
 * two and the autoconnect label are built with getTranslationWithArgs using state.ssid. For
 * example, ssid "EXAMPLE-3113" becomes the format argument for both strings.
 */
@Composable
fun HSILetsGetYouAutoReconnectedScreenContent(
    state: HSILetsGetYouAutoReconnectedScreenState,
    skipToHomeText: String = LocalLanguageService.current.getFormattedString(R.string.t_mobile_home_internet_tw_skip_to_home),
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.t_mobile_home_internet_tw_hsi_let_get_you_autoconnected_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.t_mobile_home_internet_tw_hsi_let_get_you_reconected_instruction_intro),
    instruction1Text: String = LocalLanguageService.current.getFormattedString(R.string.t_mobile_home_internet_tw_hsi_let_get_you_reconected_instruction_1),
    instruction2Text: String = LocalLanguageService.current?.getTranslationWithArgs(
        R.string.t_mobile_home_internet_tw_hsi_let_get_you_reconected_instruction_2,
        state.ssid
    ).toString(),
    autoConnectButtonText: String = LocalLanguageService.current?.getTranslationWithArgs(
        R.string.t_mobile_home_internet_tw_hsi_let_get_you_autoconnect_button,
        state.ssid
    ).toString(),
    instruction3Text: String = LocalLanguageService.current.getFormattedString(R.string.t_mobile_home_internet_tw_hsi_let_get_you_reconected_instruction_3),
    onEvent: (HSILetsGetYouAutoReconnectedEvent) -> Unit,
) {
    // The top bar holds just the skip button in its central slot. The Context is read in
    // composable scope because LocalContext.current cannot be read inside the non-composable
    // onClick lambda. It is then captured and sent with OnSkipToHomeClicked. The container colour
    // matches the column background below, so no seam shows.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalCentralContent = {
                        val context = LocalContext.current
                        TWTextButton(
                            text = skipToHomeText,
                            onClick = { onEvent(HSILetsGetYouAutoReconnectedEvent.OnSkipToHomeClicked(context)) }
                        )
                    }
                )
            )
        },
        containerColor = LocalTWTheme.current.currentColours().backgrounds.primary
    ) {
        // Modifier order matters here: verticalScroll comes before background and padding, so the
        // background and the large padding belong to the scrolled content. Long translations can
        // scroll instead of being clipped.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .background(LocalTWTheme.current.currentColours().backgrounds.primary)
                .padding(LocalTWValues.current.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title spans the full width so a long translated title wraps inside the padding.
            TWText(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.primary,
            )

            // A small gap separates the title from the intro. Before step one no spacer is needed
            // because the step row adds its own large vertical padding.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            TWText(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth(),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.secondary,
            )

            // In each step row, the text takes weight(1f), so it fills the width left after the
            // bullet and spacer and wraps instead of pushing past the edge. This first row centres
            // the bullet vertically, while rows two and three align it to the top.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalTWValues.current.paddings.large),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TWBulletPoint(number = 1)
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                TWText(
                    text = instruction1Text,
                    modifier = Modifier.weight(1f),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.secondary,
                )
            }

            // Dividers separate the steps; a step row's vertical padding supplies the space on
            // both sides of the divider before it.
            TWDivider(
                modifier = Modifier.fillMaxWidth()
            )

            // Top alignment keeps the number beside the first line when the SSID-bearing
            // instruction wraps onto several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalTWValues.current.paddings.large),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TWBulletPoint(number = 2)
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                TWText(
                    text = instruction2Text,
                    modifier = Modifier.weight(1f),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.secondary,
                )
            }

            // The button sends OnAutoConnectClicked with no payload. Unlike the skip event, it
            // carries neither the SSID nor a Context.
            TWOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = autoConnectButtonText,
                onClick = { onEvent(HSILetsGetYouAutoReconnectedEvent.OnAutoConnectClicked) }
            )

            // The button has no padding of its own, so this spacer gives the gap above the divider
            // that the row padding gives elsewhere.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TWDivider(
                modifier = Modifier.fillMaxWidth()
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalTWValues.current.paddings.large),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TWBulletPoint(number = 3)
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                TWText(
                    text = instruction3Text,
                    modifier = Modifier.weight(1f),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.secondary,
                )
            }
        }
    }
}


/**
 * Every string is passed as a literal, so none of the LocalLanguageService defaults are evaluated
 * and the preview renders without a language service. onEvent ignores all events.
 */
@Preview(showBackground = true)
@Composable
private fun HSILetsGetYouAutoReconnectedScreenPreview() {
    HSILetsGetYouAutoReconnectedScreenContent(
        state = HSILetsGetYouAutoReconnectedScreenState(
            ssid = "EXAMPLE-3113",
        ),
        skipToHomeText = "Skip to Home",
        titleText = "Let's get you reconnected!",
        subtitleText = "We need your admin password for this gateway. Here's how to connect to your Example Wi-Fi network:",
        instruction1Text = "Go to Wi-Fi settings on your phone.",
        instruction2Text = "Connect to the EXAMPLE-3113 Wi-Fi network and enter your password.",
        autoConnectButtonText = "Autoconnect to EXAMPLE-3113",
        instruction3Text = "Return to the app to continue",
        onEvent = { }
    )
}
