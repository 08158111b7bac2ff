/*
 * Holds the pairing-success screen's details; all fields start null until the view model fills
 * them.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

data class PairingSuccessUiState(
    val name: String?,
    val phoneNumber: String?,
    val thingId: String?,
    val watchHardwareVersion: String?,
    val pairingType: String?,
    val watchFirmwareVersion: String?,
    val kidDeviceID: String?
)
