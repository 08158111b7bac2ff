/*
 * Holds two Float weights for the cart screen, 0.2 for the due-today header and 0.4 for the
 * checkout button, compared, hashed and printed by value.
 */
package com.meldalio.tworld.reusables.appearance.values

class CartScreen {
    val cartHeaderDueTodayWeight = 0.2f
    val cartCheckoutButtonWeight = 0.4f


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartScreen) return false

        // Compares the two weights through compareTo instead of ==, so two fields match only when
        // compareTo returns 0.
        if (cartHeaderDueTodayWeight.compareTo(other.cartHeaderDueTodayWeight) != 0) return false
        if (cartCheckoutButtonWeight.compareTo(other.cartCheckoutButtonWeight) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cartHeaderDueTodayWeight.hashCode()
        result = 31 * result + cartCheckoutButtonWeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartScreen(cartHeaderDueTodayWeight=$cartHeaderDueTodayWeight, cartCheckoutButtonWeight=$cartCheckoutButtonWeight)"
    }
}
