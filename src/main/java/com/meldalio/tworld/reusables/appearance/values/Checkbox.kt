/*
 * Holds the checkbox spacing of 8 dp as a constant, with equality, hashing and text form written
 * by hand over that single value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class Checkbox {
    val spacing = 8.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Checkbox) return false

        if (spacing != other.spacing) return false

        return true
    }

    override fun hashCode(): Int {
        return spacing.hashCode()
    }

    override fun toString(): String {
        return "Checkbox(spacing=$spacing)"
    }
}
