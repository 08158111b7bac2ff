/*
 * Names the positions a section can take, each with a display string.
 */
package com.valsaro.dynamiccards.domain.model

enum class SectionPlacement(val value: String) {
    TOP("Top"),
    MIDDLE("Middle"),
    BOTTOM("Bottom"),
    /**
     * Its string is "Unknown", which differs from the constant's name.
     */
    UNDEFINED("Unknown")
}
