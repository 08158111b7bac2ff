package com.valsaro.paymentinterface.models

import com.valsaro.paymentinterface.util.CardType

/**
 * Any type other than AMEX, DISC, MSCD or VISA maps to CardType.OTHERS.
 */
fun DebitCard.Type.toCardType(): CardType {
    return when (this){
        DebitCard.Type.AMEX -> CardType.AMERICAN_EXPRESS
        DebitCard.Type.DISC -> CardType.DISCOVER
        DebitCard.Type.MSCD -> CardType.MASTERCARD
        DebitCard.Type.VISA -> CardType.VISA
        else -> CardType.OTHERS
    }
}
