package com.valsaro.paymentinterface.models

import com.valsaro.paymentinterface.util.CardType

/**
 * Any type not listed here maps to CardType.OTHERS instead of failing.
 */
fun CreditCard.Type.toCardType(): CardType {
    return when(this) {
        CreditCard.Type.AMEX -> CardType.AMERICAN_EXPRESS
        CreditCard.Type.VISA -> CardType.VISA
        CreditCard.Type.MSCD -> CardType.MASTERCARD
        CreditCard.Type.DISC -> CardType.DISCOVER
        else -> CardType.OTHERS
    }
}
