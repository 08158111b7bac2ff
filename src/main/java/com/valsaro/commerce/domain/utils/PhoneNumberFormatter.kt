/*
 * Keeps only the characters Character.isDigit accepts, and when exactly ten remain rebuilds them,
 * so 1234567890 becomes (123) 456-7890; any other count returns the original string, separators
 * included.
 */
package com.valsaro.commerce.domain.utils

object PhoneNumberFormatter {
    fun formatPhoneNumber(phoneNumber: String): String {
        val digits = StringBuilder()
        for (char in phoneNumber) {
            if (Character.isDigit(char)) {
                digits.append(char)
            }
        }
        return if (digits.length == 10) {
            val areaCode = digits.substring(0, 3)
            val prefix = digits.substring(3, 6)
            val lineNumber = digits.substring(6)
            "($areaCode) $prefix-$lineNumber"
        } else {
            phoneNumber
        }
    }
}
