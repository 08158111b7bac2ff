/*
 * Holds two text sizes in sp for the billing screen, 42 for the due amount and 18 for the
 * thank-you text, compared, hashed and printed by value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.sp

class BillingScreen {
    val dueAmountTextSize = 42.sp
    val thankYouTextSize = 18.sp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingScreen) return false

        if (dueAmountTextSize != other.dueAmountTextSize) return false
        if (thankYouTextSize != other.thankYouTextSize) return false

        return true
    }

    /**
     * The result is 31 times the first hash plus the second, over the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = dueAmountTextSize.hashCode()
        result = 31 * result + thankYouTextSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingScreen(dueAmountTextSize=$dueAmountTextSize, thankYouTextSize=$thankYouTextSize)"
    }
}
