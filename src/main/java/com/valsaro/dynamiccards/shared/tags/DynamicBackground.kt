/*
 * Three card background colours, each with a hyphenated string such as background-color-black.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicBackground(val value: String) {
    BACKGROUND_COLOR_BLACK("background-color-black"),
    BACKGROUND_COLOR_WHITE("background-color-white"),
    BACKGROUND_COLOR_MAGENTA("background-color-magenta")
}
