/*
 * Turns a call timestamp into a short list label. Today's calls show the clock time, yesterday's
 * show a localized string resource, and other calls in the current week show the weekday name.
 * Anything older shows month and day. The two shared formatters live on the object, so every call
 * reuses the same instances.
 */
package com.meldalio.tworld.scamshield.utils

import android.content.Context
import com.meldalio.tworld.scamshield.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ScamShieldDateUtils {
    /**
     * Pinned to Locale.US, so month names stay English whatever the device language, e.g. "March
     * 05".
     */
    val monthDayFormat = SimpleDateFormat("MMMM dd", Locale.US)
    /**
     * A 12-hour clock with an AM/PM marker, e.g. "02:07 PM".
     */
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)

    // Time of day for today, the "yesterday" text for yesterday, the weekday name within
    // the current week, otherwise month and day.
    fun formatDisplayDate(timestamp: Calendar, context: Context): String {
        val today = Calendar.getInstance()
        // Subtracting a day rolls the year back too, so on January 1 this is December 31 of the
        // previous year. That is why YEAR is compared alongside DAY_OF_YEAR.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

        return when {
            timestamp.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                    timestamp.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> timeFormat.format(timestamp.time)

            timestamp.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) &&
                    timestamp.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) -> context.getString(R.string.yesterday)

            else -> {
                val date = timestamp.time
                val pastWeekStart = Calendar.getInstance().apply {
                    time = Date()
                }

                val timestampWeek = Calendar.getInstance().apply {
                    time = date
                }

                // The week test uses the default locale's first day of week, so which days count
                // as "this week" depends on device settings.
                if (pastWeekStart.get(Calendar.YEAR) == timestampWeek.get(Calendar.YEAR) &&
                    pastWeekStart.get(Calendar.WEEK_OF_YEAR) == timestampWeek.get(Calendar.WEEK_OF_YEAR)) {
                    timestampWeek.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)!!
                } else {
                    monthDayFormat.format(date)
                }
            }
        }
    }

}
