package com.valsaro.core.model.util

/**
 * List of Module of SDUI
 */
object Module {

    /**
     * Text, Primary and Secondary Button Module
     */
    const val TEXT: String = "text"

    /**
     * SDUI Reveal UI, Covered and Reveal with Image
     */
    const val REVEAL: String = "reveal"

    /**
     * SDUI Prize Carousel
     */
    const val PRIZE: String = "prize"

    /**
     * Section Module : Normal or Link section
     */
    const val SECTION: String = "section"

    /**
     * Variable Module : Its a header for the screen
     */
    const val VARIABLE: String = "variable"

    /**
     * Asset Top Module : Asset image
     */
    const val ASSET_TOP: String = "assetTop"

    /**
     * Values mix lowercase ("mystuff"), camelCase ("assetTop", "bannerAd") and snake_case
     * ("dialog_tag"). String equality is case-sensitive, so each must be kept exactly as written.
     */
    const val PROMO: String = "promo"

    /**
     * Dialog tag
     */
    const val DIALOG: String = "dialog_tag"

    /**
     * SDUI My Stuff Module
     */
    const val MY_STUFF: String = "mystuff"

    /**
     * SDUI Interactive Module
     */
    const val INTERACTIVE: String = "interactive"

    /**
     * SDUI Banner Module
     */
    const val BANNER_AD: String = "bannerAd"

    /**
     * SDUI Messages Module
     */
    const val MESSAGES: String = "messages"

    /**
     * SDUI Header Module
     */
    const val HEADER: String = "header"
}
