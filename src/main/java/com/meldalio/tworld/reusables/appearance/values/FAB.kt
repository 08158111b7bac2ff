/*
 * Holds elevation and sizes in dp for the floating action button, plus a padding kept as a plain
 * Float. All four are compared, hashed and printed by value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class FAB {
    val elevation = 8.dp
    val defaultSize = 48.dp
    /**
     * The small size is 16 dp under the default size, 32 against 48.
     */
    val smallSize = 32.dp
    // In dp, as a plain number so it adds to a size given as a Float.
    val padding = 4f


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAB) return false

        if (elevation != other.elevation) return false
        if (defaultSize != other.defaultSize) return false
        if (smallSize != other.smallSize) return false
        // padding is a Float, so this compares plain numbers, while the three checks above compare
        // Dp values.
        if (padding != other.padding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode()
        result = 31 * result + defaultSize.hashCode()
        result = 31 * result + smallSize.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAB(elevation=$elevation, defaultSize=$defaultSize, smallSize=$smallSize, padding=$padding)"
    }
}
