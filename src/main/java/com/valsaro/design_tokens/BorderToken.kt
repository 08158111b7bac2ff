/*
 * Border design token holding a color and width, with value equality and hashing over color, width
 * and style.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Entity used to describe specific tokens of border
 * */
class BorderToken(
    val color: Color,
    val width: Dp,
) {
    /**
     * Always "Solid", so in practice equality depends only on color and width.
     */
    val style: String = "Solid"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderToken) return false

        if (color != other.color) return false
        if (width != other.width) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, so equal tokens hash equally.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderToken(color=$color, width=$width, style=$style)"
    }


}
