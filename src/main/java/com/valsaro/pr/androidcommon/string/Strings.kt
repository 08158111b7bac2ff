/*
 * Reports whether a string is null or holds only characters whose code is at or below a space, by
 * trimming both ends with two indices and checking that nothing remains.
 */
package com.valsaro.pr.androidcommon.string

/**
 * Strings is a common location for concise, re-usable calls to help with string management.
 *
 *
 * USAGE:
 *
 * Strings.isBlank("")
 *
 */
object Strings {
    /**
     * Shadows the standard check here, so control codes count as whitespace but a non-breaking
     * space, above code 32, does not.
     */
    private fun Char.isWhitespace(): Boolean = this.code <= ' '.code

    @JvmStatic
    fun isBlank(value: String?): Boolean {
        if (value == null) {
            return true
        }

        val stringLength = value.length
        var firstNonWhitespace = 0
        var firstNonWhitespaceCharFound = false
        var lastNonWhitespace = stringLength - 1
        var lastNonWhitespaceCharFound = false

        // The first index moves forward, then the last moves backward; for "  a " both stop at 2.
        while (firstNonWhitespace <= lastNonWhitespace) {
            var currentIndexChar = if (!firstNonWhitespaceCharFound) {
                value[firstNonWhitespace]
            } else {
                value[lastNonWhitespace]
            }

            val match = currentIndexChar.isWhitespace()

            if (!firstNonWhitespaceCharFound) {
                if (!match) {
                    firstNonWhitespaceCharFound = true
                } else {
                    firstNonWhitespace++
                }
            } else {
                if (!match) {
                    break
                } else {
                    lastNonWhitespace--
                }
            }
        }

        // For "   " first ends at 3 and last at 2, giving an empty range.
        val trimmedString: String = value.subSequence(firstNonWhitespace, lastNonWhitespace + 1).toString()

        return trimmedString.isEmpty()
    }
}
