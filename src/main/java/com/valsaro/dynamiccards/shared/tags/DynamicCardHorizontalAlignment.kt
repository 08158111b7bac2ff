/*
 * Left, centre or right card alignment, each with a hyphenated string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicCardHorizontalAlignment(val value: String) {
    HORIZONTAL_LEFT("horizontal-left"),
    HORIZONTAL_CENTER("horizontal-center"),
    HORIZONTAL_RIGHT("horizontal-right")
}
