/*
 * Formats call timestamps for display and produces date strings. Timestamps are read and written
 * in the pattern yyyy-MM-dd'T'HH:mm:ss'Z', so the output of getCurrentDateTime can be parsed by
 * getFormattedCallDate and getFormattedTime. getLastMonthDate uses a separate compact yyyyMMdd
 * form.
 */
package com.meldalio.tworld.scamshield.utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object  DateUtils{

    // Type 0 shows the time for the same day; type 1 uses string resources for the same day
    // and the day before. Both show the weekday within a week and month and day after that.
    fun getFormattedCallDate(type: Int, dateString: String?, context: Context): String {
        // The Z is quoted, so it is matched as a literal character. With no time zone set, the
        // parsed time is read in the device's default zone, not UTC.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // A number lookup has no call date: it shows none.
        val date: Date? = dateString?.let { runCatching { format.parse(it) }.getOrNull() } ?: return ""
        val currentDate = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        // Integer division of elapsed milliseconds by one day. For example, 30 hours ago gives 1,
        // and 23 hours ago gives 0 even if the call fell on the previous calendar day. A future
        // time gives zero or a negative number, and a negative number falls through to the weekday
        // branch.
        val daysAgo = ((currentDate.time - date!!.time) / 86400000).toInt()
        return when (type) {
            0 -> when {
                daysAgo == 0 -> SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
                daysAgo >= 7 -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
                else -> SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
            }

            1 -> when {
                daysAgo == 0 -> context.getString(2132024371)
                daysAgo == 1 -> context.getString(2132024375)
                daysAgo >= 7 -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
                else -> SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
            }

            else -> ""
        }
    }

    fun getCurrentDateTime(): String {
        // Writes local time followed by a literal Z, which is the same pattern the parsers in this
        // object expect.
        val currentDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Calendar.getInstance().time)
        println("currentdate $currentDate")
        return currentDate
    }

    fun getLastMonthDate(): String {
        // Gives eight digits for year, month and day. minusMonths clamps the day to the end of a
        // shorter month.
        return LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    fun getFormattedTime(dateString: String?): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // A null or unparsable string returns an empty string before any formatting.
        val date: Date? = dateString?.let { runCatching { format.parse(it) }.getOrNull() } ?: return ""
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        return SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
    }
}
