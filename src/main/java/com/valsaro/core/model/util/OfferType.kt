package com.valsaro.core.model.util

/**
 * Available offer type for client application
 *
 * @property WELCOME - for welcome screen
 * @property LIST - for list screen
 * @property OFFER - for offer detail screen
 */
object OfferType {
    /**
     * Lowercase values; PRIZE shares its string "prize" with Module.PRIZE.
     */
    const val WELCOME = "welcome"
    const val LIST = "list"
    const val OFFER = "offer"
    const val PRIZE = "prize"
}
