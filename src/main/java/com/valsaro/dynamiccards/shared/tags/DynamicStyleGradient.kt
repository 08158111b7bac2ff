package com.valsaro.dynamiccards.shared.tags

/**
 * Pairs the four gradient options, dark, light, top and bottom, with tags.
 */
enum class DynamicStyleGradient(val value: String)
{
    GRADIENT_DARK("gradient-dark"),
    GRADIENT_LIGHT("gradient-light"),
    GRADIENT_TOP("gradient-top"),
    GRADIENT_BOTTOM("gradient-bottom")
}
