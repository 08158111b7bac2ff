/*
 * Formats Doubles as text with US separators, either to one fixed decimal or to two decimals
 * behind a dollar sign.
 */
package com.valsaro.commerce.domain.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.formatOneDecimal(): String {
    val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
    return df.format(this)
}

fun Double.formatDollars(): String {
    val amount = String.format(Locale.US, "%.2f", this)
    // The first $ is literal and $amount interpolates, so 3.456 becomes $3.46.
    return "$$amount"
}
