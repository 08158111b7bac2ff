/*
 * Holds the divider thickness of 1 dp as a constant, with equality, hashing and text form written
 * by hand over that single value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class Divider {
    val height = 1.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Divider) return false

        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        return height.hashCode()
    }

    override fun toString(): String {
        return "Divider(height=$height)"
    }
}
