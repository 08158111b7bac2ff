/*
 * Immutable snapshot of the entered SSID and password, nullable error text for each field, and the
 * primary button's enabled flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network

data class FTSCustomiseWifiNetworkState(
    val enteredSSID: String,
    val ssidFieldError: String?,
    val enteredPassword: String,
    val passwordFieldError: String?,
    val isPrimaryButtonEnabled: Boolean
)
