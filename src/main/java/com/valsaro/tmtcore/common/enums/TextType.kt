/*
 * Marks whether text is plain or HTML, and each value string equals its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class TextType(val value: String) {
    PLAIN("PLAIN"),
    HTML("HTML")
}
