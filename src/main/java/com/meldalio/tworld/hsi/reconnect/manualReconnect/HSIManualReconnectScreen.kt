/*
 * Renders a manual reconnect screen: a title, a subtitle, three numbered instruction rows, a
 * refresh button and a settings button, all inside a pull-to-refresh container under an app bar
 * with a skip action. Nothing here changes state; every user action becomes a
 * HSIManualReconnectEvent passed to onEvent, and the only state read is isPullToRefreshLoading,
 * which drives both the refresh indicator and whether the refresh button is enabled. A caller that
 * handles OnPulledToRefresh must also update that flag, or the indicator and the disabled button
 * stay as they are.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect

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
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Public entry point that passes state and onEvent straight through, so every displayed string
 * comes from the localized defaults of HSIManualReconnectScreenContent.
 */
@Composable
internal fun HSIManualReconnectScreen(state: HSIManualReconnectScreenState, onEvent: (HSIManualReconnectEvent) -> Unit) =
    HSIManualReconnectScreenContent(
        state = state,
        onEvent = onEvent
    )

/**
 * Each text parameter defaults to a string looked up by numeric id through LocalLanguageService.
 * Kotlin evaluates a default only when the caller omits that argument, so the preview, which
 * passes every string, never touches the language service. onEvent comes last and has no default,
 * so callers must supply it by name.
 */
@Composable
private fun HSIManualReconnectScreenContent(
    state: HSIManualReconnectScreenState,
    skipToHomeText: String = LocalLanguageService.current.getFormattedString(2132018913),
    titleText: String = LocalLanguageService.current.getFormattedString(2132018915),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132018908),
    instruction1Text: String = LocalLanguageService.current.getFormattedString(2132018956),
    instruction2Text: String = LocalLanguageService.current.getFormattedString(2132018957),
    instruction3Text: String = LocalLanguageService.current.getFormattedString(2132018958),
    refreshConnection: String = LocalLanguageService.current.getFormattedString(2132022283),
    goToSettingsButtonText: String = LocalLanguageService.current.getFormattedString(2132018906),
    onEvent: (HSIManualReconnectEvent) -> Unit
) {
    // Read here, in the scaffold's composable scope, because the scaffold takes the colour as a
    // plain argument and not from inside its content lambda.
    val backgroundColour = LocalTWTheme.current.currentColours().backgroundColours.primary
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalTrailingContent = {
                        TWTextButton(
                            text = skipToHomeText,
                            onClick = {
                                onEvent(HSIManualReconnectEvent.OnSkipToHomeClicked)
                            }
                        )
                    }
                )
            )
        },
        backgroundColor = backgroundColour
    ) {
        // The context is captured during composition because the onClick lambdas below are not
        // composable and cannot read LocalContext themselves; the settings button hands this value
        // to its event.
        val context = LocalContext.current
        // The refresh indicator follows state.isPullToRefreshLoading. A pull sends
        // OnPulledToRefresh, the same event as the refresh button, so both paths share one
        // handler.
        TWPullToRefreshContainer(
            modifier = Modifier.fillMaxSize(),
            onPulled = {
                onEvent(HSIManualReconnectEvent.OnPulledToRefresh)
            },
            isRefreshing = state.isPullToRefreshLoading,
            content = {
                val colours = LocalTWTheme.current.currentColours()
                val values = LocalTWValues.current
                val textPrimary = colours.textColours.primary
                val textSecondary = colours.textColours.secondary
                val screenPadding = values.paddings.screenPadding
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(colours.backgroundColours.primary)
                        .padding(screenPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title uses primary text colour; the subtitle and instructions below use
                    // secondary.
                    TWText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = titleText,
                        style = getSubtitleTextStyle(),
                        color = textPrimary
                    )
                    Spacer(modifier = Modifier.height(values.paddings.textSpacing))
                    TWText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = subtitleText,
                        style = getBodyTextStyle(),
                        color = textSecondary
                    )
                    // Each instruction row places a numbered bullet, a fixed gap, then text
                    // weighted 1f so it takes the remaining width and wraps there rather than
                    // pushing past the row. The vertical screenPadding on each row, together with
                    // the dividers, separates the three steps.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = screenPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TWBulletPoint(1)
                        // The horizontal gap reuses values.paddings.verticalSpacing as its width.
                        Spacer(modifier = Modifier.width(values.paddings.verticalSpacing))
                        TWText(
                            modifier = Modifier.weight(1f),
                            text = instruction1Text,
                            style = getOverlineTextStyle(),
                            color = textSecondary
                        )
                    }
                    // Dividers sit only between rows, so the three rows get two dividers and there
                    // is none after the last step.
                    TWDivider(modifier = Modifier.fillMaxWidth())
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = screenPadding),
                        verticalAlignment = Alignment.Top
                    ) {
                        TWBulletPoint(2)
                        Spacer(modifier = Modifier.width(values.paddings.verticalSpacing))
                        TWText(
                            modifier = Modifier.weight(1f),
                            text = instruction2Text,
                            style = getOverlineTextStyle(),
                            color = textSecondary
                        )
                    }
                    TWDivider(modifier = Modifier.fillMaxWidth())
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = screenPadding),
                        verticalAlignment = Alignment.Top
                    ) {
                        TWBulletPoint(3)
                        Spacer(modifier = Modifier.width(values.paddings.verticalSpacing))
                        TWText(
                            modifier = Modifier.weight(1f),
                            text = instruction3Text,
                            style = getOverlineTextStyle(),
                            color = textSecondary
                        )
                    }
                    // This button sends the same OnPulledToRefresh event as the pull gesture, and
                    // it is disabled while state.isPullToRefreshLoading is true. Tapping it while
                    // a refresh is already shown therefore sends nothing.
                    TWTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = refreshConnection,
                        onClick = {
                            onEvent(HSIManualReconnectEvent.OnPulledToRefresh)
                        },
                        enabled = !state.isPullToRefreshLoading
                    )
                    Spacer(modifier = Modifier.weight(1f)) // This will push the button to the bottom
                    // Wraps the Context captured during composition into OnGoToSettingsClicked, so
                    // the event handler receives a Context without reading composition locals.
                    TWPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = goToSettingsButtonText,
                        onClick = {
                            onEvent(HSIManualReconnectEvent.OnGoToSettingsClicked(context))
                        }
                    )
                    // Leaves a verticalSpacing gap between the settings button and the bottom edge
                    // of the padded column.
                    Spacer(modifier = Modifier.height(values.paddings.verticalSpacing))
                }
            }
        )
    }
}

/**
 * The preview calls the private content function with literal strings so it renders without the
 * language service, and with isPullToRefreshLoading set to false, so the refresh button shows as
 * enabled and no indicator is drawn. Its onEvent is a no-op, so taps in the preview do nothing.
 */
@Composable
@Preview
internal fun HSILetsGetYouManuallyReconnectedScreenPreview() {
    HSIManualReconnectScreenContent(
        state = HSIManualReconnectScreenState(isPullToRefreshLoading = false),
        skipToHomeText = "Skip to Home",
        titleText = "Let's get you reconnected!",
        subtitleText = "Here's how to connect to your reconfigured Wi-Fi network:",
        instruction1Text = "Go to Wi-Fi settings on your phone.",
        instruction2Text = "Connect to the Wi-Fi network and enter your password.",
        instruction3Text = "Return to the app to continue",
        refreshConnection = "Refresh connection",
        goToSettingsButtonText = "Go to settings",
        onEvent = {}
    )
}
