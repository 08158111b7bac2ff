/*
 * Holds a car rotation of 180f as a Float. Equality goes through compareTo, with hashing and text
 * form over that single value.
 */
package com.meldalio.tworld.reusables.appearance.values

class FocusViewDrawer {
    val carRotation = 180f


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusViewDrawer) return false

        if (carRotation.compareTo(other.carRotation) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return carRotation.hashCode()
    }

    override fun toString(): String {
        return "FocusViewDrawer(carRotation=$carRotation)"
    }
}
