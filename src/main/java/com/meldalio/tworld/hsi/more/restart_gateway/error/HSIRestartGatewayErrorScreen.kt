/*
 * Draws a full-screen error view and turns its two button taps into events. Spacing, colours and
 * the language service come from composition locals. The illustration and the loading flag come
 * from HSIRestartGatewayErrorState. The screen changes no state itself and reports actions only
 * through onEvent, so the caller decides what each tap does. From top to bottom, the content is
 * the illustration, the header, the description and then the buttons, which are pushed to the
 * bottom.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun HSIRestartGatewayErrorScreen(
    onEvent: (HSIRestartGatewayErrorEvents) -> Unit,
    state: HSIRestartGatewayErrorState
) {
    val literals = LocalTWValues.current.literals
    val paddings = LocalTWValues.current.paddings
    // Every visible string below is resolved from a resource id through this service.
    val languageService = LocalLanguageService.current
    // The indicator is emitted in addition to the Column, not instead of it, so the text and both
    // buttons are still composed while isLoading is true.
    if (state.isLoading)
        TWFullPageProgressIndicator()

    // The background comes before the padding in the modifier chain, so the primary background
    // colour also covers the vertical padding area.
    Column(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours.background.primary,
                shape = RectangleShape
            )
            .padding(vertical = paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This column fills the space the outer column gives it, which leaves height for the
        // nested button column to push its buttons downward.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = paddings.large, vertical = paddings.xLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The align call overrides this column's Start alignment for the illustration only;
            // the illustration value is taken as given from state.
            TWIllustration(
                state.errorRouterIllustration,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(testTag = "hsi_restart_gateway_image_4")
            )
            TWText(
                text = languageService.getFormattedString(R.string.hsi_restart_gateway_header_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = literals.contentSpacing
                    )
                    .semanticModifier(testTag = "hsi_restart_gateway_header_4"),
                style = getBoldBodyTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Start
            )
            // The gap between header and description is this medium height plus the description's
            // own top contentSpacing, because the description pads vertically.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

            TWText(
                text = languageService.getFormattedString(R.string.hsi_restart_gateway_error_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = literals.contentSpacing)
                    .semanticModifier(testTag = "hsi_restart_gateway_description_4"),
                style = getFootnoteAltTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary,
                textAlign = TextAlign.Start
            )
            Spacer(
                modifier = Modifier
                    .width(literals.spacerWidth)
                    .height(literals.spacerHeight)
            )
            // With fillMaxSize and Arrangement.Bottom, both buttons sit at the bottom of whatever
            // height is left after the text, not directly under it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping this button only sends OnClickTryAgain, so any retry work belongs to the
                // onEvent handler.
                TWPrimaryButton(
                    text = languageService.getFormattedString(R.string.hsi_restart_gateway_error_try_again_button),
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = {
                        onEvent(HSIRestartGatewayErrorEvents.OnClickTryAgain)
                    },
                    testTag = "hsi_restart_gateway_primary_button_4"
                )

                // This button sends OnClickCancel. Its test tag is set through semanticModifier,
                // while the primary button takes testTag as a parameter.
                TWTextButton(
                    text = languageService.getFormattedString(R.string.hsi_restart_gateway_cancel_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "hsi_restart_gateway_secondary_button_4"),
                    onClick = {
                        onEvent(HSIRestartGatewayErrorEvents.OnClickCancel)
                    }
                )
            }
        }
    }
}
