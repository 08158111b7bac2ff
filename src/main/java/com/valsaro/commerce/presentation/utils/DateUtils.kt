package com.valsaro.commerce.presentation.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/***
 *  This helper will help to format the date passing in "MM-dd-yyyy" format to the abbreviated day of week followed by ", "
 * @param:
 * The date value that we want to format
 * @return:
* formatted day of week, or an empty string if the date can't be parsed
*/
fun formatDayOfWeek(dateString: String?): String {
    val SIMPLE_DATE_FORMAT = "MM-dd-yyyy"
    try {
        // Day names follow the device's default locale, so the prefix text changes with the
        // language setting.
        val originalFormat = SimpleDateFormat(SIMPLE_DATE_FORMAT, Locale.getDefault())
        val date = originalFormat.parse(dateString)
        val dateFormat = SimpleDateFormat("EE", Locale.getDefault())
        // The trailing comma and space are added here, so callers can put the month and day
        // straight after it.
        return date?.let { dateFormat.format(it) } + ", "
    } catch (e: ParseException) {
        Timber.d("ParseException Empty exception")
    }
    return ""
}

/***
 *  This helper will help to format the date passing in "MM-dd-yyyy" format to 'MMM dd' format,
 *  optionally prefixed with the abbreviated day of week
 * @param:
 * The date value that we want to format
 * @return:
* formatted date "Day, Month Date"
*/
fun formatMonthDay(dateString: String, showDayOfWeek: Boolean): String {
    var formattedDate = ""
    try {
        if (dateString.isNotEmpty()) {
            // The day-of-week prefix is built first so it comes before the month and day in the
            // result.
            if (showDayOfWeek) formattedDate = formatDayOfWeek(dateString)
            val originalFormat = DateTimeFormatter.ofPattern("MM-dd-yyyy")
            val targetFormat = DateTimeFormatter.ofPattern("MMM dd")
            val date = originalFormat.parse(dateString)
            formattedDate += targetFormat.format(date)
        }
    } catch (e: DateTimeParseException) {
        // On a parse failure, any prefix already built is kept and a single space is appended.
        formattedDate += " "
    }
    return formattedDate
}

/***
 *  This helper will help to format the dates passing in "MM-dd-yyyy" format to 'EE, MMM dd - MMM dd' format
 * @param:
 * The date values that we want to format
 * @return:
* formatted date "Day1, Month Date - Month Date"
*/
fun formatDateRange(startDate: String, endDate: String): String {
    // Only the start date gets the day-of-week prefix, giving "EE, MMM dd - MMM dd".
    val formattedStart: String = formatMonthDay(startDate, true)
    val formattedEnd = formatMonthDay(endDate, false)
    return "$formattedStart - $formattedEnd"
}
