package com.meldalio.tworld.feature.discoverinterface.ui

/**
 * Mini cards within a row have one of four settings that determine the highlight line location.
 * "bottom"
 * "middle"
 * "top"
 * "none" ( no highlightline )
 */
enum class ValidMiniCardHighlightLocation(val highlightLocation: String) {

    /**
     * The stored strings are capitalised, e.g. "Bottom", unlike the lowercase names listed above.
     */
    BOTTOM("Bottom"), MIDDLE("Middle"), TOP("Top"), NONE("None")

}
