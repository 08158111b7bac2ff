@file:JvmName("ConversionExtensionsKt")

package com.valsaro.commerce.presentation.extensions

import java.util.Locale

/**
 * Formats a value in dollars with two decimal places.
 *
 * @param amount     The value in dollars to be formatted.
 * @return A string representing the formatted price.
 */
fun formatPrice(amount: Double): String {
    // Locale.US keeps a dot as the decimal separator on every device; 3.456 gives "$3.46".
    val formattedAmount = "%.${2}f".format(Locale.US, amount)
    return "\$" + formattedAmount
}
