/*
 * Renders a scrollable reconnect guide: a title, a subtitle, three numbered instruction rows
 * separated by dividers, and an outlined auto-connect button after the second row. The screen
 * holds no state of its own and never changes the state it is given. It turns the two clicks,
 * skip-to-home in the top bar and auto-connect, into HSIAutoReconnectEvent values and hands them
 * to the caller's onEvent. HSIAutoReconnectScreen delegates to HSIAutoReconnectScreenContent.
 * Every text of the content function is an overridable parameter, and the preview uses them to
 * supply literal copy.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect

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
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Passes state and onEvent through unchanged and overrides no text, so all copy, including the two
 * SSID-based strings, comes from the language service defaults.
 */
@Composable
fun HSIAutoReconnectScreen(
    state: HSIAutoReconnectScreenState,
    onEvent: (HSIAutoReconnectEvent) -> Unit
) {
    HSIAutoReconnectScreenContent(
        state = state,
        onEvent = onEvent
    )
}

// Default texts are looked up by string resource id; the SSID is formatted into two of them.
@Composable
fun HSIAutoReconnectScreenContent(
    state: HSIAutoReconnectScreenState,
    skipToHomeText: String = LocalLanguageService.current.getFormattedString(2132018913),
    titleText: String = LocalLanguageService.current.getFormattedString(2132018960),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132018952),
    instruction1Text: String = LocalLanguageService.current.getFormattedString(2132018953),
    instruction2Text: String = LocalLanguageService.current?.getTranslationWithArgs(2132018954, state.ssid).toString(),
    autoConnectButtonText: String = LocalLanguageService.current?.getTranslationWithArgs(2132018950, state.ssid).toString(),
    instruction3Text: String = LocalLanguageService.current.getFormattedString(2132018958),
    onEvent: (HSIAutoReconnectEvent) -> Unit,
) {
    // Both are read from composition locals, so a theme and values provider must sit above this
    // composable in the tree.
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current

    // The top bar's only custom content is the trailing skip button. LocalContext is read inside
    // that composable lambda because CompositionLocal.current can only be read during composition,
    // not inside onClick. The click lambda captures the Context so the skip event can carry it.
    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(configuration = TWAppBarConfiguration(
                optionalTrailingContent = {
                    val context = LocalContext.current
                    TWTextButton(text = skipToHomeText, onClick = {
                        onEvent(HSIAutoReconnectEvent.OnSkipToHomeClicked(context))
                    })
                }
            ))
        },
        containerColor = colours.background.primary,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(color = colours.background.primary)
                    .padding(values.paddings.large)
            ) {
                // Title
                TWText(
                    text = titleText,
                    style = getSubtitleTextStyle(),
                    color = colours.text.primary,
                    modifier = Modifier.fillMaxWidth()
                )
                // Only the title and subtitle are separated by an explicit small spacer. Every
                // later gap comes from the large vertical padding on the instruction rows or from
                // the spacer after the button.
                Spacer(
                    modifier = Modifier.height(values.paddings.small)
                )
                // Subtitle/Description
                TWText(
                    text = subtitleText,
                    style = getBodyTextStyle(),
                    color = colours.text.secondary,
                    modifier = Modifier.fillMaxWidth()
                )
                // Instruction 1
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = values.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The number passed here sets this row's place in the sequence. The later rows
                    // pass 2 and 3, so reordering rows means changing these arguments too.
                    TWBulletPoint(1)
                    Spacer(
                        modifier = Modifier.width(values.paddings.medium)
                    )
                    // A weight of 1 with fill=true gives the text all the width left after the
                    // bullet and spacer, so long text wraps inside the row instead of being
                    // measured past it. This first row centres its children vertically, while rows
                    // 2 and 3 align them to the top.
                    TWText(
                        text = instruction1Text,
                        style = getOverlineTextStyle(),
                        color = colours.text.secondary,
                        modifier = Modifier.weight(1f, true)
                    )

                }
                // Horizontal divider
                TWDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // Instruction 2
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = values.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This row uses top alignment. If the SSID-formatted text wraps to several
                    // lines, its first line stays level with the bullet rather than the bullet
                    // drifting to the middle.
                    TWBulletPoint(2)
                    Spacer(
                        modifier = Modifier.width(values.paddings.medium)
                    )
                    // Shows the text carrying state.ssid when the default is used. A change to the
                    // SSID in state recomposes this text and the button label.
                    TWText(
                        text = instruction2Text,
                        style = getOverlineTextStyle(),
                        color = colours.text.secondary,
                        modifier = Modifier.weight(1f, true)
                    )

                }
                // The button sits outside any row, so it gets no row padding. Its event is a fixed
                // object and, unlike the skip event, carries no Context.
                TWOutlinedButton(
                    text = autoConnectButtonText,
                    onClick = { onEvent(HSIAutoReconnectEvent.OnAutoConnectClicked) },
                    modifier = Modifier.fillMaxWidth()
                )

                // Needed because the button has no padding of its own. Without this spacer the
                // divider would touch the button, whereas the other dividers follow a padded row.
                Spacer(
                    modifier = Modifier.height(values.paddings.large)
                )
                // Horizontal divider
                TWDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // Instruction 3
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = values.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The final row has no button or divider after it, so the column ends with
                    // this row's large vertical padding plus the column's own large padding.
                    TWBulletPoint(3)
                    Spacer(
                        modifier = Modifier.width(values.paddings.medium)
                    )
                    TWText(
                        text = instruction3Text,
                        style = getOverlineTextStyle(),
                        color = colours.text.secondary,
                        modifier = Modifier.weight(1f, true)
                    )
                }
            }
        })
}

/**
 * Every text is passed explicitly. Kotlin evaluates default arguments only for omitted parameters,
 * so none of the language-service lookups run in the preview.
 */
@Preview
@Composable
private fun HSILetsGetYouAutoReconnectedScreenPreview() {
    HSIAutoReconnectScreenContent(
        state = HSIAutoReconnectScreenState("NET-3113", false),
        skipToHomeText = "Skip to Home",
        titleText = "Let's get you reconnected!",
        subtitleText = "We need your admin password for this gateway. Here's how to connect to your " +
            "Example Wi-Fi network:",
        instruction1Text = "Go to Wi-Fi settings on your phone.",
        instruction2Text = "Connect to the NET-3113 Wi-Fi network and enter your password.",
        autoConnectButtonText = "Autoconnect to NET-3113",
        instruction3Text = "Return to the app to continue",
        onEvent = {}
    )
}
