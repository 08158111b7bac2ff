/*
 * Draws the admin-password step of first-time setup as a stateless Compose screen inside
 * FTSBaseScreen. Everything shown comes from the passed-in state, and every user action goes out
 * through onEvent as a FTSYouAreAllSetEnterAdminPasswordEvent, with nothing stored locally.
 * Typing, the remember-me toggle, login and forgot-password each send their own event, and the
 * screen changes only when the caller passes in a new state. Texts come from LocalLanguageService,
 * and colours and spacing come from the TW theme and values locals.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun FTSYouAreAllSetEnterAdminPasswordScreen(
    state: FTSYouAreAllSetEnterAdminPasswordScreenState, onEvent: (FTSYouAreAllSetEnterAdminPasswordEvent) -> Unit
) {
    FTSBaseScreen {
        val languageService = LocalLanguageService.current
        val paddings = LocalTWValues.current.paddings
        Column(
            modifier = Modifier.padding(paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TMText(
                text = languageService.getFormattedString(R.string.admin_password_title),
                modifier = Modifier.fillMaxWidth(),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
            )
            Spacer(modifier = Modifier.height(paddings.small))
            TMText(
                text = languageService.getFormattedString(R.string.admin_password_sub_title),
                modifier = Modifier.fillMaxWidth(),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
            )
            Spacer(modifier = Modifier.height(paddings.medium))
            val enteredPassword: String = state.enteredPassword
            // Despite its name, this holds the field's error text rather than a Boolean, and it is
            // passed straight through as errorMessage.
            val isPasswordFormatValid: String? = state.passwordFieldError
            // The field is controlled: it always shows state.enteredPassword, and an edit only
            // raises OnAdminPasswordChange, so typed characters appear only after the caller
            // supplies a state with the new text.
            TWPasswordField(
                modifier = Modifier.fillMaxWidth(),
                text = enteredPassword,
                onChange = {
                    onEvent(
                        FTSYouAreAllSetEnterAdminPasswordEvent.OnAdminPasswordChange(it)
                    )
                },
                errorMessage = isPasswordFormatValid,
                label = languageService.getFormattedString(R.string.admin_password_hint),
                isSingleLine = true,
            )

            val isRemSessionRemEnable: Boolean = state.isRememberMeEnable
            // checked is bound to the state flag, so a click does not toggle the box by itself; it
            // reports the new value through OnRememberMeClicked, and the box flips only when the
            // state does.
            TWCheckBox(
                label = languageService.getFormattedString(R.string.fw_update_remember_me_text),
                checked = state.isRememberMeEnable,
                text = languageService.run {
                    // When remember-me is on, the text is admin_password_toggle_remember_me filled
                    // with the remember-me label as its argument; when it is off, the text is that
                    // label alone.
                    if (isRemSessionRemEnable) {
                        this?.getTranslationWithArgs(
                            R.string.admin_password_toggle_remember_me,
                            getFormattedString(R.string.fw_update_remember_me_text)
                        ).toString()
                    } else {
                        getFormattedString(R.string.fw_update_remember_me_text)
                    }
                },
                onCheckedChange = {
                    onEvent(
                        FTSYouAreAllSetEnterAdminPasswordEvent.OnRememberMeClicked(
                            it
                        )
                    )
                },
                subText = languageService.getFormattedString(
                    if (isRemSessionRemEnable) R.string.admin_password_description_remember_me else R.string.admin_password_description
                ),
            )
            // A weighted spacer takes the Column's leftover height, which pushes the two buttons
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The screen does not check the password; whether login can be pressed comes only from
            // state.isLogInButtonEnable. OnLoginClick carries no payload, so the password used is
            // whatever the state holder last received.
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.dynamic_ip_login_button_label),
                enabled = state.isLogInButtonEnable,
                onClick = { onEvent(FTSYouAreAllSetEnterAdminPasswordEvent.OnLoginClick) },
            )
            Spacer(modifier = Modifier.height(paddings.extraSmall))
            // This button is always enabled and only sends NavigateToForgotPassword.
            TWTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.save_admin_page_reset_password_button),
                onClick = { onEvent(FTSYouAreAllSetEnterAdminPasswordEvent.NavigateToForgotPassword) },
            )
        }
    }
}
