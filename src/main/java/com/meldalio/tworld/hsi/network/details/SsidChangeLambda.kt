/*
 * Handles each edit to the SSID field. It stores the new text, recomputes the SSID error message
 * through validateSsid, and turns on the save and cancel buttons.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

internal class SsidChangeLambda(
    private val state: ConnectNetworkDetailsScreenState,
    private val ssidLengthErrorText: String,
    private val ssidSameNameErrorText: String,
    private val ssidValidSpacingAndCharacterErrorWarningText: String,
    private val ssidState: MutableState<String>,
    private val showSsidErrorState: MutableState<String>,
    private val showSaveCancelButtonState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(ssid: String) {
        ssidState.value = ssid
        // The character-limit and valid-character regexes are read from the CMS config again on
        // every keystroke, so config changes apply to the next edit.
        showSsidErrorState.value = validateSsid(ssid, state, ssidLengthErrorText, state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkName?.charactersLimitRegex.toString(), ssidSameNameErrorText, state.cmsRepository?.getConfig()?.modules?.hsi?.networkDetails?.networkName?.validCharacterRegex.toString(), ssidValidSpacingAndCharacterErrorWarningText)
        showSaveCancelButtonState.setFlagTrue()
    }
}
