/*
 * Typography design token grouping font family, size, weight and line height, compared and hashed
 * by value across all four fields.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Entity used to describe specific tokens of typography
 * */
class TypographyToken(
    val fontFamily: String,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val lineHeight: TextUnit,
) {
    /**
     * Two tokens are equal only when all four properties match; fontFamily is a plain string
     * comparison, so case differences count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyToken) return false

        if (fontFamily != other.fontFamily) return false
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        if (lineHeight != other.lineHeight) return false

        return true
    }

    /**
     * Folds the same four fields that equals checks, multiplying by 31 at each step so swapped
     * values give different hashes.
     */
    override fun hashCode(): Int {
        var result = fontFamily.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + lineHeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "TypographyToken(fontFamily=$fontFamily, fontSize=$fontSize, fontWeight=$fontWeight, lineHeight=$lineHeight)"
    }


}
