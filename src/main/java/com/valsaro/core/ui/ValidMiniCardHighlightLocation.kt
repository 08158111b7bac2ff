/*
 * Pairs each highlight location constant with a capitalized display string.
 */
package com.valsaro.core.ui

internal enum class ValidMiniCardHighlightLocation(val highlightLocation: String) {
    BOTTOM("Bottom"),
    MIDDLE("Middle"),
    TOP("Top"),
    NONE("None"),

}
