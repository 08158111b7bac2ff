/*
 * Maps a payment card type to the design-system icon that shows it.
 */
package com.valsaro.commerce.presentation.utils

import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.paymentinterface.util.CardType

fun toPaymentIcon(cardType: CardType): TMOPaymentIcon {
    // Any card type not listed here falls through to the BANK icon.
    return when (cardType) {
        CardType.AMERICAN_EXPRESS -> TMOPaymentIcon.AMEX
        CardType.DISCOVER -> TMOPaymentIcon.DISCOVER
        CardType.MASTERCARD -> TMOPaymentIcon.MASTERCARD
        CardType.VISA -> TMOPaymentIcon.VISA
        else -> TMOPaymentIcon.BANK
    }
}
