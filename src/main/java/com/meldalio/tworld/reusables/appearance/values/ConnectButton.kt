/*
 * Holds dp measures for the connect button: a 16 dp corner radius, 8 dp horizontal and 4 dp
 * vertical padding, and a 1 dp border. Equality, hashing and text form are written by hand over
 * all four.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class ConnectButton {
    val cornerRadius = 16.dp
    val horizontalPadding = 8.dp
    val verticalPadding = 4.dp
    val borderWidth = 1.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectButton) return false

        if (cornerRadius != other.cornerRadius) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (verticalPadding != other.verticalPadding) return false
        if (borderWidth != other.borderWidth) return false

        return true
    }

    /**
     * Folds the four hashes with multiplier 31 in field order, matching equals, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = cornerRadius.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + verticalPadding.hashCode()
        result = 31 * result + borderWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectButton(cornerRadius=$cornerRadius, horizontalPadding=$horizontalPadding, verticalPadding=$verticalPadding, borderWidth=$borderWidth)"
    }
}
