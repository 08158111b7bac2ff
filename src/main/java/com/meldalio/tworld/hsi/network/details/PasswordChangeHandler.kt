/*
 * Serves as the onChange callback of the password field in NetworkDetailUiFields. It writes into
 * the password, error and save/cancel states that the caller owns.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

// Stores the typed password, re-validates it against the CMS-configured regexes and reveals save/cancel.
internal class PasswordChangeHandler(
    private val passwordLengthErrorText: String,
    private val state: ConnectNetworkDetailsScreenState,
    private val passwordValidSpacingAndCharacterErrorWarningText: String,
    private val password: MutableState<String>,
    private val showPasswordError: MutableState<String>,
    private val showSaveCancelButton: MutableState<Boolean>
): (String) -> Unit {

    override fun invoke(newPassword: String) {
        // Stored first so the field echoes the typed text even when that text fails validation.
        password.value = newPassword
        // Recomputed on every keystroke, with both regexes read fresh from the CMS config. The
        // field treats an empty result as no error, so a password that is now valid clears any
        // earlier message.
        showPasswordError.value =
            validatePassword(
                passwordInputValue = newPassword,
                lengthErrorMessage = passwordLengthErrorText,
                lengthRegex = state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkPassword?.charactersLimitRegex.toString(),
                passwordValidCharacter = state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkPassword?.validCharacterRegex.toString(),
                characterErrorMessage = passwordValidSpacingAndCharacterErrorWarningText
            )
        showSaveCancelButton.setFlagTrue()
    }
}
