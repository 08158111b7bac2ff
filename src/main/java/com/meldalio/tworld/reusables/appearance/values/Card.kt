/*
 * Holds card measures in dp: an elevation scale from 0 to 20, a corner radius scale from 4 to 16,
 * a 32 dp chip radius, spacing and a border width. radius and shape are computed from cornerRadius
 * on each read, so they always follow it. Equality, hashing and text form are written by hand and
 * list the elevation and corner radius fields.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Card {
    val noElevation: Dp = 0.dp
    val xSmallElevation: Dp = 2.dp
    val smallElevation: Dp = 4.dp
    val elevation: Dp = 8.dp
    val largeElevation: Dp = 20.dp
    val spacing: Dp = 16.dp
    val borderWidth: Dp = 1.dp

    val cornerRadiusXXSmall = 4.dp
    val cornerRadiusXSmall = 6.dp
    val cornerRadiusSmall = 8.dp
    val cornerRadius = 12.dp
    val cornerRadiusMedium = 16.dp

    val chipCornerRadius = 32.dp
    /**
     * Has the same value as cornerRadius, 12 dp. It is a getter, so it keeps no field of its own.
     */
    val radius: Dp get() = cornerRadius
    /**
     * Rounds all four corners by cornerRadius, 12 dp. Because it is a getter, it builds a new
     * RoundedCornerShape on every access.
     */
    val shape: Shape get() = RoundedCornerShape(cornerRadius)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card) return false

        if (noElevation != other.noElevation) return false
        if (xSmallElevation != other.xSmallElevation) return false
        if (smallElevation != other.smallElevation) return false
        if (elevation != other.elevation) return false
        if (largeElevation != other.largeElevation) return false
        if (cornerRadiusXXSmall != other.cornerRadiusXXSmall) return false
        if (cornerRadiusXSmall != other.cornerRadiusXSmall) return false
        if (cornerRadiusSmall != other.cornerRadiusSmall) return false
        if (cornerRadius != other.cornerRadius) return false
        if (cornerRadiusMedium != other.cornerRadiusMedium) return false
        if (chipCornerRadius != other.chipCornerRadius) return false

        return true
    }

    /**
     * Folds the hashes with multiplier 31, in the same order in which equals compares the fields.
     */
    override fun hashCode(): Int {
        var result = noElevation.hashCode()
        result = 31 * result + xSmallElevation.hashCode()
        result = 31 * result + smallElevation.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + largeElevation.hashCode()
        result = 31 * result + cornerRadiusXXSmall.hashCode()
        result = 31 * result + cornerRadiusXSmall.hashCode()
        result = 31 * result + cornerRadiusSmall.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + cornerRadiusMedium.hashCode()
        result = 31 * result + chipCornerRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(noElevation=$noElevation, xSmallElevation=$xSmallElevation, smallElevation=$smallElevation, elevation=$elevation, largeElevation=$largeElevation, cornerRadiusXXSmall=$cornerRadiusXXSmall, cornerRadiusXSmall=$cornerRadiusXSmall, cornerRadiusSmall=$cornerRadiusSmall, cornerRadius=$cornerRadius, cornerRadiusMedium=$cornerRadiusMedium, chipCornerRadius=$chipCornerRadius)"
    }
}
