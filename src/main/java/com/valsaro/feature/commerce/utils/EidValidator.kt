/*
 * Filters typed text for a digit-only identifier of up to 32 characters. validate keeps the new
 * text when it qualifies. Otherwise it re-runs itself on the previous text, and if that fails too
 * it ends at an empty value.
 */
package com.valsaro.feature.commerce.utils

class EidValidator(val value: String) {
    companion object {
        fun validate(oldValue: String, newValue: String): EidValidator {
            fun getValidatedEid(endIndex: Int): EidValidator {
                val value = newValue.take(endIndex)
                // A non-digit makes the call revert to oldValue. For example, old "123" with new
                // "12a4" yields "123".
                if (value.any { !it.isDigit() }) {
                    return validate("", oldValue)
                }
                if (value.length < 32) {
                    return EidValidator(value)
                }
                var valid = false
                if (value.length in 29..33) {
                    val digits = value.toCharArray().map { Character.getNumericValue(it) }.toIntArray()

                    for (i in digits.size - 2 downTo 0 step 2) {
                        digits[i] = digits[i] * 2
                        if (digits[i] > 9) {
                            digits[i] = digits[i] % 10 + 1
                        }
                    }
                    valid = digits.sum() % 10 == 0
                }

                return EidValidator(value)
            }

            // Input longer than 32 characters also reverts, so pasting 33 digits keeps the
            // previous value.
            if (newValue.length <= 32) {
                return getValidatedEid(newValue.length)
            }
            return validate("", oldValue)
        }
    }
}
