/*
 * Shows a scrollable screen of three numbered steps for rejoining a home Wi-Fi network, plus a
 * refresh-connection button and a go-to-settings button, inside a pull-to-refresh container under
 * a top bar that has a skip button. The public entry point picks the skip label and hands off to
 * the content composable. The content composable gets every visible string as a parameter, each
 * defaulting to a LocalLanguageService lookup, so the preview can pass plain literals instead. The
 * only state read is isPullToRefreshLoading, which drives the refresh spinner and disables the
 * refresh button. Every user action leaves through onEvent, and nothing is remembered here apart
 * from the scroll position.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected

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
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.stringresources.R as StringResourcesR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Only the skip label depends on isCalledFromMeTab: true gives skip_to_me, false (the default)
 * gives skip_to_home. All other texts fall back to the content composable's defaults. In both
 * cases the skip button still sends OnSkipToHomeClicked, so only the wording changes.
 */
@Composable
fun HSILetsGetYouManuallyReconnectedScreen(
    state: HSILetsGetYouManuallyReconnectedScreenState,
    onEvent: (HSILetsGetYouManuallyReconnectedEvent) -> Unit,
    isCalledFromMeTab: Boolean = false,
) {
    HSILetsGetYouManuallyReconnectedScreenContent(
        state = state,
        skipToHomeText = LocalLanguageService.current.getFormattedString(
            if(isCalledFromMeTab)
                StringResourcesR.string.skip_to_me
            else
                StringResourcesR.string.skip_to_home
        ),
        onEvent = onEvent,
    )
}

@Composable
fun HSILetsGetYouManuallyReconnectedScreenContent(
    state: HSILetsGetYouManuallyReconnectedScreenState,
    skipToHomeText: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.skip_to_home
    ),
    titleText: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.lets_get_you_reconnected
    ),
    subtitleText: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.here_is_the_info_you_need_to_reconnect
    ),
    instruction1Text: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.go_to_the_wi_fi_settings_on_your_phone
    ),
    instruction2Text: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.tap_on_the_status_bar_icon_and_choose_your_home_wi_fi_network
    ),
    instruction3Text: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.input_the_new_7_digit_password
    ),
    refreshConnection: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.refresh_connection
    ),
    goToSettingsButtonText: String = LocalLanguageService.current.getFormattedString(
        StringResourcesR.string.go_to_settings
    ),
    onEvent: (HSILetsGetYouManuallyReconnectedEvent) -> Unit,
) {
    // The top bar's only content is the trailing skip button. The scaffold background uses the
    // same primary background colour as the scrolling column below, so no seam shows between them.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalTrailingContent = {
                        TWTextButton(
                            text = skipToHomeText,
                            onClick = { onEvent(HSILetsGetYouManuallyReconnectedEvent.OnSkipToHomeClicked) }
                        )
                    }
                )
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours().background.primary
    ) {
        // The context is read here, during composition, because a CompositionLocal cannot be read
        // inside the onClick lambda. It is captured and later sent along in OnGoToSettingsClicked.
        val context = LocalContext.current
        // A pull sends OnPulledToRefresh, and isRefreshing follows the state. The spinner
        // therefore keeps showing until the event handler supplies a new state whose
        // isPullToRefreshLoading is false.
        TWPullToRefreshContainer(
            onPulled = { onEvent(HSILetsGetYouManuallyReconnectedEvent.OnPulledToRefresh) },
            isRefreshing = state.isPullToRefreshLoading,
            modifier = Modifier.fillMaxSize(1.0f),
        ) {
            // The vertical scroll keeps all three steps and both buttons reachable when the screen
            // is short. The background is applied before the padding, so the padded margin is
            // painted in the primary colour too.
            Column(
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .verticalScroll(rememberScrollState())
                    .background(LocalTWTheme.current.currentColours().background.primary)
                    .padding(LocalTWValues.current.paddings.large)
            ) {
                // The title uses the subtitle text style and the primary text colour. The subtitle
                // below uses the body style and the secondary colour, which sets the two apart
                // visually.
                TMText(
                    text = titleText,
                    textColor = LocalTWTheme.current.currentColours().text.primary,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    overrideTextStyle = getSubtitleTextStyle()
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                TMText(
                    text = subtitleText,
                    textColor = LocalTWTheme.current.currentColours().text.secondary,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    overrideTextStyle = getBodyTextStyle()
                )

                // Each step row is a numbered bullet, a medium-width gap, and then the instruction
                // text. The large vertical padding on the row spaces it away from the dividers
                // above and below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(vertical = LocalTWValues.current.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TWBulletPoint(number = 1)
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    // weight(1f) gives the text whatever width is left after the bullet and the
                    // gap. A long instruction therefore wraps inside the row instead of pushing
                    // past the screen edge.
                    TMText(
                        text = instruction1Text,
                        textColor = LocalTWTheme.current.currentColours().text.secondary,
                        modifier = Modifier.weight(1.0f),
                        overrideTextStyle = getOverlineTextStyle()
                    )
                }
                // Dividers sit only between steps 1–2 and 2–3. After step 3 the refresh button
                // follows directly, with no divider.
                TWDivider(modifier = Modifier.fillMaxWidth(1.0f))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(vertical = LocalTWValues.current.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWBulletPoint(number = 2)
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    TMText(
                        text = instruction2Text,
                        textColor = LocalTWTheme.current.currentColours().text.secondary,
                        modifier = Modifier.weight(1.0f),
                        overrideTextStyle = getOverlineTextStyle()
                    )
                }
                TWDivider(modifier = Modifier.fillMaxWidth(1.0f))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(vertical = LocalTWValues.current.paddings.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWBulletPoint(number = 3)
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    TMText(
                        text = instruction3Text,
                        textColor = LocalTWTheme.current.currentColours().text.secondary,
                        modifier = Modifier.weight(1.0f),
                        overrideTextStyle = getOverlineTextStyle()
                    )
                }

                // This button sends the same OnPulledToRefresh event as the pull gesture. It is
                // disabled while isPullToRefreshLoading is true, so the button cannot start a
                // second refresh while one is shown as running.
                TWTextButton(
                    text = refreshConnection,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    enabled = !state.isPullToRefreshLoading,
                    onClick = { onEvent(HSILetsGetYouManuallyReconnectedEvent.OnPulledToRefresh) }
                )
                Spacer(modifier = Modifier.weight(1.0f))
                // This click forwards the context captured above, so whoever handles the event can
                // open the settings screen with it.
                TWPrimaryButton(
                    text = goToSettingsButtonText,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    onClick = { onEvent(HSILetsGetYouManuallyReconnectedEvent.OnGoToSettingsClicked(context)) }
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
            }
        }
    }
}

/**
 * The preview builds a state whose loading flag is false, so it shows the idle layout with the
 * refresh button enabled. It passes literal strings for every text and a no-op onEvent, so it
 * renders without a language service and without any event handling.
 */
@Preview
@Composable
private fun HSILetsGetYouManuallyReconnectedScreenPreview() {
    HSILetsGetYouManuallyReconnectedScreenContent(
        state = HSILetsGetYouManuallyReconnectedScreenState(false),
        skipToHomeText = "Skip to Home",
        titleText = "Let's get you reconnected!",
        subtitleText = "Here's how to connect to your reconfigured Wi-Fi network:",
        instruction1Text = "Go to Wi-Fi settings on your phone.",
        instruction2Text = "Connect to the Wi-Fi network and enter your password.",
        instruction3Text = "Return to the app to continue",
        refreshConnection = "Refresh connection",
        goToSettingsButtonText = "Go to settings",
        onEvent = { }
    )
}
