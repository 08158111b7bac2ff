/*
 * Renders a scrollable form where the user types a default admin password, chooses whether to have
 * it remembered, and submits it. All form values are read from the passed state and every edit or
 * tap is reported through onEvent, so the caller owns the data and must send back updated state.
 * The only local state is whether the locate-password bottom sheet is open. While the state
 * reports loading, a progress indicator takes the submit button's place.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets.HSILocateGatewayPasswordBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Apart from the bottom sheet flag, the screen keeps no state of its own, so a caller that ignores
 * events will show no typed characters and no checkbox changes.
 */
@Composable
fun HSIEnterDefaultAdminPasswordScreen(
    state: HSIEnterDefaultAdminPasswordScreenState,
    onEvent: (HSIEnterDefaultAdminPasswordEvent) -> Unit
) {

    // Because this flag is saveable, an open sheet stays open after a configuration change. It is
    // plain UI state, so it never reaches onEvent.
    var isLocatePasswordBottomSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    // The sheet is composed on every pass and its isOpen value decides whether it shows.
    // Dismissing it clears the flag, which lets the text button at the bottom open it again.
    HSILocateGatewayPasswordBottomSheet(
        isOpen = isLocatePasswordBottomSheetOpen,
        onDismissRequest = {
            isLocatePasswordBottomSheetOpen = false
        }
    )

    TWScaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        // The background is applied before the padding, so the padded margin is drawn in the
        // screen colour too. The vertical scroll keeps the button and link reachable on short
        // screens or with large fonts.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.screen)
                .padding(LocalTWValues.current.paddings.screen)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.literals.sectionSpacing
                )
            )
            Text(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_title),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = subtitleTextStyle
            )

            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.paddings.textGap
                )
            )

            Text(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_subtitle),
                color = LocalTWTheme.current.currentColours().texts.secondary,
                style = mediumTextStyle
            )

            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.literals.sectionSpacing
                )
            )

            // The field is controlled: onChange only emits OnDefaultAdminPasswordChange and shows
            // whatever state.enteredPassword holds on the next pass. Any validation text comes
            // from state.passwordFieldError.
            TWPasswordField(
                text = state.enteredPassword,
                onChange = { enteredPassword ->
                    onEvent(HSIEnterDefaultAdminPasswordEvent.OnDefaultAdminPasswordChange(newPassword = enteredPassword))
                },
                modifier = Modifier.fillMaxWidth(),
                label = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_pwd_label),
                errorMessage = state.passwordFieldError
            )

            // The label, contentDescription and text are all chosen from state.savePasswordOpted,
            // so a new value from the caller updates both the visible label and the announced
            // description.
            TWCheckBox(
                checked = state.savePasswordOpted,
                // Only the opted-in state wraps the label in the description text
                label = if (state.savePasswordOpted) {
                    // When opted in, the remember-me label is passed as an argument into the
                    // hsi_input_pwd_opt_in_back_description string rather than being shown on its
                    // own.
                    LocalLanguageService.current?.getTranslationWithArgs(
                        R.string.hsi_input_pwd_opt_in_back_description,
                        LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_grp_remember_me_label)
                    ).toString()
                } else {
                    LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_grp_remember_me_label)
                },
                contentDescription = LocalLanguageService.current.getFormattedString(
                    if (state.savePasswordOpted) {
                        R.string.hsi_input_pwd_opt_in_back_toggle_state_checkbox_markercd
                    } else {
                        R.string.hsi_input_pwd_opt_in_start_toggle_state_checkbox_markercd
                    }
                ),
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_grp_remember_me_label),
                onCheckedChange = { isChecked ->
                    onEvent(HSIEnterDefaultAdminPasswordEvent.OnRememberMeOptChange(isChecked))
                }
            )

            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.literals.actionSpacing
                )
            )


            // Swapping the button out for the indicator while loading means no second submit can
            // be tapped mid-request. When not loading, the button still stays disabled until
            // shouldEnableSubmitButton is true.
            if (state.isLoading) {
                TWCircularProgressIndicator()
            } else {
                // OnSubmitButtonClicked carries no password, so whoever handles it must use the
                // value already stored from the earlier change events.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_cta_text),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onEvent(HSIEnterDefaultAdminPasswordEvent.OnSubmitButtonClicked)
                    },
                    enabled = state.shouldEnableSubmitButton,
                )
            }

            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.paddings.buttonGap
                )
            )

            // This link only sets the local flag to open the help sheet and sends no event to the
            // caller.
            TWTextButton (
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_cr_pwd_cta_locate_text),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    isLocatePasswordBottomSheetOpen = true
                },
            )
        }
    }
}

/**
 * The preview uses a default state and an empty event lambda, so any interaction in it changes
 * nothing except the sheet flag.
 */
@Preview(showBackground = true)
@Composable
fun HSIEnterDefaultAdminPasswordScreenPreview() {
    HSIEnterDefaultAdminPasswordScreen(
        state = HSIEnterDefaultAdminPasswordScreenState()
    ) {

    }
}
