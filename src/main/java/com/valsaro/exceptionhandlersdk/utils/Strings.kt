/*
 * Null-safe check for whether a string is empty or blank.
 */
package com.valsaro.exceptionhandlersdk.utils

object Strings {
    fun isBlank(str: String?): Boolean {
        // Trims every char at or below space, so tabs and newlines count as blank.
        return str == null || str.trim { it <= ' ' }.isEmpty()
    }


}
