package com.valsaro.core.model.common.enums

/**
 * Both value strings match their constant names, like the other enums here.
 */
enum class TextType(val value: String) {
    // To show plain text
    PLAIN("PLAIN"),
    // To support html tags
    HTML("HTML")
}
