/*
 * Holds the fixed size of the custom switch, 51 by 31 dp, compared, hashed and printed by value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class CustomSwitch {
    val width = 51.dp
    val height = 31.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomSwitch) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * The hash is 31 times the hash of width plus the hash of height.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomSwitch(width=$width, height=$height)"
    }
}
