/*
 * Snapshot of the credentials form: both entered values, a message or null per field, and whether
 * Next is enabled.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

data class FTSJoinWifiEnterCredentialsScreenState(
    val enteredSSID: String,
    val ssidFieldError: String?,
    val enteredPassword: String,
    val passwordFieldError: String?,
    val isNextButtonEnabled: Boolean,
)
