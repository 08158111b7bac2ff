/*
 * Formats calendar times and millisecond timestamps with SimpleDateFormat in the context's primary
 * locale, and holds the offset the week-day header adds when rotating day names.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppointmentUtils {

    /** Offset of the first day of the week used when creating the calendar week UI */
    internal var firstDayOffset = 1

    fun formatDate(calendar: Calendar, format: String, context: Context): String {
        val instance = SimpleDateFormat(format, getLocale(context))
        return instance.format(calendar.time)
    }

    fun getLocale(context: Context): Locale {
        // Index 0 is the highest-priority locale of the current configuration.
        return context.resources.configuration.locales.get(0)
    }

    fun formatDateLowerCase(context: Context, dateMillis: Long, pattern: String): String {
        // Lowercases with the same locale the text was formatted in.
        return SimpleDateFormat(pattern, getLocale(context)).format(dateMillis).lowercase(getLocale(context))
    }
}
