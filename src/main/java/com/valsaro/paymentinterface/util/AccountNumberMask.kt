/*
 * Compose VisualTransformation that draws an account number as asterisks followed by its last four
 * digits; the stored text itself is not changed.
 */
package com.valsaro.paymentinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AccountNumberMask(
    private val isDisabled: Boolean,
    private val isReadOnly: Boolean,
    private val showBinDigits: Boolean,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // When BIN digits are not requested, a disabled or read-only field shows the raw text
        // unmasked.
        if (!showBinDigits && (isDisabled || isReadOnly)) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        // Non-digits are dropped before masking. For example, "1234-5678-9" gives "123456789",
        // last digits "6789" and five asterisks, so it shows "*****6789".
        val trimmed = text.text.filter { it.isDigit() }
        val lastDigits = trimmed.takeLast(4.coerceAtMost(trimmed.length))

        // With showBinDigits a fixed run of six asterisks is shown, otherwise every digit before the last ones is masked
        val numMasked = if (showBinDigits) 6 else trimmed.length - lastDigits.length

        val transformedText = buildAnnotatedString {
            append("*".repeat(numMasked))        // Masked digits
            append(lastDigits)                   // Always show last 4 digits
        }

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Both branches reduce to returning the offset unchanged, so cursor positions map
                // one to one.
                return if (offset > numMasked) numMasked + (offset - numMasked) else offset
            }

            override fun transformedToOriginal(offset: Int): Int {
                return if (offset > numMasked) numMasked + (offset - numMasked) else offset
            }
        }

        return TransformedText(transformedText, offsetMapping)
    }
}
