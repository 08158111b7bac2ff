/*
 * Lists the events the pairing-success flow can raise, as one sealed hierarchy, so that a when
 * over them can cover every case.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import android.content.Context

sealed class PairingSuccessEvent {
    object OnConfirmClicked : PairingSuccessEvent()
    /**
     * subCategory defaults to "Watch Pairing", and every attribute value must be a String.
     */
    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val screenName: String,
        val subCategory: String = "Watch Pairing",
        val attribute: HashMap<String, String>
    ): PairingSuccessEvent()
    object OnSeeADifferentScreen: PairingSuccessEvent()
    object OnSkip: PairingSuccessEvent()
    object OnLoadConfirmFinishScreen: PairingSuccessEvent()
    class OnAddedPhoneNumber(context: Context): PairingSuccessEvent()
}
