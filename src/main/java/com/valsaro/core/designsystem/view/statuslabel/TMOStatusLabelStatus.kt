package com.valsaro.core.designsystem.view.statuslabel

import com.valsaro.core.designsystem.media.TMOIcon

/**
 * State a status label shows; it picks the hue of the dot, the icon and (icon style) the text.
 */
enum class TMOStatusLabelStatus {
    POSITIVE,
    CAUTION,
    CRITICAL
}

/**
 * Background of a dot-style status label.
 */
enum class TMOStatusLabelFillColor {
    PRIMARY,
    SECONDARY
}

/**
 * The indicator before the label: a dot on a filled background, or an icon without one.
 */
sealed class TMOStatusLabelStyle {
    data class Dot(val fillColor: TMOStatusLabelFillColor) : TMOStatusLabelStyle()

    data class Icon(val icon: TMOIcon) : TMOStatusLabelStyle()
}
