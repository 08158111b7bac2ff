/*
 * Draws the gateway placement choice screen in Compose: a scrolling column with an image, a title,
 * a subtitle and two action buttons. The screen holds no state of its own and sends each user
 * action to its caller as a GPAPlacementEvent through one event callback.
 * GPAPlacementScreenState.shouldShowFTSSkipButton picks the first-time-setup variant or the
 * regular one, which changes the label and event of the top bar's right button and which second
 * button appears. The back arrow and the system back gesture both lead to OnBackClicked.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The default texts read LocalLanguageService.current, which works because default arguments of a
 * composable are evaluated during composition; callers such as the functions below can pass
 * literal strings instead. secondaryButtonText is shown only when shouldShowFTSSkipButton is true
 * and tertiaryButtonText only when it is false, so one of the two is always unused.
 */
@Composable
internal fun GPAPlacementScreen(
    state: GPAPlacementScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_ideal_location_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_fts_ideal_location_subtitle
    ),
    primaryButtonText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_fts_ideal_location_button_play_video
    ),
    secondaryButtonText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_fts_ideal_location_button_start_gpa
    ),
    tertiaryButtonText: String = LocalLanguageService.current.getFormattedString(
        R.string.hsi_fts_ideal_location_button_skip
    ),
    event: (GPAPlacementEvent) -> Unit,
) {
    val modifier = Modifier.fillMaxSize()

    // The right button is always shown, so only its label and event depend on state. With
    // shouldShowFTSSkipButton true it shows the hsi_fts_screen_title string and sends
    // OnGPASkippedForFTS; with false it shows hsi_gateway_placement_assistant and sends
    // OnCancelClicked.
    TWScaffold(
        modifier = modifier,
        topBar = {
            GPATopNavigationBar(
                rightButtonText = if (state.shouldShowFTSSkipButton)
                    LocalLanguageService.current.getFormattedString(
                        R.string.hsi_fts_screen_title
                    )
                else LocalLanguageService.current.getFormattedString(
                    R.string.hsi_gateway_placement_assistant
                ),
                shouldShowRightButton = true,
                rightButtonLayoutId = "hsi_fts_ideal_location_button_skip_and_connect",
                backLayoutId = "hsi_fts_ideal_location_button_back",
                onCancelClicked = {
                    // During first-time setup the end button skips the assistant instead of cancelling it
                    if (state.shouldShowFTSSkipButton) {
                        event.invoke(GPAPlacementEvent.OnGPASkippedForFTS)
                    } else {
                        event.invoke(GPAPlacementEvent.OnCancelClicked)
                    }
                },
                onBackClicked = { event.invoke(GPAPlacementEvent.OnBackClicked) }
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours().background.screen
    ) {
        // Intercepts the system back gesture so it sends the same OnBackClicked event as the top
        // bar arrow, and the caller handles both in one place; without it, back would pass to the
        // next handler in the dispatcher.
        BackHandler(enabled = true) { event.invoke(GPAPlacementEvent.OnBackClicked) }
        // The scroll keeps the buttons reachable on short screens or with large font sizes, where
        // the image and texts could fill the height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(LocalTWTheme.current.currentColours().background.screen)
                .padding(LocalTWValues.current.paddings.extraLarge),
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

            // A null contentDescription marks the image as decorative, so screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.image_gateway_placement),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().semanticModifier(
                    tag = "hsi_fts_ideal_location_image_display",
                ),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

            TMText(
                text = titleText,
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                modifier = Modifier.fillMaxWidth().semanticModifier(
                    tag = "hsi_fts_ideal_location_label_title",
                ),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

            TMText(
                text = subtitleText,
                style = getBodyTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                modifier = Modifier.fillMaxWidth().semanticModifier(
                    tag = "hsi_fts_ideal_location_label_subtitle",
                ),
            )
            // The weighted spacer takes any leftover height in the column, pushing the buttons
            // toward the bottom; the fixed spacer after it keeps a minimum gap when nothing is
            // left over.
            Spacer(modifier = Modifier.weight(1F))

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

            // The play-video button appears in both variants and always sends
            // OnPlayVideoButtonClick.
            TWPrimaryButton(
                text = primaryButtonText,
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_fts_ideal_location_button_play_video",
                onClick = { event.invoke(GPAPlacementEvent.OnPlayVideoButtonClick) },
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

            // Both branches send OnSkipButtonClick, so the receiver of the event must tell the
            // variants apart from the state. For example, with the true state the outlined button
            // reads "Start placement assistant", and with the false state a text button reads
            // "Skip".
            if (state.shouldShowFTSSkipButton) {
                TWOutlinedButton(
                    text = secondaryButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    testTag = "hsi_fts_ideal_location_button_start_gpa",
                    onClick = { event.invoke(GPAPlacementEvent.OnSkipButtonClick) },
                )
            } else {
                TWTextButton(
                    text = tertiaryButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    layoutId = "hsi_fts_ideal_location_button_skip",
                    onClick = { event.invoke(GPAPlacementEvent.OnSkipButtonClick) },
                )
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
    }
}

/**
 * Renders the first-time-setup variant with fixed English texts and an event lambda that does
 * nothing, so the outlined button branch and the alternate top bar label can be viewed without a
 * language service string lookup for the body texts.
 */
@Composable
private fun GPAPlacementScreenPreviewFTS() {
    GPAPlacementScreen(
        state = GPAPlacementScreenState(
            shouldShowFTSSkipButton = true,
        ),
        titleText = "Let's find the ideal location for your gateway.",
        subtitleText = "Would you like to watch a short video on gateway " +
                "location or go right to the placement assistant?",
        primaryButtonText = "Play video",
        secondaryButtonText = "Start placement assistant",
        tertiaryButtonText = "Skip",
        event = {},
    )
}

/**
 * Same texts as the function above but with shouldShowFTSSkipButton false, which shows the text
 * button branch and the regular top bar label.
 */
@Composable
private fun GPAPlacementScreenPreviewNoFTS() {
    GPAPlacementScreen(
        state = GPAPlacementScreenState(
            shouldShowFTSSkipButton = false,
        ),
        titleText = "Let's find the ideal location for your gateway.",
        subtitleText = "Would you like to watch a short video on gateway " +
                "location or go right to the placement assistant?",
        primaryButtonText = "Play video",
        secondaryButtonText = "Start placement assistant",
        tertiaryButtonText = "Skip",
        event = {},
    )
}
