/*
 * Draws a stateless admin-password screen that shows only what the caller passes in and changes
 * nothing itself. Every text, field value, error, checkbox mark and loading flag comes from the
 * state object. Each user action is sent out through onEvent as an
 * AddOrRemoveGatewayAdminPasswordEvent, and the caller is expected to answer by passing new state
 * in. All visible strings are looked up by numeric id through LocalLanguageService, so the wording
 * changes with the active language.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The password field and checkbox display state values directly, so typed characters and checkbox
 * toggles appear only after the caller handles the matching event and recomposes this screen with
 * updated state.
 */
@Composable
fun AddOrRemoveGatewayAdminPasswordScreen(
    state: AddOrRemoveGatewayAdminPasswordScreenState,
    onEvent: (AddOrRemoveGatewayAdminPasswordEvent) -> Unit
) {
    // topBar is empty, so the screen has no top bar, and the scaffold uses the same screen
    // background colour as the column inside it.
    TWScaffold(
        modifier = Modifier.fillMaxSize(fraction = 1f),
        topBar = {},
        backgroundColor = LocalTWTheme.current
            .currentColours.backgrounds.screen
    ) {
        // Padding comes before verticalScroll in the modifier chain, so the large padding
        // surrounds the scroll viewport and does not move with the content; long content scrolls
        // instead of being clipped on small screens.
        Column(
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .background(
                    color = LocalTWTheme.current
                        .currentColours.backgrounds.screen
                )
                .padding(LocalTWValues.current
                    .paddings.large)
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TWText(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                text = LocalLanguageService.current
                    .getFormattedString(
                        2132019415
                    ),
                textStyle = subtitleTextStyle,
                color = LocalTWTheme.current
                    .currentColours.texts.primary
            )
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current
                        .paddings.medium
                )
            )
            TWText(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                text = LocalLanguageService.current
                    .getFormattedString(
                        2132019412
                    ),
                textStyle = overlineTextStyle,
                color = LocalTWTheme.current
                    .currentColours.texts.secondary
            )
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current
                        .paddings.large
                )
            )
            // isEnabled is fixed at true, so the field stays editable even while isLoading has
            // replaced the Next button with a spinner; passwordFieldError is passed through
            // unchanged from state.
            TWPasswordField(
                text = state
                    .enteredPassword,
                onChange = {
                    onEvent(
                        AddOrRemoveGatewayAdminPasswordEvent
                            .OnAdminPasswordChange(it)
                    )
                },
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                label = LocalLanguageService.current
                    .getFormattedString(
                        2132019417
                    ),
                errorMessage = state
                    .passwordFieldError,
                isEnabled = true
            )
            // Three values follow savePasswordOpted. The visible text switches between two string
            // ids. The accessibility description is the bare label when unchecked; when checked,
            // the label is passed as an argument to getTranslationWithArgs with a separate id.
            // Toggling the box sends the new checked value in OnRememberMeOptChange rather than
            // flipping the mark itself.
            TWCheckBox(
                label = LocalLanguageService.current
                    .getFormattedString(
                        2132019418
                    ), contentDescription = if (state
                        .savePasswordOpted
                ) LocalLanguageService.current
                    ?.getTranslationWithArgs(
                        2132019028,
                        LocalLanguageService.current
                            .getFormattedString(
                                2132019418
                            )
                    ).toString() else LocalLanguageService.current
                    .getFormattedString(
                        2132019418
                    ), text = LocalLanguageService.current
                    .getFormattedString(
                        if (state
                                .savePasswordOpted
                        ) 2132019041 else 2132019040
                    ), checked = state
                    .savePasswordOpted,
                onCheckedChange = {
                    onEvent(
                        AddOrRemoveGatewayAdminPasswordEvent
                            .OnRememberMeOptChange(
                                it
                            )
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current
                        .literals
                        .sectionSpacing
                )
            )
            // While isLoading is true, the spinner replaces the Next button, so Next cannot be
            // pressed again until the caller clears the flag; the forgot-password button below
            // stays visible and clickable either way.
            if (state.isLoading) {
                TWCircularProgressIndicator()
            } else {
                TWPrimaryButton(
                    text = LocalLanguageService.current
                        .getFormattedString(
                            2132019416
                        ),
                    modifier = Modifier.fillMaxWidth(fraction = 1f)
                ) {
                    // OnNextButtonClicked carries no data, so the caller must read the password
                    // and remember choice from its own state, not from this event.
                    onEvent(
                        AddOrRemoveGatewayAdminPasswordEvent
                            .OnNextButtonClicked
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current
                        .paddings.small
                )
            )
            // This button is drawn in both loading and non-loading states, so
            // OnForgotPasswordClicked can arrive while a Next request is still in progress.
            TWTextButton(
                text = LocalLanguageService.current
                    .getFormattedString(
                        2132019414
                    ),
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                onClick = {
                    onEvent(
                        AddOrRemoveGatewayAdminPasswordEvent
                            .OnForgotPasswordClicked
                    )
                }
            )
            // The trailing medium spacer adds space below the last button on top of the column's
            // large padding, which shows when the content is scrolled to the end.
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues
                        .current
                        .paddings
                        .medium
                )
            )
        }
    }
}
