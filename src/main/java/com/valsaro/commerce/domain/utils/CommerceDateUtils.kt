/*
 * Turns a month/day/four-digit-year string into a short month-and-day label using the default
 * locale, and returns an empty string when parsing throws.
 */
package com.valsaro.commerce.domain.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDateShort(dateString: String): String {
    return try {
        val originalFormat = SimpleDateFormat(
            "MM/dd/yyyy",
            Locale.getDefault()
        )
        val targetFormat = SimpleDateFormat(
            "MMM dd",
            Locale.getDefault()
        ) // Short format like "Dec 20"
        val date = originalFormat.parse(dateString)
        // If parse yields null, the current date is formatted instead.
        targetFormat.format(date ?: Date())
    } catch (e: ParseException) {
        return ""
    }
}
