/*
 * Pairs the dark and light font styles with their tag strings.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicFontStyle(val value: String)
{
    FONT_DARK("font-dark"),
    FONT_LIGHT("font-light")
}
