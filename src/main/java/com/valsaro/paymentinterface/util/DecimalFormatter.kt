/*
 * Holds the grouping and decimal separator characters read from a DecimalFormatSymbols at
 * construction, for DecimalInputVisualTransformation.
 */
package com.valsaro.paymentinterface.util

import java.text.DecimalFormatSymbols

class DecimalFormatter(decimalFormatSymbols: DecimalFormatSymbols) {
    val groupingSeparator: Char
    val decimalSeparator: Char

    init {
        groupingSeparator = decimalFormatSymbols.groupingSeparator
        decimalSeparator = decimalFormatSymbols.decimalSeparator
    }
}
