/*
 * Five call-to-action button styles, each paired with a hyphenated string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicButtonStyle(val value: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    LINK_BUTTON("link-button"),
    HIDDEN("hidden")
}
