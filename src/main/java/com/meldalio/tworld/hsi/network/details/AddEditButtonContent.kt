/*
 * Bundles every input the add/edit button needs and hands all of it to AddEditButton when invoked,
 * so a caller can prepare the button once and draw it later as a composable value. The field
 * values are not checked or changed on the way through.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * The three error fields and the two spacing-and-character warning fields hold finished display
 * strings, and networkModel and activity may be null. All of them are passed through as given.
 */
internal class AddEditButtonContent(
    private val networkModel: Network?,
    private val ssid: String,
    private val password: String,
    private val is50GhzSsidEnabled: Boolean,
    private val is24GhzSsidEnabled: Boolean,
    private val encryptionMode: String,
    private val encryptionVersion: String,
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val activity: ComponentActivity?,
    private val passwordLengthError: String,
    private val ssidLengthError: String,
    private val ssidSameNameErrorText: String,
    private val showSaveCancelButton: Boolean,
    private val ssidValidSpacingAndCharacterErrorWarningText: String,
    private val passwordValidSpacingAndCharacterErrorWarningText: String,
) {
    @Composable
    operator fun invoke() {
        // Each argument goes to the parameter of the same name, so any new field must be added
        // both here and to the constructor.
        AddEditButton(
            networkModel = networkModel,
            ssid = ssid,
            password = password,
            is50GhzSsidEnabled = is50GhzSsidEnabled,
            is24GhzSsidEnabled = is24GhzSsidEnabled,
            encryptionMode = encryptionMode,
            encryptionVersion = encryptionVersion,
            state = state,
            onEvent = onEvent,
            activity = activity,
            passwordLengthError = passwordLengthError,
            ssidLengthError = ssidLengthError,
            ssidSameNameErrorText = ssidSameNameErrorText,
            showSaveCancelButton = showSaveCancelButton,
            ssidValidSpacingAndCharacterErrorWarningText = ssidValidSpacingAndCharacterErrorWarningText,
            passwordValidSpacingAndCharacterErrorWarningText = passwordValidSpacingAndCharacterErrorWarningText
        )

    }
}
