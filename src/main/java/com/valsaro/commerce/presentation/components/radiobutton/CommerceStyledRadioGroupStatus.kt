/*
 * Holds a radio option's label plus an optional icon, subtitle and colour as an immutable value.
 * Equality and hashing cover all four fields, so two instances with the same content count as
 * equal.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Immutable
class CommerceStyledRadioGroupStatus(
    val label: String,
    val icon: Painter? = null,
    val subtitle: String? = null,
    val color: Color? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class; a null other has a null javaClass and returns false here.
        if (javaClass != other?.javaClass) return false

        other as CommerceStyledRadioGroupStatus

        if (label != other.label) return false
        if (icon != other.icon) return false
        if (subtitle != other.subtitle) return false
        return color == other.color
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // Each field is folded in with the usual 31 multiplier, and null fields add 0, matching
        // equals treating two nulls as equal.
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }
}
