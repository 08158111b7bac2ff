/*
 * Renders the screen shown when no location is available and turns each button tap into a
 * GPAErrorNoLocationEvent sent to one callback. GPAErrorNoLocationScreen is an extension on that
 * callback and passes itself on as onEvent to GPAErrorNoLocationScreenContent, which builds the
 * whole layout. The content reads theme colours, spacing and localized strings from composition
 * locals. The strings are defaulted parameters, so callers can pass fixed text instead. The
 * state's shouldShowFTSSkipButton flag sets both the top bar's right button label and the event
 * that button emits.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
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
 * The receiver lambda is the event sink: calling handler.GPAErrorNoLocationScreen(state) forwards
 * handler unchanged as onEvent, so every event reaches that one function.
 */
@Composable
fun ((GPAErrorNoLocationEvent) -> Unit).GPAErrorNoLocationScreen(
    state: GPAErrorNoLocationScreenState
) {
    GPAErrorNoLocationScreenContent(
        state = state,
        onEvent = this
    )
}

/**
 * Each default text is looked up through LocalLanguageService.current during composition. Passing
 * an explicit string skips that lookup for the parameter, which lets previews render with literal
 * text.
 */
@Composable
fun GPAErrorNoLocationScreenContent(
    state: GPAErrorNoLocationScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_location_illustration),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_location_description),
    enterAddressButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_location_button_primary),
    tryAgainButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_error_location_button_secondary),
    ftsSkipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_button_skip_and_connect),
    cancelButtonText: String = LocalLanguageService.current.getFormattedString(R.string.cancel),
    onEvent: (GPAErrorNoLocationEvent) -> Unit
) {

    // Read once and given to the scaffold. The Column below reads the same theme value again, so
    // the scaffold and the content share one background colour.
    val backgroundColor = LocalTWTheme.current.currentColours.backgrounds.screen

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val navigationTitle = when{
                // The label here and the click handler below both branch on the same flag, so they
                // stay paired. With shouldShowFTSSkipButton true the button shows
                // ftsSkipButtonText and emits OnGPASkippedForFTS. With false it shows
                // cancelButtonText and emits OnCancelClicked.
                state.shouldShowFTSSkipButton -> ftsSkipButtonText
                else -> cancelButtonText
            }
            GPATopNavigationBar(
                rightButtonText = navigationTitle,
                backLayoutId = "hsi_fts_error_no_location_button_back",
                rightButtonLayoutId = "hsi_fts_error_no_location_button_skip_and_connect",
                onCancelClicked = {
                    when{
                        // The flag is checked again on tap, using the state captured by the last
                        // composition. This keeps the emitted event consistent with the label that
                        // was shown.
                        state.shouldShowFTSSkipButton -> {
                            onEvent(
                                GPAErrorNoLocationEvent.OnGPASkippedForFTS
                            )
                        }
                        else -> {
                            onEvent(GPAErrorNoLocationEvent.OnCancelClicked)
                        }
                    }
                }
            )
        },
        backgroundColor = backgroundColor
    ) {
        // Content stacks from the top and is left-aligned inside large padding. The fixed spacers
        // use the medium and large theme gaps between the image, title and description.
        Column(
            modifier = Modifier
                .background(color = LocalTWTheme.current.currentColours.backgrounds.screen, RectangleShape)
                .padding(LocalTWValues.current.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Space
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.medium))

            // Image
            TWIllustration(
                illustration = R.drawable.img_location_denined,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_error_no_location_image"
                    )
            )

            // Space
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.large))

            // Title
            TWText(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_error_no_location_label_title"
                    ),
                color = LocalTWTheme.current.currentColours.texts.primary,
                textStyle = getBoldBodyTextStyle(),
            )

            // Space
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.medium))

            // Subtitle
            TWText(
                text = subtitleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_error_no_location_label_description"
                    ),
                color = LocalTWTheme.current.currentColours.texts.primary,
                textStyle = getBodyTextStyle(),
            )
            // A weighted spacer takes whatever height the Column has left over, which pushes the
            // two buttons to the bottom and keeps the illustration and text at the top.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // The primary action emits OnEnterAddressClicked. Its test tag is passed straight to
            // the button instead of through semanticModifier.
            TWPrimaryButton(
                text = enterAddressButtonText,
                modifier = Modifier
                    .fillMaxWidth(),
                testTag = "hsi_fts_error_no_location_button_primary",
                onClick = { onEvent(GPAErrorNoLocationEvent.OnEnterAddressClicked) },
            )
            // Only a small gap separates the primary button from the text button.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.small))
            // The secondary action emits OnTryAgainClicked. This button takes a layoutId rather
            // than a testTag.
            TWTextButton(
                text = tryAgainButtonText,
                modifier = Modifier
                    .fillMaxWidth(),
                layoutId = "hsi_fts_error_no_location_button_secondary",
                onClick = { onEvent(GPAErrorNoLocationEvent.OnTryAgainClicked) }
            )
            // Keeps a medium gap between the last button and the Column's bottom padding.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.medium))
        }
    }
}
