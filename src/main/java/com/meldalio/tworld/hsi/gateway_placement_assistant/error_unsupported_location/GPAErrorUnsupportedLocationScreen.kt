/*
 * Renders the error screen shown for an unsupported location, with a stateful wrapper around a
 * stateless content composable. The wrapper is an extension on the event callback, so the caller's
 * handler is the receiver. It keeps a saveable flag for the support bottom sheet and passes the
 * content two callbacks: one that opens the sheet and reports the click, and the raw event sink.
 * The content takes all its strings as parameters, with localized defaults, so previews can supply
 * literal text. Two state flags, isFromFTSFlow and isFromAutoLocationDetectionFlow, choose which
 * navigation buttons and action buttons appear.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The receiver lambda is the event sink, so calling invoke forwards an event to it. Pass the same
 * receiver as onEvent so that direct content events and the support-click event reach one handler.
 */
@Composable
fun ((GPAErrorUnsupportedLocationEvent) -> Unit).GPAErrorUnsupportedLocationScreen(
    state: GPAErrorUnsupportedLocationScreenState,
) {
    // rememberSaveable keeps the sheet open across configuration changes and saved-state
    // restoration, which plain remember would not.
    var isSupportBottomSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // The sheet is composed before the content and driven only by this flag. Its trailing lambda
    // clears the flag, so closing the sheet and reopening it through the content both work.
    FTSSupportBottomSheet(isSupportBottomSheetVisible) {
        isSupportBottomSheetVisible = false
    }
    // Opening the sheet does two things: it sets the local flag and emits
    // OnCustomerCareSupportClicked. The event handler therefore learns of the support request, but
    // it does not control the sheet's visibility.
    GPAErrorUnsupportedLocationScreenContent(
        state = state,
        onOpenSupportBottomSheet = {
            isSupportBottomSheetVisible = true
            invoke(GPAErrorUnsupportedLocationEvent.OnCustomerCareSupportClicked)
        },
        onEvent = this,
    )
}

/**
 * Holds no state of its own. Every string parameter defaults to a lookup through
 * LocalLanguageService, so a caller that passes literals skips localization entirely.
 */
@Composable
fun GPAErrorUnsupportedLocationScreenContent(
    state: GPAErrorUnsupportedLocationScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_unsupported_location_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_unsupported_location_description),
    cancelButtonText: String = LocalLanguageService.current.getFormattedString(R.string.cancel),
    contactCCButtonText: String = LocalLanguageService.current.getFormattedString(R.string.contact_cc),
    ftsSkipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_skip_and_analytics),
    enterAddressButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_enter_address_manually),
    onOpenSupportBottomSheet: () -> Unit,
    onEvent: (GPAErrorUnsupportedLocationEvent) -> Unit,
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                rightButtonText = cancelButtonText,
                shouldShowBackButton = !state.isFromFTSFlow,
                backLayoutId = "hsi_fts_error_no_signal_button_back",
                rightButtonLayoutId = "hsi_fts_error_no_signal_button_skip_and_connect",
                shouldShowRightButton = state.isFromFTSFlow,
                onBackClicked = {
                    onEvent(GPAErrorUnsupportedLocationEvent.OnBackClicked)
                },
                onCancelClicked = {
                    onEvent(GPAErrorUnsupportedLocationEvent.OnCancelClicked)
                },
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        LocalTWTheme.current.currentColours.backgrounds.primary,
                    )
                    .padding(LocalTWValues.current.paddings.large),
            ) {
                // Adds top spacing inside the column's large padding, above the illustration.
                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.medium),
                )
                TWIllustration(
                    illustration = R.drawable.ill_antenna_hero,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "hsi_fts_error_no_signal_image"),
                )
                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.large),
                )
                TWText(
                    text = titleText,
                    style = boldBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    modifier = Modifier.semanticModifier(testTag = "hsi_fts_error_no_signal_label_title"),
                )
                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.medium),
                )
                TWText(
                    text = subtitleText,
                    style = bodyTextStyle(),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    modifier = Modifier
                        .semanticModifier(testTag = "hsi_fts_error_no_signal_label_description"),
                )
                // Inside the Column, a weighted spacer takes all leftover vertical space. This
                // pushes the button group to the bottom of the screen whatever the text lengths.
                Spacer(Modifier.weight(1f))

                // The auto-detection flow gets two buttons: a primary manual-address action and a
                // secondary text button. Every other case gets a single primary button carrying
                // the skip-or-support action.
                if (state.isFromAutoLocationDetectionFlow) {
                    TWPrimaryButton(
                        text = enterAddressButtonText,
                        onClick = {
                            onEvent(GPAErrorUnsupportedLocationEvent.OnEnterAddressClicked)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(
                        Modifier.height(LocalTWValues.current.paddings.medium),
                    )
                    // Worked case with isFromAutoLocationDetectionFlow = true and isFromFTSFlow =
                    // false: this button reads contactCCButtonText and calls
                    // onOpenSupportBottomSheet. That opens the sheet and emits
                    // OnCustomerCareSupportClicked. With isFromFTSFlow = true, it instead reads
                    // ftsSkipButtonText and emits OnGPASkippedForFTS.
                    TWTextButton(
                        text = if (state.isFromFTSFlow) ftsSkipButtonText else contactCCButtonText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        layoutId = "hsi_fts_error_no_signal_button_primary",
                        onClick = {
                            if (state.isFromFTSFlow)
                                onEvent(GPAErrorUnsupportedLocationEvent.OnGPASkippedForFTS)
                            else
                                onOpenSupportBottomSheet()
                        },
                    )
                } else {
                    // Uses the same text and click choice as the text button above, promoted to a
                    // primary button because no address action competes with it. Change both
                    // branches together to keep them consistent.
                    TWPrimaryButton(
                        text = if (state.isFromFTSFlow) ftsSkipButtonText else contactCCButtonText,
                        onClick = {
                            if (state.isFromFTSFlow)
                                onEvent(GPAErrorUnsupportedLocationEvent.OnGPASkippedForFTS)
                            else
                                onOpenSupportBottomSheet()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Adds bottom spacing below the last button, inside the column padding.
                Spacer(
                    modifier = Modifier
                        .height(LocalTWValues.current.paddings.medium),
                )
            }
        },
    )
}

/**
 * Shows the FTS variant, with isFromFTSFlow = true: the cancel button in the top bar and the skip
 * label on the action.
 */
@Composable
@Preview(showBackground = false)
@Suppress("UnusedPrivateMember")
private fun GPAErrorUnsupportedLocationScreenFTSPreview() {
    val titleText = "It looks like you aren't in a supported location"
    val subtitleText = "Make sure you're in the location you provided at time of purchase.\n\nIf you are, give us a call and we can help."
    val cancelButtonText = "Cancel"
    val contactCCButtonText = "Contact customer care"
    val ftsSkipButtonText = "Skip and connect"
    // No-op callbacks mean clicks in the preview do nothing. enterAddressButtonText is not passed,
    // so it falls back to its LocalLanguageService default.
    GPAErrorUnsupportedLocationScreenContent(
        state = GPAErrorUnsupportedLocationScreenState(isFromFTSFlow = true),
        titleText = titleText,
        subtitleText = subtitleText,
        cancelButtonText = cancelButtonText,
        contactCCButtonText = contactCCButtonText,
        ftsSkipButtonText = ftsSkipButtonText,
        onOpenSupportBottomSheet = {},
        onEvent = {},
    )
}

/**
 * Shows the content built from the state's default constructor values, with the same literal
 * strings as the FTS preview.
 */
@Composable
@Preview(showBackground = false)
@Suppress("UnusedPrivateMember")
private fun GPAErrorUnsupportedLocationScreenGPAPreview() {
    val titleText = "It looks like you aren't in a supported location"
    val subtitleText = "Make sure you're in the location you provided at time of purchase.\n\nIf you are, give us a call and we can help."
    val cancelButtonText = "Cancel"
    val contactCCButtonText = "Contact customer care"
    val ftsSkipButtonText = "Skip and connect"
    // Only the state differs from the FTS preview, so any visual difference between the two comes
    // from the state flags' defaults.
    GPAErrorUnsupportedLocationScreenContent(
        state = GPAErrorUnsupportedLocationScreenState(),
        titleText = titleText,
        subtitleText = subtitleText,
        cancelButtonText = cancelButtonText,
        contactCCButtonText = contactCCButtonText,
        ftsSkipButtonText = ftsSkipButtonText,
        onOpenSupportBottomSheet = {},
        onEvent = {},
    )
}
