/*
 * Shows one step of the gateway placement flow: a top bar over a vertically scrollable column with
 * a title, an illustration, a body text, a note and a primary button. The screen keeps no state of
 * its own. The illustration comes from the passed state, and the texts default to localized
 * strings. Every user action (top-bar back or cancel, system back and the button) is reported
 * through the single onEvent callback as a GPAConnectGatewayEvent, so the caller decides what
 * happens next.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The four text parameters default to lookups through LocalLanguageService during composition, so
 * callers normally pass only state and onEvent. Passing literals replaces those lookups, as the
 * preview below does.
 */
@Composable
internal fun GPAConnectGatewayScreen(
    state: GPAConnectGatewayScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_step_guide_title),
    subTitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_step_guide_subtitle1),
    subTitleTextNote: String = LocalLanguageService.current.getFormattedString(R.string.gpa_step_guide_subtitle_note),
    buttonText: String = LocalLanguageService.current.getFormattedString(R.string.button_next),
    onEvent: (GPAConnectGatewayEvent) -> Unit,
) {
    // This colour is given to the scaffold, and the column below reads the same theme value again
    // for its own background, so both layers match.
    val backgroundColor = LocalTWTheme.current.currentColours().backgrounds.screen
    // The top bar is told not to show its back button but still has OnBackClicked wired, so both
    // callbacks map to events.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                shouldShowBackButton = false,
                onBackClicked = { onEvent(GPAConnectGatewayEvent.OnBackClicked) },
                onCancelClicked = { onEvent(GPAConnectGatewayEvent.OnCancelClicked) }
            )
        },
        backgroundColor = backgroundColor,
        content = {
            BackHandler(enabled = true) {
                // With enabled = true this handler intercepts the system back gesture, so it emits
                // the same OnBackClicked event as the top bar instead of letting the system pop
                // the screen on its own.
                onEvent(GPAConnectGatewayEvent.OnBackClicked)
            }
            Column(
                modifier = Modifier
                    .background(
                        color = LocalTWTheme.current.currentColours().backgrounds.screen,
                        shape = RectangleShape
                    )
                    .padding(LocalTWValues.current.paddings.screenPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                TWText(
                    modifier = Modifier.fillMaxWidth(),
                    text = titleText,
                    style = getSubtitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary,
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.contentSpacing))
                // The illustration is the only value this screen takes from the state.
                TWIllustration(
                    modifier = Modifier.fillMaxWidth(),
                    illustration = state.screenIllustration
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.contentSpacing))
                TWText(
                    modifier = Modifier.fillMaxWidth(),
                    text = subTitleText,
                    style = getBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary,
                )
                // This gap uses screenPadding rather than contentSpacing, so the space between the
                // body text and the note can differ from the other gaps.
                Spacer(Modifier.height(LocalTWValues.current.paddings.screenPadding))
                TWText(
                    modifier = Modifier.fillMaxWidth(),
                    text = subTitleTextNote,
                    style = getBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary,
                )
                Spacer(Modifier.weight(1f))
                // Tapping the button only emits OnNextClicked. Any navigation is left to whoever
                // handles the event.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = buttonText,
                    onClick = { onEvent(GPAConnectGatewayEvent.OnNextClicked) }
                )
                // bottomSpacing adds room below the button at the end of the scrolled content.
                Spacer(Modifier.height(LocalTWValues.current.paddings.bottomSpacing))
            }
        }
    )
}

@Preview
@Composable
private fun GPAConnectGatewayScreenPreview() {
    // The preview passes fixed English strings in place of the localized defaults and a no-op
    // onEvent, so taps do nothing when rendered in the tooling.
    GPAConnectGatewayScreen(
        state = GPAConnectGatewayScreenState(
            screenIllustration = R.drawable.ill_device_distance_sensor
        ),
        titleText = "OK, let’s connect you to your gateway.",
        subTitleText = "The ideal placement is by a window, avoiding direct sunlight, preferably on the top floor of your home.",
        subTitleTextNote = "Note: Refrigerators, microwaves, etc. could interfere with signal.",
        buttonText = "Next",
        onEvent = {},
    )
}
