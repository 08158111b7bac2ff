/*
 * Lists the two layouts for a stack of buttons, each paired with a one-letter code.
 */
package com.meldalio.tworld.feature.discoverinterface.enums

enum class ButtonStackAlignment(val value: String) {
    Horizontal(value = "H"),
    Vertical(value = "V")
}
