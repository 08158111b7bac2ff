/*
 * Shows a bottom sheet where the user types a six-digit one-time code for a phone number, then
 * asks to verify it or to have it sent again. Everything it displays comes from the
 * ProfileSyncupOtpState passed in. Typing, resend and verify are reported back only as
 * ProfileSyncupOtpEvent values through the event callback, so the caller owns the state and must
 * pass in updated state for the screen to change. Only whether the sheet is open is kept locally,
 * and dismissing clears that flag before calling onCloseBottomSheet.
 */
package com.meldalio.tworld.metab.profile.syncup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.feature.discoverinterface.reusableui.TWTextField
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun VerifyOtpBottomSheet(
    event: (ProfileSyncupOtpEvent) -> Unit,
    state: ProfileSyncupOtpState,
    onCloseBottomSheet: () -> Unit,
    ) {
    val values = LocalTWValues.current
    // The sheet starts open as soon as this is composed, and rememberSaveable keeps the flag
    // across configuration changes; in this file only onDismiss changes it, setting it to false.
    val openBottomSheet = rememberSaveable { mutableStateOf(true) }

    // The local flag is cleared first so the sheet hides, and then the caller is told; the caller
    // is not asked to close the sheet itself.
    val onDismiss = {
        openBottomSheet.value = false
        onCloseBottomSheet()

    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.margins.horizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isOpen follows the local flag, so the sheet closes through onDismiss and not through any
        // field in state.
        TWBottomSheet(
            isOpen = openBottomSheet.value,
            onDismissRequest = onDismiss,
            optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.verify_otp_bottom_sheet_title),
            optionalTitleLayoutId = "me_setting_profile_mobile_number_title",
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = values.margins.horizontal),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Builds the heading with the phone number as its only format argument, spread
                    // into the vararg. A null phone number becomes an empty string, which has
                    // length 0 and so is passed through unchanged.
                    val formattedNumber = LocalLanguageService.current?.getTranslationWithArgs(
                        R.string.verify_otp_a11y_heading,
                        *arrayOf(
                            (state.phoneNumber ?: "").let {
                                // A 10-digit number is shown as XXX-XXX-XXXX
                                if (it.length == 10) {
                                    // Example: "5551234567" becomes "555-1234567" after the first
                                    // insert and "555-123-4567" after the second.
                                    it.toMutableList().apply {
                                        add(3, '-')
                                        // Index 7 already counts the dash added at index 3, so
                                        // this puts the second dash after the sixth digit.
                                        add(7, '-')
                                    }.joinToString("")
                                } else {
                                    // Any length other than exactly 10 is shown as given,
                                    // including numbers that already contain dashes or a country
                                    // code.
                                    it
                                }
                            }
                        )
                    )
                    TMText(
                        modifier = Modifier
                            .semanticModifier(tag = "me_setting_profile_mobile_number_bottom_sheet_heading"),
                        text = formattedNumber.toString(),
                        style = getOverlineTextStyle().copy(
                            color = LocalTWTheme.current.colors().text.primary
                        ),
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.fieldGap))
                    // onChange only sends OnOtpNumber, so new input appears in the field only
                    // after the caller puts it back into state.otpNumber.
                    TWTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(tag = "me_setting_profile_mobile_number_bottom_sheet_otp_number"),
                        label = LocalLanguageService.current.getFormattedString(R.string.verify_otp_bottom_sheet_otp_number_label),
                        text = state.otpNumber,
                        onChange = {
                            event(ProfileSyncupOtpEvent.OnOtpNumber(it))
                        },
                        supportingText = if (state.wrongOtp) LocalLanguageService.current.getFormattedString(R.string.verify_otp_bottom_sheet_otp_error_a11y) else "",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        )
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.fieldGap))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {

                        TMText(
                            text = LocalLanguageService.current.getFormattedString(R.string.verify_otp_bottom_sheet_time_text),
                            style = getOverlineTextStyle().copy(
                                color = LocalTWTheme.current.colors().text.primary
                            ),
                            modifier = Modifier
                                .semanticModifier(tag = "me_setting_profile_mobile_number_bottom_sheet_resend_text"),

                            )

                        // Leaves a gap between the prompt text and the resend link on the same
                        // row.
                        Spacer(modifier = Modifier.size(LocalTWValues.current.spacing.textGap))
                        // Resend sends the current code and phone number exactly as they are in
                        // state, whatever the code's length.
                        TWTextButton(
                            modifier = Modifier
                                .semanticModifier(tag = "me_setting_profile_mobile_number_bottom_sheet_resend"),
                            onClick = {
                                event(
                                    ProfileSyncupOtpEvent.OnResendOtpClick(
                                        state.otpNumber,
                                        state.phoneNumber
                                    )
                                )

                            },
                            text = " ${
                                LocalLanguageService.current.getFormattedString(
                                    R.string.verify_otp_bottom_sheet_resend_otp_link_label
                                )
                            }"
                        )
                    }

                    Spacer(modifier = Modifier.size(LocalTWValues.current.spacing.buttonGap))
                    // The button is enabled only when the code has exactly six characters. The
                    // click handler checks this again, so VerifyOtpClick is only ever sent with a
                    // six-character code. For example, "12345" leaves the button disabled, and
                    // "123456" sends the event with the phone number.
                    TWPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth(),
                        testTag = "me_setting_profile_mobile_number_bottom_sheet_verify_button",
                        onClick = {
                            if (state.otpNumber.isNotEmpty() && state.otpNumber.length == 6) {
                                event(
                                    ProfileSyncupOtpEvent.VerifyOtpClick(
                                        state.otpNumber,
                                        state.phoneNumber
                                    )
                                )
                            }
                        },
                        enabled = state.otpNumber.length == 6,
                        text = LocalLanguageService.current.getFormattedString(R.string.identity_verification_bottom_sheet_button_label),
                    )
                }
            }
        )

    }

}

/**
 * Renders the sheet with a default ProfileSyncupOtpState and callbacks that do nothing, so the
 * layout can be inspected without a caller.
 */
@Preview
@Composable
private fun ProfileBottomSheetLoadingPreview(){
    val previewState = ProfileSyncupOtpState()
    VerifyOtpBottomSheet(
        event = {},
        state = previewState,
        onCloseBottomSheet = {}
    )
}
