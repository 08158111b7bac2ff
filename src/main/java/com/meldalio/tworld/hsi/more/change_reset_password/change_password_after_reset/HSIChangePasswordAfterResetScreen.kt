package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.meldalio.tworld.R
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSkipChangingPasswordBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Asks for a new admin password after the gateway was reset. Skipping opens a sheet that either
 * closes again or skips for good.
 */
@Composable
internal fun HSIChangePasswordAfterResetScreen(
    state: HSIChangePasswordAfterResetScreenState,
    event: (HSIChangePasswordAfterResetEvent) -> Unit
) {
    val languageService = LocalLanguageService.current
    var isSkipSheetOpen by rememberSaveable { mutableStateOf(false) }

    FTSSkipChangingPasswordBS(
        isOpen = isSkipSheetOpen,
        onDismissRequest = {
            isSkipSheetOpen = false
            event(HSIChangePasswordAfterResetEvent.OnCloseButtonClicked)
        },
        onSkipAnyWayClick = {
            isSkipSheetOpen = false
            event(HSIChangePasswordAfterResetEvent.OnSkipAnywayButtonClicked)
        }
    )

    TWScaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().background.primary)
                .padding(LocalTWValues.current.paddings.medium)
        ) {
            TWText(
                text = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_label_title),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getSubtitleTextStyle()
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))
            TWText(
                text = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_label_description),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getOverlineTextStyle()
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.medium))
            TWPasswordField(
                text = state.enteredPassword,
                onChange = { event(HSIChangePasswordAfterResetEvent.OnAdminPasswordChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_password_label),
                errorMessage = state.passwordFieldError
            )
            TWCheckBox(
                checked = state.rememberMeOpted,
                onCheckedChange = { event(HSIChangePasswordAfterResetEvent.OnRememberMeOptChange(it)) },
                label = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_remember_me_label)
            )
            Spacer(modifier = Modifier.weight(1f))
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = state.shouldEnableSkipButton,
                text = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_button_primary),
                onClick = { event(HSIChangePasswordAfterResetEvent.OnSubmitButtonClicked) }
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.xSmall))
            TWTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.hsi_fts_change_admin_password_button_secondary),
                onClick = {
                    isSkipSheetOpen = true
                    event(HSIChangePasswordAfterResetEvent.OnSkipButtonClicked)
                }
            )
        }
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
    }
}
