/*
 * Lists the button theme kinds, each carrying a string code equal to its constant name.
 */
package com.meldalio.tworld.feature.discoverinterface.enums

enum class ButtonThemeType(val value: String) {
    PRIMARY(value = "PRIMARY"),
    SECONDARY(value = "SECONDARY"),

    CUSTOM_PRIMARY(value = "CUSTOM_PRIMARY")
}
