/*
 * Renders a form for entering a new router admin password, driven entirely by a state object and
 * reporting each user action as an event through one callback. Apart from scroll position the
 * screen keeps no state of its own: the password text, field error, remember-me choice, loading
 * flag and save-button enablement all come from state. Changes flow back only through onEvent, so
 * the caller must update and resupply state for anything on screen to change. The top bar holds a
 * cancel action, and the body stacks a title, subtitle, password field, remember-me checkbox and
 * either a spinner or the save button.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless entry point: the caller owns HSIEnterNewAdminPasswordScreenState and must map every
 * HSIEnterNewAdminPasswordEvent to a new state, since nothing here mutates it.
 */
@Composable
fun HSIEnterNewAdminPasswordScreen(
    state: HSIEnterNewAdminPasswordScreenState,
    onEvent: (HSIEnterNewAdminPasswordEvent) -> Unit
) {
    // The scaffold splits the screen into a top bar, whose only trailing content is a cancel text
    // button, and a scrollable content column.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalTrailingContent = {
                        TWTextButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.cancel_button),
                            onClick = {
                                onEvent(HSIEnterNewAdminPasswordEvent.OnCancelButtonClicked)
                            }
                        )
                    }
                )
            )
        },
        content = {

            val languageService = LocalLanguageService.current

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours.background.primary)
                    .padding(LocalTWValues.current.paddings.screen)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Large spacing sits above the title and again above the password field, with
                // small spacing between title and subtitle.
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))

                Text(
                    text = languageService.getFormattedString(R.string.change_router_password),
                    style = subtitleTextStyle,
                    color = LocalTWTheme.current.currentColours.textColours.primary
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

                Text(
                    text = languageService.getFormattedString(R.string.change_router_password_subtitle),
                    style = overlineTextStyle,
                    color = LocalTWTheme.current.currentColours.textColours.secondary
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))

                // The field is controlled: it shows state.enteredPassword, so typed characters
                // appear only after the handler writes the new text back into state, and the error
                // text is shown exactly as state supplies it.
                TWPasswordField(
                    text = state.enteredPassword,
                    onChange = {
                        onEvent(HSIEnterNewAdminPasswordEvent.OnAdminPasswordChange(it))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = languageService.getFormattedString(R.string.change_router_password_pin),
                    errorMessage = state.passwordFieldError
                )

                // Both the ticked state and the accessibility description come from
                // rememberMeOpted, so screen readers hear the selected or unselected wording, and
                // a tap takes effect only once OnRememberMeOptChange is applied to state.
                TWCheckBox(
                    text = languageService.getFormattedString(R.string.hsi_remember_me_label),
                    label = if (state.rememberMeOpted) {
                        // When opted in, the shown text is the information string filled in with
                        // the remember-me label; when not, it is just that label.
                        languageService?.getTranslationWithArgs(
                            R.string.hsi_enter_new_password_error_information,
                            languageService.getFormattedString(R.string.hsi_remember_me_label)
                        ).toString()
                    } else languageService.getFormattedString(R.string.hsi_remember_me_label),
                    contentDescription = languageService.getFormattedString(
                        if (state.rememberMeOpted) R.string.hsi_remember_me_opt_information_selected
                        else R.string.hsi_remember_me_opt_information
                    ),
                    checked = state.rememberMeOpted,
                    onCheckedChange = {
                        onEvent(
                            HSIEnterNewAdminPasswordEvent.OnRememberMeOptChange(it)
                        )
                    }
                )

                // Medium spacing separates the checkbox from the action area below.
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))

                // While loading, the save button is replaced by a progress indicator, so it cannot
                // be pressed again until isLoading returns to false.
                if (state.isLoading) {
                    TWCircularProgressIndicator()
                } else {
                    // Enablement follows shouldEnableSkipButton as given, so any rule about when
                    // saving is allowed lives in whatever builds the state.
                    TWPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = languageService.getFormattedString(R.string.hsi_save_and_continue_button),
                        enabled = state.shouldEnableSkipButton
                    ) {
                        // The save event carries no payload; the handler must read the password
                        // and remember-me choice from the state it already holds.
                        onEvent(HSIEnterNewAdminPasswordEvent.OnSaveButtonClicked)
                    }
                }
            }
        }
    )
}

/**
 * The preview renders the screen with the state class's default values and a no-op event handler,
 * so taps do nothing here.
 */
@Preview
@Composable
fun CurrentAdminPasswordScreenPreview() {
    HSIEnterNewAdminPasswordScreen(
        state = HSIEnterNewAdminPasswordScreenState(),
        onEvent = {}
    )
}
