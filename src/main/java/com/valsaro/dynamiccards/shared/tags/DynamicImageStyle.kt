/*
 * Foreground and background image style tags; the mapper prefers foreground.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicImageStyle(val value: String)
{
    FOREGROUND("foreground"),
    BACKGROUND("background")
}
