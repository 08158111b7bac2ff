/*
 * Lists the user actions the promo screen can emit as one sealed hierarchy.
 */
package com.meldalio.tworld.connect.nbl

sealed class ConnectNBLPromoEvents {

    object OnAcceptParentalConsent : ConnectNBLPromoEvents()

    object OnAcceptLegalTermsTapped : ConnectNBLPromoEvents()

    object OnDeclineLegalTermsTapped : ConnectNBLPromoEvents()

    /**
     * Checked defaults to false when omitted.
     */
    data class OnAcceptPhoneLinesChecked(
        val checked: Boolean = false,
    ) : ConnectNBLPromoEvents()

}
