/*
 * Filters typed text for a digit-only IMEI of up to 15 characters. validate keeps the new text
 * when it qualifies. Otherwise it recursively re-checks the previous text, and if that is invalid
 * too the result is an empty value.
 */
package com.valsaro.feature.commerce.utils

class ImeiValidator(val value: String) {
    companion object {
        fun validate(oldValue: String, newValue: String): ImeiValidator {
            fun getValidatedImei(endIndex: Int): ImeiValidator {
                val value = newValue.take(endIndex)
                // A non-digit reverts to oldValue. For example, old "35" with new "35x" yields
                // "35", and a bad old value recurses with "" and returns "".
                if (value.any { it.isDigit() == false }) {
                    return validate("", oldValue)
                }
                if (value.length < 15) {
                    return ImeiValidator(value)
                }
                var valid = false
                if (value.length in 13..16) {
                    val digits = value.toCharArray().map { Character.getNumericValue(it) }.toIntArray()

                    for (i in digits.size - 2 downTo 0 step 2) {
                        digits[i] = digits[i] * 2
                        if (digits[i] > 9) {
                            digits[i] = digits[i] % 10 + 1
                        }
                    }
                    valid = digits.sum() % 10 == 0
                }

                return ImeiValidator(value)
            }

            // A 16-character entry is rejected the same way, keeping the previous value.
            if (newValue.length <= 15) {
                return getValidatedImei(newValue.length)
            }
            return validate("", oldValue)
        }
    }
}
