/*
 * String keys naming module types, held as compile-time constants; most equal their names in
 * lowercase, but DIALOG is dialog_tag and MY_STUFF is mystuff.
 */
package com.valsaro.tmtcore.util

object Module {
    const val ASSET_TOP = "assetTop"
    const val BANNER_AD = "bannerAd"
    const val DIALOG = "dialog_tag"
    const val HEADER = "header"
    const val INTERACTIVE = "interactive"
    const val MESSAGES = "messages"
    const val MY_STUFF = "mystuff"
    const val PRIZE = "prize"
    const val PROMO = "promo"
    const val REVEAL = "reveal"
    const val SECTION = "section"
    const val TEXT = "text"
    const val VARIABLE = "variable"
}
