/*
 * Renders a profile form with five text fields, and the form keeps no state of its own. Every
 * value, label and error it shows comes from UserProfileState, and every user action goes out
 * through onEvent. Each edit sends the field's *Changed event with the new text. Leaving a field
 * sends its *FocusChanged event. The caller must pass back an updated state for typed text or a
 * new error to appear. Fields are stacked in one column, with a fixed 16 dp gap between each pair.
 */
package com.valsaro.prospectexperience.presentation.components.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.valsaro.core.ui.common.MaskVisualTransformation
import com.valsaro.prospectexperience.presentation.extensions.onFocusLoss
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState

@Composable
fun profileComponent(
    state: UserProfileState, onEvent: (ProfileEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // aemContent may be null, and then every field falls back to an empty label instead of
        // failing.
        val aemContent = state.aemContent
        // For the first-name field, words are auto-capitalised and the Next action moves on to the
        // following field; the error text is whatever state.fNameError holds.
        TWTmoTextField(
            label = aemContent?.fName ?: "",
            text = state.fName,
            modifier = Modifier
                .fillMaxSize()
                .onFocusLoss { onEvent(ProfileEvent.OnFirstNameFocusChanged) },
            onChange = {
                onEvent(ProfileEvent.OnFirstNameChanged(it))
            },
            errorMessage = state.fNameError,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This field is bound to state.mi and state.mNameError but sends its own OnMi events; its
        // keyboard setup matches the other name fields.
        TWTmoTextField(
            label = aemContent?.mName ?: "",
            text = state.mi,
            modifier = Modifier
                .fillMaxSize()
                .onFocusLoss { onEvent(ProfileEvent.OnMiFocusChanged) },
            onChange = {
                onEvent(ProfileEvent.OnMiChanged(it))
            },
            errorMessage = state.mNameError,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The last-name field follows the same pattern, bound to state.lName and state.lNameError.
        TWTmoTextField(
            label = aemContent?.lName ?: "",
            text = state.lName,
            modifier = Modifier
                .fillMaxSize()
                .onFocusLoss { onEvent(ProfileEvent.OnLastNameFocusChanged) },
            onChange = {
                onEvent(ProfileEvent.OnLastNameChanged(it))
            },
            errorMessage = state.lNameError,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The email field uses the email keyboard and no capitalization option, unlike the three
        // name fields.
        TWTmoTextField(
            label = aemContent?.email ?: "",
            text = state.email,
            modifier = Modifier
                .fillMaxSize()
                .onFocusLoss { onEvent(ProfileEvent.OnEmailFocusChanged) },
            onChange = {
                onEvent(ProfileEvent.OnEmailChanged(it))
            },
            errorMessage = state.emailError,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The phone field comes last, so its IME action is Done rather than Next, and it alone
        // passes a MaskVisualTransformation as its transformation.
        TWTmoTextField(
            label = aemContent?.phoneNumber ?: "",
            text = state.phoneNumber,
            modifier = Modifier
                .fillMaxSize()
                .onFocusLoss { onEvent(ProfileEvent.OnPhoneNumberFocusChanged) },
            onChange = {
                onEvent(ProfileEvent.OnPhoneNumberChanged(it))
            },
            errorMessage = state.phoneNumberError,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            transformation = MaskVisualTransformation()
        )
    }
}
