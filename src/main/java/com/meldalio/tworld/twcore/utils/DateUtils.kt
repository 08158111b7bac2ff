/*
 * Converts date strings between SimpleDateFormat patterns and counts calendar days to a date.
 * Parse failures are logged through Timber, and both functions return a fallback value instead of
 * throwing.
 */
package com.meldalio.tworld.twcore.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Locale

object DateUtils {

    fun reformatDate(inputDate: String, inputFormat: String?, outputFormat: String?): String {

        // Stays "N/A" for empty input, for a ParseException, or when parse returns null.
        var finalDate = "N/A"
        if (inputDate.isNotEmpty()) {
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            try {
                finalDate = inputFormatter.parse(inputDate)?.let { outputFormatter.format(it) } ?: "N/A"
            } catch (e: ParseException) {
                Timber.e(e.message)
            }
        }

        return finalDate
    }

    // Days from today until a "yyyy-MM-dd" date; null if the date can't be parsed
    fun daysFromToday(dateString: String?): Long? {
        return try {
            val today = LocalDate.now()
            // A null argument returns null right away, before any parsing.
            val otherDate = LocalDate.parse(dateString ?: return null, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // The count is negative for past dates: yesterday gives -1 and tomorrow gives 1.
            ChronoUnit.DAYS.between(today, otherDate)
        } catch (e: DateTimeParseException) {
            Timber.e(e.message)
            null
        }
    }
}
