/*
 * Renders the reconnect admin-password form as a stateless screen: a title, a hint, a password
 * field, a remember-me checkbox, a Next button and a forgot-password link. Every displayed value
 * is read from the given state, and every user action is sent to onEvent as an event, so the
 * screen changes only when its caller supplies new state. Texts come from LocalLanguageService,
 * while colours and sizes come from LocalTWTheme and LocalTWValues.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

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

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Screen Composable for the Enter Admin Password screen.
 *
 * @param state The state of the screen.
 * @param onEvent The event handler for the screen.
 */
@Composable
internal fun HSIReconnectEnterAdminPasswordScreen(
    state: HSIReconnectEnterAdminPasswordScreenState,
    onEvent: (HSIReconnectEnterAdminPasswordEvent) -> Unit
) {
    TWScaffold(modifier = Modifier.fillMaxSize(), {}) {
        // The background is applied before the padding, so the padded margin is coloured too. The
        // padding is applied before verticalScroll, so the margin stays fixed while the content
        // scrolls inside it. rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.screen)
                .padding(LocalTWValues.current.paddings.screen)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))

            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_router_admin_login_title),
                style = subtitleTextStyle,
                color = LocalTWTheme.current.currentColours().texts.primary
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_router_admin_login_hint),
                style = overlineTextStyle,
                color = LocalTWTheme.current.currentColours().texts.primary
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))

            // The field is controlled: it shows state.enteredPassword, and each edit only sends
            // OnAdminPasswordChange. A typed character therefore appears only after the event
            // handler puts the new text into the state.
            TWPasswordField(
                modifier = Modifier.fillMaxWidth(),
                text = state.enteredPassword,
                onChange = { onEvent(HSIReconnectEnterAdminPasswordEvent.OnAdminPasswordChange(it)) },
                label = LocalLanguageService.current.getFormattedString(R.string.hsi_router_admin_login_label),
                errorMessage = state.passwordFieldError,
                isSingleLine = true
            )

            // Both the sublabel and the accessibility description follow isRememberMeEnable. When
            // checked, the label is inserted into the accessibility_enabled_inline translation;
            // when unchecked, the plain label is used as the description. Like the password field,
            // the box reflects the state and only reports clicks through OnRememberMeClicked.
            TWCheckBox(
                label = LocalLanguageService.current.getFormattedString(R.string.hsi_router_access_checkbox_label),
                text = LocalLanguageService.current.getFormattedString(
                    if (state.isRememberMeEnable)
                        R.string.hsi_router_access_checkbox_checked_sublabel
                    else R.string.hsi_router_access_checkbox_sublabel
                ),
                contentDescription = if (state.isRememberMeEnable)
                    LocalLanguageService.current?.getTranslationWithArgs(
                        R.string.accessibility_enabled_inline,
                        LocalLanguageService.current.getFormattedString(R.string.hsi_router_access_checkbox_label)
                    ).toString() else LocalLanguageService.current.getFormattedString(R.string.hsi_router_access_checkbox_label),
                checked = state.isRememberMeEnable,
                onCheckedChange = { onEvent(HSIReconnectEnterAdminPasswordEvent.OnRememberMeClicked(it)) }
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingXLarge))

            // While isLoading is true, the progress indicator takes the place of the Next button,
            // so OnNextButtonClicked cannot be sent again until the state clears the flag.
            if (state.isLoading)
                TWFullPageProgressIndicator()
            else
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_common_next),
                    onClick = { onEvent(HSIReconnectEnterAdminPasswordEvent.OnNextButtonClicked) }
                )

            // This link sits outside the loading branch, so it stays visible and clickable even
            // while the progress indicator is showing.
            TWTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_common_forgot_password),
                onClick = { onEvent(HSIReconnectEnterAdminPasswordEvent.OnForgotPasswordClicked) }
            )
        }
    }
}
