/*
 * Lists eight card kinds; CardNumberMask gives only AMERICAN_EXPRESS its own layout.
 */
package com.valsaro.paymentinterface.util

enum class CardType {
    JCB,
    AMERICAN_EXPRESS,
    DINNERS_CLUB,
    VISA,
    MASTERCARD,
    DISCOVER,
    MAESTRO,
    OTHERS
}
