/*
 * Lays out the SSID and password inputs of the network details form. Values and error messages
 * live in MutableState objects owned by the caller. The fields only read them and pass the same
 * objects to their change handlers. Those handlers write the new text, recompute the error and set
 * the shared save/cancel flag. An error state holding an empty string means there is no error. The
 * localized error texts arrive ready-made and go to the handlers unchanged.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun NetworkDetailUiFields(
    ssid: MutableState<String>,
    showSsidError: MutableState<String>,
    state: ConnectNetworkDetailsScreenState,
    ssidLengthErrorText: String,
    ssidSameNameErrorText: String,
    ssidValidSpacingAndCharacterErrorWarningText: String,
    showSaveCancelButton: MutableState<Boolean>,
    password: MutableState<String>,
    passwordLengthErrorText: String,
    passwordValidSpacingAndCharacterErrorWarningText: String,
    showPasswordError: MutableState<String>
){
    // Read here so the field shows the latest stored SSID; the handler writes ssid on each
    // keystroke, which recomposes this function with the new value.
    val ssidVal = ssid.value ?: ""
    // Padded by the standard spacing on all four sides. ifEmpty turns an empty error state into
    // null, so "" shows no error line, while any other text is shown as the error under the field.
    TWTmoTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalTWValues.current.paddings.standard,
                top = LocalTWValues.current.paddings.standard,
                end = LocalTWValues.current.paddings.standard,
                bottom = LocalTWValues.current.paddings.standard
            ),
        label = LocalLanguageService.current.getFormattedString(R.string.label_hsi_ssid),
        text = ssidVal,
        errorMessage = showSsidError.value.ifEmpty { null },
        onChange = SsidChangeLambda(
            state = state,
            ssidLengthErrorText = ssidLengthErrorText,
            ssidSameNameErrorText = ssidSameNameErrorText,
            ssidValidSpacingAndCharacterErrorWarningText = ssidValidSpacingAndCharacterErrorWarningText,
            ssidState = ssid,
            showSsidErrorState = showSsidError,
            showSaveCancelButtonState = showSaveCancelButton
        )
    )
    val passwordVal = password.value ?: ""
    // Same pattern as the SSID field, but with compact top padding so it sits closer to the SSID
    // field above it.
    TWPasswordField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalTWValues.current.paddings.standard,
                top = LocalTWValues.current.paddings.compact,
                end = LocalTWValues.current.paddings.standard,
                bottom = LocalTWValues.current.paddings.standard
            ),
        onChange = PasswordChangeHandler(
            passwordLengthErrorText = passwordLengthErrorText,
            state = state,
            passwordValidSpacingAndCharacterErrorWarningText = passwordValidSpacingAndCharacterErrorWarningText,
            password = password,
            showPasswordError = showPasswordError,
            showSaveCancelButton = showSaveCancelButton
        ),
        text = passwordVal,
        label = LocalLanguageService.current.getFormattedString(R.string.label_hsi_password),
        errorMessage = showPasswordError.value.ifEmpty { null },
    )
}
