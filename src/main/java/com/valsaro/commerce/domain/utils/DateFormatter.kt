/*
 * Reads hyphenated month-day-year strings: one method turns a string into a short month-and-day
 * label, and the other orders a list newest first.
 */
package com.valsaro.commerce.domain.utils

import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import timber.log.Timber

object DateFormatter {

    fun formatShortDate(dateString: String): String {
        var modDate: String = ""
        try {
            if (dateString.isNotEmpty()) {
                val inputFormatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
                val outputFormatter = DateTimeFormatter.ofPattern("MMM dd")

                val date = inputFormatter.parse(dateString)
                modDate = outputFormatter.format(date)
            }
        } catch (e: DateTimeException) {
            Timber.e(e)
            modDate = ""
        }
        // Every result starts with a space, so empty or unparseable input yields a single space,
        // not an empty string.
        return " $modDate"
    }

    fun sortDatesDescending(dates: ArrayList<String>): List<String> {
        val inputFormatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
        // Any entry not matching the pattern makes LocalDate.parse throw, and this method does not
        // catch it; the input list itself is not reordered.
        return dates.sortedByDescending { LocalDate.parse(it, inputFormatter) }
    }
}
