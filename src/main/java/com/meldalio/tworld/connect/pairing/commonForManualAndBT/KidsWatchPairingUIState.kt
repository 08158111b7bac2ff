/*
 * Immutable pairing state with no defaults, so each construction sets every field; the strings are
 * nullable, and IMEI and ICCID have separate error flags.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

data class KidsWatchPairingUIState(
    val imei: String?,
    val iccid: String?,
    val isErrorTextFieldForICCID: Boolean,
    val isErrorTextFieldForIMEI: Boolean,
    val isGrantCallInitiated: Boolean,
    val thingId: String?,
    val isCameraAccessGranted: Boolean,
    val phoneNumber:String?,
    val name:String?,
    val watchHardwareVersion:String?,
    val pairingType:String?,
)
