/*
 * Formats a typed amount for display. The integer part is cut to maxIntegerDigits and grouped by
 * threes, and at most two decimal digits follow the separator. FixedCursorOffsetMapping pins the
 * cursor to the end.
 */
package com.valsaro.paymentinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DecimalInputVisualTransformation(private val decimalFormatter: DecimalFormatter,
private val maxIntegerDigits : Int) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val maxDecimalDigit = 2
        val originalText : String = text.text
        // With ',' grouping, '.' decimal and maxIntegerDigits 7, "12345678.999" shows as
        // "1,234,567.99".
        val numberSplit = originalText.split(decimalFormatter.decimalSeparator)
        val maxIntegerLength = maxIntegerDigits
        // Groups of three are counted from the right
        var integerPart = numberSplit[0].take(maxIntegerLength).trim()
            .reversed().chunked(3).joinToString(decimalFormatter.groupingSeparator.toString()).reversed().trim()

        // Text after a second separator is dropped. A trailing separator with nothing after it
        // stays, so "12." shows as "12.".
        val decimalPart = numberSplit.getOrNull(1)?.take(maxDecimalDigit)
        if (decimalPart != null) {
            integerPart = integerPart + decimalFormatter.decimalSeparator + decimalPart
        }

        val numberFormatted = integerPart
        val transformedText = AnnotatedString(numberFormatted, text.spanStyles, text.paragraphStyles)
        val mapping = FixedCursorOffsetMapping(originalText.length, numberFormatted.length)

        return TransformedText(transformedText, mapping)
    }

}
