/*
 * Holds dp measures for a chip with an icon: 36 dp height, 20 dp corner radius and 8 dp between
 * its contents. All three are compared, hashed and printed by value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class ChipWithIcon {
    val chipHeight = 36.dp
    val radiusValue = 20.dp
    val chipContentSpacing = 8.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipWithIcon) return false

        if (chipHeight != other.chipHeight) return false
        if (radiusValue != other.radiusValue) return false
        if (chipContentSpacing != other.chipContentSpacing) return false

        return true
    }

    /**
     * Folds the three hashes with multiplier 31, in the order in which equals checks the fields.
     */
    override fun hashCode(): Int {
        var result = chipHeight.hashCode()
        result = 31 * result + radiusValue.hashCode()
        result = 31 * result + chipContentSpacing.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChipWithIcon(chipHeight=$chipHeight, radiusValue=$radiusValue, chipContentSpacing=$chipContentSpacing)"
    }
}
