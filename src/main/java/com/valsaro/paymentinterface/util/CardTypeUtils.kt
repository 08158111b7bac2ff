/*
 * Converts a CardType to CreditCard.Type. Four brands map one to one, and JCB, DINNERS_CLUB,
 * MAESTRO and OTHERS fall through to OTHERS.
 */
@file:JvmName("CardTypeKt")

package com.valsaro.paymentinterface.util

import com.valsaro.paymentinterface.models.CreditCard

fun CardType.toCreditCardType(): CreditCard.Type {
    return when (this) {
        CardType.AMERICAN_EXPRESS -> CreditCard.Type.AMEX
        CardType.VISA -> CreditCard.Type.VISA
        CardType.MASTERCARD -> CreditCard.Type.MSCD
        CardType.DISCOVER -> CreditCard.Type.DISC
        else -> CreditCard.Type.OTHERS
    }
}
