/*
 * Shows the no-signal error screen for gateway placement and turns each tap into a
 * GPAErrorNoSignalEvent sent to one callback. The extension entry point takes the event handler as
 * its receiver and passes it, with the state, to the content function that holds all the layout.
 * Only state.isFromFTSFlow is read. It chooses between a top-bar back button and an extra skip
 * button under the retry button. Text defaults come from the language service, so previews can
 * pass literal strings instead.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Called as onEvent.GPAErrorNoSignalScreen(state): the receiver is the event lambda itself, and
 * `this` forwards it unchanged as onEvent.
 */
@Composable
fun ((GPAErrorNoSignalEvent) -> Unit).GPAErrorNoSignalScreen(
    state: GPAErrorNoSignalScreenState,
) {
    GPAErrorNoSignalScreenContent(
        state = state,
        onEvent = this
    )
}

/**
 * Each text parameter left out by the caller is looked up through LocalLanguageService at
 * composition time. Passing a string skips that lookup, which is how both previews supply fixed
 * text.
 */
@Composable
fun GPAErrorNoSignalScreenContent(
    state: GPAErrorNoSignalScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_no_signal_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_no_signal_subtitle),
    tryAgainButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_no_signal_button_try_again),
    ftsSkipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_tutorial_button_skip_and_connect),
    onEvent: (GPAErrorNoSignalEvent) -> Unit,
) {

    // In the FTS flow the top bar has no back button. The BackHandler below still sends
    // OnBackClicked in both flows, so the system back gesture works even when the button is
    // hidden. The right button is turned off here, so its layout id has no visible element.
    TWScaffold(
        topBar = {
            GPATopNavigationBar(
                shouldShowBackButton = !state.isFromFTSFlow,
                shouldShowRightButton = false,
                backLayoutId = "hsi_fts_error_no_signal_button_back",
                rightButtonLayoutId = "hsi_fts_error_no_signal_button_skip_and_connect",
                onBackClicked = {
                    onEvent(GPAErrorNoSignalEvent.OnBackClicked)
                },
                onCancelClicked = {
                    onEvent(GPAErrorNoSignalEvent.OnCancelClicked)
                },
            )
        },
        modifier = Modifier
            .fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.screen) {

        // With enabled fixed at true, every system back press on this screen is captured and sent
        // as OnBackClicked. The default back behaviour never runs, so leaving the screen depends
        // on whoever handles that event.
        BackHandler(enabled = true) {
            onEvent(GPAErrorNoSignalEvent.OnBackClicked)
        }

        // Large padding on every side, followed by medium spacers at top and bottom, sets the gap
        // between the screen edge and the first and last elements.
        Column(
            modifier = Modifier
                .background(LocalTWTheme.current.currentColours().backgrounds.screen, RectangleShape)
                .padding(LocalTWValues.current.paddings.large)
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            TWIllustration(
                illustration = R.drawable.error_no_signal_illustration,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_error_no_signal_image"),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TWText(
                text = titleText,
                style = getBoldBodyTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_error_no_signal_label_title"),
                color = LocalTWTheme.current.currentColours().texts.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            TWText(
                text = subtitleText,
                style = getBodyTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_error_no_signal_label_description"),
                color = LocalTWTheme.current.currentColours().texts.primary

            )
            // weight(1f) takes all the vertical space the other children leave, which pins the
            // buttons to the bottom. The Column scope makes this modifier available.
            Spacer(modifier = Modifier.weight(1f))
            TWPrimaryButton(
                text = tryAgainButtonText,
                modifier = Modifier
                    .fillMaxWidth(),
                testTag = "hsi_fts_error_no_signal_button_primary",
                onClick = { onEvent(GPAErrorNoSignalEvent.OnTryAgainClicked) })
            // Only in the FTS flow, where the top-bar back button is hidden, does a second action
            // appear: it sends OnGPASkippedForFTS instead of retrying. Outside FTS the retry
            // button is the only button on screen.
            if (state.isFromFTSFlow) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                TWTextButton(
                    text = ftsSkipButtonText,
                    modifier = Modifier
                        .fillMaxWidth(),
                    layoutId = "hsi_fts_error_no_signal_button_secondary",
                    onClick = { onEvent(GPAErrorNoSignalEvent.OnGPASkippedForFTS) })
            }
            // This keeps a medium gap below the last button, whether that is the retry button or
            // the skip button.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        }
    }
}

/**
 * Preview with isFromFTSFlow = true: no back button, and the skip button shows under the retry
 * button.
 */
@Preview
@Composable
private fun GPAErrorNoSignalScreenFTSPreview() {
    GPAErrorNoSignalScreenContent(
        state = GPAErrorNoSignalScreenState(
            isFromFTSFlow = true
        ),
        titleText = "We can't find your signal",
        subtitleText = "We're having trouble finding the direction of your signal.",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        onEvent = {},
    )
}

/**
 * Preview with isFromFTSFlow = false: back button shown and no skip button. ftsSkipButtonText is
 * passed but never displayed here.
 */
@Preview
@Composable
private fun GPAErrorNoSignalScreenGPAPreview() {
    GPAErrorNoSignalScreenContent(
        state = GPAErrorNoSignalScreenState(
            isFromFTSFlow = false
        ),
        titleText = "We can't find your signal",
        subtitleText = "We're having trouble finding the direction of your signal.",
        tryAgainButtonText = "Try again",
        ftsSkipButtonText = "Skip and connect",
        onEvent = {}
    )
}
