/*
 * Sealed hierarchy of pairing events for navigation, IMEI and ICCID entry, QR scanning, camera
 * permission results and analytics. Events without arguments are singleton objects and events with
 * data are classes, so a when over the type can be exhaustive and read each payload.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import android.content.Context

sealed class KidsWatchPairingEvent {

    object OnBackPressed : KidsWatchPairingEvent()

    object OnStartPairing : KidsWatchPairingEvent()

    object OnCancelClicked : KidsWatchPairingEvent()

    object OnIncompletImei : KidsWatchPairingEvent()

    object OnEnterCodeManually : KidsWatchPairingEvent()

    class OnSettingsUpdated(context: Context) : KidsWatchPairingEvent()

    /**
     * Plain classes such as this compare by identity, so two events carrying the same flag are not
     * equal.
     */
    class OnScanQrCode(val isScanQrCode: Boolean) : KidsWatchPairingEvent()

    class UpdateIMEICode(val imei: String) : KidsWatchPairingEvent()

    class ShowErrorOnIMEIIndex(val isError: Boolean) : KidsWatchPairingEvent()

    object OnCameraPermissionGranted : KidsWatchPairingEvent()

    object OnCameraPermissionDenied : KidsWatchPairingEvent()

    object OnCameraPermissionPermanentlyDenied : KidsWatchPairingEvent()

    /**
     * The only data class here, so two analytics events with equal fields compare equal;
     * subCategory defaults to "Watch Pairing", and each instance built without attribute gets its
     * own empty map.
     */
    data class OnAnalyticsEvent(val eventAction: String,
                                val action: String,
                                val label: String,
                                val screenName: String,
                                val subCategory : String = "Watch Pairing",
                                val attribute: HashMap<String, Any?> = HashMap()) :
        KidsWatchPairingEvent()

    class OnEnterICCIDCodeScreen(val iccid: String) : KidsWatchPairingEvent()

    class UpdateICCIDCode(val iccid: String) : KidsWatchPairingEvent()

    class ShowErrorOnICCIDIndex(val isError: Boolean) : KidsWatchPairingEvent()

    object OnNextFromICCIDCodeScreen : KidsWatchPairingEvent()
}
