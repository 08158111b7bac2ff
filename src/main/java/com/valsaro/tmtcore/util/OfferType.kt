/*
 * Lowercase string keys naming offer kinds; PRIZE has the same value as Module.PRIZE.
 */
package com.valsaro.tmtcore.util

object OfferType {
    const val OFFER = "offer"
    const val WELCOME = "welcome"
    const val LIST = "list"
    const val PRIZE = "prize"
}
