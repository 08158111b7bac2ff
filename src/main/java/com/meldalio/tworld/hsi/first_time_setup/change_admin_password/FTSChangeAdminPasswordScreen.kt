/*
 * Renders the first-time-setup step where a new admin password is entered, with a remember-me
 * checkbox, a submit button and a way to skip the change. The screen owns no state of its own:
 * every value it shows comes from FTSChangeAdminPasswordState, and every user action goes out
 * through onEvent as an FTSChangeAdminPasswordEvents value. Skipping takes two steps. The
 * secondary button emits an event, and the confirmation bottom sheet appears only once the state's
 * visibility flag turns true. The sheet's own callbacks then report dismissal or confirmation the
 * same way.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSkipChangingPasswordBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
@Suppress("MagicNumber")
fun FTSChangeAdminPasswordScreen(
    state: FTSChangeAdminPasswordState,
    onEvent: (FTSChangeAdminPasswordEvents) -> Unit,

    ) {
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        supportIconLayoutId = "hsi_fts_change_admin_password_button_support"
    ) {
        // The sheet is driven by the state flag, not by local state, so closing it only happens
        // after the receiver of DismissSkipChangingAdminPasswordBS clears the flag.
        HandleSkipChangingPasswordBS(isOpen = state.isSkipChangingPasswordBottomSheetVisible) { e -> onEvent(e) }

        Column(
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.medium),
        ) {
            // Later lines read LocalLanguageService.current directly instead of fServices; both
            // give the same composition-local value.
            val fServices = LocalLanguageService.current
            val colours = LocalTWTheme.current.currentColours()
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_change_admin_password_label_title"),

                text = fServices.getFormattedString(R.string.hsi_fts_change_admin_password_label_title),
                color = colours.text.primary,
                style = getSubtitleTextStyle()
            )

            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))

            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_change_admin_password_label_description"),
                text = fServices.getFormattedString(R.string.hsi_fts_change_admin_password_label_description),
                color = colours.text.primary,
                style = getOverlineTextStyle()
            )

            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.medium))

            // A controlled field: it shows state.enteredPassword, and each edit only emits
            // OnAdminPasswordChange, so typed text appears only after the state is updated with
            // it.
            TWPasswordField(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_fts_change_admin_password_input"),
                text = state.enteredPassword,
                onChange = {
                    onEvent(
                        FTSChangeAdminPasswordEvents.OnAdminPasswordChange(
                            it
                        )
                    )
                },
                label = fServices.getFormattedString(R.string.hsi_fts_change_admin_password_password_label),
                errorMessage = state.passwordFieldError,
                isSingleLine = true
            )
            // Builds the checkbox's accessibility description. When checked, the description
            // template is filled with the label as its argument; when unchecked, the label alone
            // is used.
            val rememberText = if (state.isRememberMeEnable)
                LocalLanguageService.current?.getTranslationWithArgs(
                    R.string.hsi_fts_change_admin_password_remember_me_description,
                    LocalLanguageService.current.getFormattedString(R.string.hsi_fts_change_admin_password_remember_me_label)
                ).toString()
            else
                LocalLanguageService.current.getFormattedString(R.string.hsi_fts_change_admin_password_remember_me_label)

            // The visible hint names the action a tap would perform, so a checked box shows the
            // deactivate text and an unchecked one shows the activate text.
            val rememberDescription =
                LocalLanguageService.current.getFormattedString(if (state.isRememberMeEnable) R.string.hsi_fts_change_admin_password_remember_me_description_deactivate else R.string.hsi_fts_change_admin_password_remember_me_description_activate)
            TWCheckBox(
                label = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_change_admin_password_remember_me_label),
                checked = state.isRememberMeEnable,
                contentDescription = rememberText,
                testTag = "hsi_fts_change_admin_password_checkbox",
                text = rememberDescription,
                onCheckedChange = {
                    onEvent(
                        FTSChangeAdminPasswordEvents.OnRememberMeClicked(
                            it
                        )
                    )
                },
            )

            // A weighted spacer in the Column takes up whatever height is left, which pushes the
            // two buttons to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // OnSubmitClick carries no payload, so the password it acts on is whatever
            // OnAdminPasswordChange last reported.
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isSubmitButtonEnable,
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_change_admin_password_button_primary),
                onClick = {
                    onEvent(FTSChangeAdminPasswordEvents.OnSubmitClick)
                },
                testTag = "hsi_fts_change_admin_password_button_primary"
            )

            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.xSmall))

            // This button does not open the sheet directly; it emits
            // OpenSkipChangingAdminPasswordBS and relies on the state flag being set in response.
            TWTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_change_admin_password_button_secondary),
                onClick = {
                    onEvent(FTSChangeAdminPasswordEvents.OpenSkipChangingAdminPasswordBS)
                },
                layoutId = "hsi_fts_change_admin_password_button_secondary"
            )
        }

        // Placed after the Column inside the same content block, so the indicator is composed
        // after the form while loading is true.
        if (state.isLoading) {
            TWFullPageProgressIndicator(layoutId = "hsi_fts_change_admin_password_progress_indicator")
        }
    }
}

/**
 * Composes the skip confirmation sheet only while isOpen is true, so isOpen is always passed to
 * the sheet as true. When isOpen is false, the sheet leaves composition entirely.
 */
@Composable
fun HandleSkipChangingPasswordBS(
    isOpen: Boolean, onEvent: (FTSChangeAdminPasswordEvents) -> Unit
) {
    if (isOpen) {
        FTSSkipChangingPasswordBS(
            isOpen = true,
            onDismissRequest = remember(onEvent) {
                {
                    onEvent(FTSChangeAdminPasswordEvents.DismissSkipChangingAdminPasswordBS)
                }
            },
            onSkipAnyWayClick = remember(onEvent) {
                {
                    // Confirming the skip emits HandleWANStrengthLogic. The sheet stays composed
                    // until the state clears isSkipChangingPasswordBottomSheetVisible.
                    onEvent(FTSChangeAdminPasswordEvents.HandleWANStrengthLogic)
                }
            }
        )
    }
}
