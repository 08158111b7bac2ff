/*
 * Renders the manual Wi‑Fi connection step of first-time setup: a title, a subtitle, three
 * numbered instructions and three actions, all inside a pull-to-refresh container. The screen
 * function wraps the content in FTSBaseScreen and turns its analytics callback into events. The
 * content function keeps no state of its own and sends every user action to onEvent as an
 * FTSConnectToWifiManuallyEvent. What is shown comes from FTSConnectToWifiManuallyScreenState and
 * the language service, so the spinner and the refresh button change only when the caller supplies
 * a new state.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * FTSBaseScreen shows the support icon and reports analytics through a boolean, which is mapped
 * here: false becomes OnAnalyticsEventHelpClick and true becomes OnAnalyticsEventBackClick.
 */
@Composable
fun FTSConnectToWifiManuallyScreen(
    state: FTSConnectToWifiManuallyScreenState,
    onEvent: (FTSConnectToWifiManuallyEvent) -> Unit,
) {

    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = { isBack ->
            if (!isBack) onEvent(FTSConnectToWifiManuallyEvent.OnAnalyticsEventHelpClick)
            else onEvent(FTSConnectToWifiManuallyEvent.OnAnalyticsEventBackClick)
        },
    ) {
        FTSConnectToWifiManuallyScreenContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

/**
 * Each string defaults to a lookup in LocalLanguageService, and Kotlin evaluates a default during
 * composition only when the caller omits that argument. The second instruction uses
 * getTranslationWithArgs to put state.ssidToConnect into its template, so with an ssid of
 * "TMO-3113" the text names that network.
 */
@Composable
fun FTSConnectToWifiManuallyScreenContent(
    state: FTSConnectToWifiManuallyScreenState,
    instruction1Text: String = LocalLanguageService.current.getFormattedString(R.string.FTS_connect_to_wifi_manually_screen_instruction1),
    instruction2Text: String = LocalLanguageService.current?.getTranslationWithArgs(R.string.FTS_connect_to_wifi_manually_screen_instruction2, state.ssidToConnect).toString(),
    instruction3Text: String = LocalLanguageService.current.getFormattedString(R.string.FTS_connect_to_wifi_manually_screen_instruction3),
    refreshConnection: String = LocalLanguageService.current.getFormattedString(R.string.FTS_connect_to_wifi_option3_refresh_connection_button_text),
    goToSettingsButtonText: String = LocalLanguageService.current.getFormattedString(R.string.FTS_oss_buttons_go_to_settings),
    startOverButtonText: String = LocalLanguageService.current.getFormattedString(R.string.FTS_oss_buttons_start_over),
    onEvent: (FTSConnectToWifiManuallyEvent) -> Unit,
) {

    // The container's spinner follows state.isPullToRefreshLoading. A pull sends
    // OnPulledToRefresh(false), while the refresh button below sends OnPulledToRefresh(true), so
    // the handler can tell a gesture from a tap. In the column, background comes before padding so
    // the surface colour fills the padded margin, and verticalScroll comes after padding so the
    // content scrolls inside that margin.
    TWPullToRefreshContainer(
        modifier = Modifier.fillMaxSize(),
        onPulled = {
            onEvent(
                FTSConnectToWifiManuallyEvent.OnPulledToRefresh(
                    false
                )
            )
        },
        isRefreshing = state.isPullToRefreshLoading,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours().surface.primary)
                    .padding(LocalTWValues.current.paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This medium gap above the title adds to the column's own medium padding.
                Spacer(Modifier.height(LocalTWValues.current.paddings.medium))

                TWText(
                    text = state.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = getSubtitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                )

                Spacer(Modifier.height(LocalTWValues.current.paddings.small))

                TWText(
                    text = state.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                )

                // Each instruction row is a numbered bullet, a small gap and text with weight(1f).
                // The text takes the width left after the bullet and wraps instead of running past
                // the edge. This first row centres the bullet vertically on its text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalTWValues.current.paddings.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TWBulletPoint(number = 1)

                    Spacer(Modifier.width(LocalTWValues.current.paddings.small))

                    TWText(
                        text = instruction1Text,
                        modifier = Modifier.weight(1f),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.secondary,
                    )
                }

                // The rows' own vertical medium padding provides the space above and below each
                // divider.
                TWDivider(modifier = Modifier.fillMaxWidth())

                // The second and third rows align to Top, so when text wraps over several lines
                // the bullet stays beside the first line. The second row's text includes the
                // network name, so its length varies.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalTWValues.current.paddings.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TWBulletPoint(number = 2)

                    Spacer(Modifier.width(LocalTWValues.current.paddings.small))

                    TWText(
                        text = instruction2Text,
                        modifier = Modifier.weight(1f),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.secondary,
                    )
                }

                TWDivider(modifier = Modifier.fillMaxWidth())

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalTWValues.current.paddings.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    TWBulletPoint(number = 3)

                    Spacer(Modifier.width(LocalTWValues.current.paddings.small))

                    TWText(
                        text = instruction3Text,
                        modifier = Modifier.weight(1f),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.secondary,
                    )

                }

                // The button is disabled while a refresh is loading and stays so until the state
                // reports that loading has finished. Its event carries true, unlike the pull
                // gesture's false.
                TWTextButton(
                    text = refreshConnection,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isPullToRefreshLoading.not(),
                    onClick = {
                        onEvent(
                            FTSConnectToWifiManuallyEvent.OnPulledToRefresh(
                                true
                            )
                        )
                    },
                )

                Spacer(modifier = Modifier.weight(1f))

                // LocalContext is read here in composable scope because a CompositionLocal cannot
                // be read inside the onClick lambda. The captured value is sent with
                // OnGoToSettingsClick, so the handler receives a Context.
                val context = LocalContext.current

                TWPrimaryButton(
                    text = goToSettingsButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(FTSConnectToWifiManuallyEvent.OnGoToSettingsClick(context)) },
                )

                Spacer(Modifier.height(LocalTWValues.current.paddings.xSmall))

                // Start over sends OnStartOverClick with no payload. Unlike the refresh button, it
                // stays enabled while a refresh is loading.
                TWTextButton(
                    text = startOverButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(FTSConnectToWifiManuallyEvent.OnStartOverClick) }
                )

                Spacer(Modifier.height(LocalTWValues.current.paddings.small))
            }
        }
    )
}

/**
 * Renders the content with fixed English strings and a state that is not loading, so the spinner
 * is hidden and the refresh button is enabled.
 */
@Composable
fun FTSConnectToWifiManuallyScreenPreview() {
    // Every string parameter is passed, so none of the LocalLanguageService defaults run. Because
    // the default that inserts the ssid is skipped, instruction2Text repeats the network name by
    // hand and must be edited together with ssidToConnect. The empty onEvent makes every action do
    // nothing here.
    FTSConnectToWifiManuallyScreenContent(
        state = FTSConnectToWifiManuallyScreenState(
            title = "That didn't work. Let's guide you through it.",
            subtitle = "Here's how to connect to your Wi-Fi network:",
            ssidToConnect = "TMO-3113",
            isPullToRefreshLoading = false,
        ),
        onEvent = {},
        instruction1Text = "Go to Wi-Fi settings on your phone.",
        instruction2Text = "Connect to the ${"TMO-3113"} Wi-Fi network and enter your password.",
        instruction3Text = "Come back to continue",
        refreshConnection = "Refresh connection",
        goToSettingsButtonText = "Go to settings",
        startOverButtonText = "Start over",
    )
}
