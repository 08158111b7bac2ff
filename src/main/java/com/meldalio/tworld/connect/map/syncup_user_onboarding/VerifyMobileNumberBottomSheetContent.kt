/*
 * Draws the bottom sheet where a user types the one-time code sent to their phone, and turns each
 * user action into a CreateUserProfileEvent passed back through a callback.
 * VerifyMobileNumberBottomSheetContent sends OnLoadBottomSheet once and hosts BottomSheetContent
 * inside a lazy column. BottomSheetContent lays out the title, the masked number, the code field,
 * the resend link and the verify button. The code field shows uiState.confirmationCode rather than
 * local text, so a keystroke appears only after the state holder applies UpdateConfirmationCode
 * and recomposes with the new state. Error display, button enabling and the shown number all come
 * from that same uiState.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.valsaro.core.designsystem.theme.findActivity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the numeric code field, whose FocusManager, MutableState mirror and FocusRequester all
 * belong to the caller; it reports edits and focus changes only through onEvent.
 */
@Composable
fun EnterConfirmationCode(
    uiState: CreateUserProfileUIState,
    focusManager: FocusManager,
    confirmationCode: MutableState<String>,
    onEvent: (CreateUserProfileEvent) -> (Unit),
    focusRequester: FocusRequester
) {
    val languageService = LocalLanguageService.current
    TWTmoTextField(
        label = languageService.getFormattedString(
            R.string.pasteotp_pasterotp_entercode_label
        ),
        text = uiState.confirmationCode,
        onChange = {
            // The confirmation code has at most 6 characters
            if (it.length <= 6) {
                // Input longer than 6 characters is dropped whole. For example, pasting "1234567"
                // sends no event, so the field keeps showing the old uiState.confirmationCode.
                confirmationCode.value = it
                // The event carries the value just written to the mirror, so the mirror and the
                // last sent update hold the same text.
                onEvent(CreateUserProfileEvent.UpdateConfirmationCode(confirmationCode.value))
            }
        },
        modifier = Modifier.semanticModifier(
            testTag = "verify_otp_confirmation_code_edittext"
        ).fillMaxWidth().run {
            // Theme values are read inside the modifier chain: horizontalPadding goes on both
            // sides and verticalSpacing only on top, with no bottom padding.
            val values = LocalTWValues.current
            padding(
                start = values.literals.horizontalPadding,
                end = values.literals.horizontalPadding,
                top = values.literals.verticalSpacing
            )
        }.focusable(enabled = false).focusRequester(focusRequester = focusRequester).onFocusChanged {
            // Focusing the field while the invalid-code error is shown asks the state holder to
            // clear it. Focus without an error sends nothing.
            if (it.isFocused && uiState.showError) {
                onEvent(CreateUserProfileEvent.RemoveConfirmationCodeErrorText)
            }
        },
        errorMessage = if (uiState.showError)
            languageService.getFormattedString(R.string.pasteotp_resendotp_invalidcode_label) else null,
        singleLine = true,
        actions = KeyboardActions(onDone = {
            focusManager.clearFocus()
        }),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )
    )
}

/**
 * Entry point of the sheet: fires the load event and places the content, followed by a bottom
 * spacer, in a full-height lazy column.
 */
@Composable
fun VerifyMobileNumberBottomSheetContent(
    uiState: CreateUserProfileUIState,
    handleAction: (CreateUserProfileEvent) -> Unit
) {

    val values = LocalTWValues.current

    // With the constant key true, the effect runs once when the sheet enters composition and not
    // on recomposition. It runs again only if the sheet leaves composition and comes back.
    LaunchedEffect(true) {
        handleAction(CreateUserProfileEvent.OnLoadBottomSheet)
    }

    // The content and the spacer share one item, so they scroll as a single block. The sheetBottom
    // spacing keeps the last button clear of the sheet's lower edge.
    LazyColumn(modifier = Modifier.fillMaxHeight(1f), content = {
        item {
            BottomSheetContent(uiState = uiState, onEvent = handleAction)
            Spacer(
                modifier = Modifier.fillMaxWidth(1f)
                    .height(height = values.spacings.sheetBottom)
            )
        }
    }
    )
}

/**
 * Builds the sheet body from top to bottom, reading the host Activity, language service, focus
 * manager and theme values from composition locals.
 */
@Composable
fun BottomSheetContent(
    uiState: CreateUserProfileUIState,
    onEvent: (CreateUserProfileEvent) -> Unit
) {
    // The Activity that hosts the sheet's window is passed on with the resend and verify events.
    val context = LocalContext.current.findActivity()!!
    val languageService = LocalLanguageService.current
    val focusManager = LocalFocusManager.current
    val values = LocalTWValues.current
    // Remembered, so it keeps its value across recompositions, and it starts empty. Only
    // EnterConfirmationCode writes it, while the buttons read uiState instead.
    val confirmationCode = remember {
        mutableStateOf("")
    }

    val focusRequesterConfirmCode = FocusRequester()
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = values.paddings.standard),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = values.paddings.standard),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                text = languageService.getFormattedString(
                    R.string.pasteotp_pasteotp_title_label
                ),
                modifier = Modifier.wrapContentSize().semanticModifier(
                    testTag = "verify_otp_title_label"
                ),
                color = LocalTWTheme.current.currentColours.text.primary,
                style = bodyTextStyle()
            )
            // Closing only sends OnDismissBottomSheet; hiding the sheet is up to whoever handles
            // that event.
            IconButton(
                onClick = {
                    onEvent(CreateUserProfileEvent.OnDismissBottomSheet)
                },
                modifier = Modifier.wrapContentSize().semanticModifier(
                    testTag = "verify_otp_close_image"
                ),
            ) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = null,
                    tint = LocalTWTheme.current.currentColours.text.primary
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Builds the description, a space and then the number. Both spans use the primary text
        // colour, and only the number is bold.
        val entercodefor = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = LocalTWTheme.current.currentColours.text.primary,
                )
            ) {
                append(languageService.getFormattedString(
                    R.string.pasteotp_pasterotp_entercode_description))
            }
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    fontWeight = FontWeight.Bold
                )
            ) {
                // Shows the last 10 digits as XXX-XXX-XXXX
                val last10Digit = uiState.mobileNumber?.let { PhoneUtil.normalizePhoneNumber(it) }?.takeLast(10)
                // For a normalized value "15551234567", takeLast(10) gives "5551234567". The first
                // insert at index 3 gives "555-1234567", and the second insert at index 7 counts
                // that first dash, giving "555-123-4567".
                append(last10Digit?.replaceRange(3, 3, "-")?.replaceRange(7, 7, "-"))

            }
        }
        // Shows the combined string with standard horizontal padding so its edges line up with the
        // rows above and below.
        TWAnnotatedText(
            text = entercodefor,
            modifier = Modifier.wrapContentSize().padding(
                horizontal = values.paddings.standard
            ).semanticModifier(
                testTag = "verify_otp_enter_code_label"
            ),
            color = LocalTWTheme.current.currentColours.text.primary,
        )
        // Gets the same focus manager as this sheet, so Done on the keyboard clears focus for the
        // whole sheet. The remembered mirror is also shared with the field.
        EnterConfirmationCode(
            uiState = uiState,
            focusManager,
            confirmationCode,
            onEvent,
            focusRequesterConfirmCode
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = values.paddings.standard),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                modifier = Modifier.wrapContentSize().semanticModifier(
                    testTag = "verify_otp_didnt_get_text_label"
                ),
                text = languageService.getFormattedString(R.string.pasteotp_pasterotp_didotgetmsg_label),
                color = LocalTWTheme.current.currentColours.text.primary,
                style = overlineTextStyle(),
            )
            // Resending passes the host Activity and uiState.mobileNumber unchanged. Any
            // formatting or validation of the number is left to the event handler.
            TWTextButton(
                text = languageService.getFormattedString(R.string.pasteotp_pasterotp_resendotp_button),
                modifier = Modifier.align(Alignment.CenterVertically).semanticModifier(
                    testTag = "verify_otp_resend_otp_button"
                ),
                onClick = {
                    onEvent(CreateUserProfileEvent.OnResendOTPButtonClicked(context, uiState.mobileNumber))
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Reuses the title string as its label. It is enabled as soon as the code is not blank, so
        // a code of 1 to 5 digits can still be submitted; length is only limited while typing.
        TWPrimaryButton(
            text = languageService.getFormattedString(
                R.string.pasteotp_pasteotp_title_label
            ),
            modifier = Modifier.fillMaxWidth(1f).padding(
                horizontal = values.paddings.button
            ).semanticModifier(
                testTag = "verify_otp_verify_number_button"
            ),
            enabled = uiState.confirmationCode.isNotBlank(),
        ) {
            // The verify event takes the code from uiState rather than the local mirror, along
            // with both terms versions and the name fields. kidsTermsVersion maps to firstId and
            // termsDocumentVersion maps to secondId.
            onEvent(
                CreateUserProfileEvent.OnVerifyButtonClicked(
                    activity = context,
                    firstId = uiState.kidsTermsVersion,
                    secondId = uiState.termsDocumentVersion,
                    firstName = uiState.firstName,
                    lastName = uiState.lastName,
                    confirmationCode = uiState.confirmationCode
                )
            )
        }
    }
}

/**
 * Renders the sheet with a default CreateUserProfileUIState and a no-op handler, so the load,
 * dismiss and verify events go nowhere.
 */
@Preview
@Composable
private fun PreviewVerifyMobileNumberBottomSheetAllContent() {
    TWThemeWrapper {
        VerifyMobileNumberBottomSheetContent(
            uiState = CreateUserProfileUIState(),
            handleAction = {}
        )
    }
}
