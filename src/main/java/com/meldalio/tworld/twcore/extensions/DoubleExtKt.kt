/*
 * Formats any Number as text with an exact count of fraction digits and no grouping separators,
 * and falls back to toString() when the formatter throws.
 */
package com.meldalio.tworld.twcore.extensions

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

fun Number.formatNumber(
    fractionDigits: Int = 2,
    locale: Locale? = Locale.US,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
): String = try {
    // A null locale falls back to US, so the decimal separator is a dot unless another locale is
    // passed.
    NumberFormat.getInstance(locale ?: Locale.US).apply {
        isGroupingUsed = false
        // Equal minimum and maximum pad and round alike: 1234.567 becomes "1234.57", and 3 becomes
        // "3.00".
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
        setRoundingMode(roundingMode)
    }.format(this)
} catch (e: ArithmeticException) {
    println(e)
    this.toString()
} catch (e: IllegalArgumentException) {
    println(e)
    this.toString()
} catch (e: UnsupportedOperationException) {
    println(e)
    this.toString()
}
