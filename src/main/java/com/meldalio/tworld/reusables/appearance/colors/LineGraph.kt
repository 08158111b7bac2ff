/*
 * Defines line graph palettes for four variants, each set through five constructor colors. The six
 * extra getters are aliases that return those same fields, so several roles share one value:
 * tmoBar and line both read primaryLine, and label and otherCoverageBar both read axis. Editing
 * one constructor argument therefore recolors every alias mapped to it. All four variants pass the
 * same axis value.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class LineGraph(
    val primaryLine: Color,
    val highlightLine: Color,
    val background: Color,
    val axis: Color,
    val accentLine : Color
) {
    val accent: Color get() = accentLine
    val line: Color get() = primaryLine
    val label: Color get() = axis
    val tmoBar: Color get() = primaryLine
    val otherCoverageBar: Color get() = axis
    val coverageDot: Color get() = highlightLine
    object Dark : LineGraph(
        primaryLine = Color(0xFFFF52A3),
        highlightLine = Color(0xFFF5F5F5),
        background = Color(0xFF1C1C1C),
        axis = Color(0xFF18859F),
        accentLine = Color(0xFF414141)
    )

    object Light : LineGraph(
        primaryLine = Color(0xFFE20074),
        highlightLine = Color(0xFF121212),
        background = Color(0xFFFFFFFF),
        axis = Color(0xFF18859F),
        accentLine = Color(0xFFF5F5F5)
    )

    /**
     * Both Metro variants use the same primaryLine, so their lines and bars match in light and
     * dark.
     */
    object MetroLight : LineGraph(
        primaryLine = Color(0xFF9646C3),
        highlightLine = Color(0xFF121212),
        background = Color(0xFFFFFFFF),
        axis = Color(0xFF18859F),
        accentLine = Color(0xFFF5F5F5)
    )

    object MetroDark : LineGraph(
        primaryLine = Color(0xFF9646C3),
        highlightLine = Color(0xFFF5F5F5),
        background = Color(0xFF262626),
        axis = Color(0xFF18859F),
        accentLine = Color(0xFF414141)
    )
}
