/*
 * Holds the dp measures for a button's corner radius, padding on each axis and two border widths.
 * Equality, hashing and text form are written by hand over all five.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class Button {
    val cornerRadius = 4.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 12.dp
    val borderWidth = 2.dp
    val borderWidthSmall = 1.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Button) return false

        if (cornerRadius != other.cornerRadius) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (verticalPadding != other.verticalPadding) return false
        if (borderWidth != other.borderWidth) return false
        if (borderWidthSmall != other.borderWidthSmall) return false

        return true
    }

    /**
     * Folds the five hashes in field order with multiplier 31. Keep this field list the same as
     * the one in equals, so that equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = cornerRadius.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + verticalPadding.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + borderWidthSmall.hashCode()
        return result
    }

    override fun toString(): String {
        return "Button(cornerRadius=$cornerRadius, horizontalPadding=$horizontalPadding, verticalPadding=$verticalPadding, borderWidth=$borderWidth, borderWidthSmall=$borderWidthSmall)"
    }
}
