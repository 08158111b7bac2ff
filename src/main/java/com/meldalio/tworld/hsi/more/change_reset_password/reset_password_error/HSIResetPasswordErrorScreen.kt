/*
 * Draws the error page of the reset-password flow, reusing the enter-PIN screen's state and event
 * types instead of having its own. From the state it reads only the error illustration URL; every
 * text comes from string resources resolved through the language service. Button taps are not
 * handled here but passed upward as events through onEvent, so the caller decides what happens
 * next. The layout is one scrollable column built from theme colours and shared spacing values.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.reset_password_error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinEvent
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinScreenState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun HSIResetPasswordErrorScreen(
    state: HSIEnterPinScreenState,
    onEvent: (HSIEnterPinEvent) -> Unit
) {

    // Read once per composition and passed to every getFormattedString call below, so all four
    // labels resolve through the same language service.
    val languageService = LocalLanguageService.current

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours.backgrounds.screen)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge)
                )

                // fillMaxWidth together with ContentScale.FillWidth scales the illustration to the
                // full column width, with its height following the image's aspect ratio.
                NetworkImage(
                    modifier = Modifier.fillMaxWidth(),
                    imageUrl = state.illustrationError,
                    contentScale = ContentScale.FillWidth,
                )

                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge)
                )

                // Heading line in the bold body style, with horizontal padding so the text does
                // not touch the screen edges.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.extraLarge),
                    text = getFormattedString(languageService, R.string.resp_code_2_0_0_000004),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    style = getBoldBodyTextStyle(),
                )

                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.paddings.large)
                )

                // Secondary message below the heading, in the medium text style with the same
                // horizontal padding as the heading.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.extraLarge),
                    text = getFormattedString(languageService, R.string.resp_code_2_0_0_000003),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    style = getMediumTextStyle(),
                )

                Spacer(modifier = Modifier.weight(1f))

                // Sends HSIEnterPinEvent.OnTryAgainClicked to the caller; the screen itself
                // changes no state.
                TWPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.large,
                        ),
                    text = getFormattedString(languageService, R.string.msg_save_my_changes),
                    onClick = { onEvent(HSIEnterPinEvent.OnTryAgainClicked) }
                )

                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.paddings.small)
                )

                // This button sends the same OnTryAgainClicked event as the primary button, so
                // whoever handles onEvent gets the same event whichever of the two is tapped.
                TWTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.large),
                    text = getFormattedString(languageService, R.string.msg_not_now),
                    onClick = { onEvent(HSIEnterPinEvent.OnTryAgainClicked) }
                )

                // The bottom gap uses the shared bottomSpacerHeight literal rather than a padding
                // value, leaving space under the last button at the end of the scroll.
                Spacer(
                    modifier = Modifier.height(LocalTWValues.current.literals.bottomSpacerHeight)
                )
            }

        }
    )
}

@Preview
@Composable
internal fun HSIResetPasswordErrorScreenPreview() {
    // The preview builds a default HSIEnterPinScreenState and a no-op onEvent, so tapping the
    // buttons in the preview does nothing.
    HSIResetPasswordErrorScreen(state = HSIEnterPinScreenState(), onEvent = {  })
}
