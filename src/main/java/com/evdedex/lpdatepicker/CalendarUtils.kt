/*
 * Builds Calendars from epoch milliseconds and formats dates, weekday names and month names in the
 * context's first configured locale. Each format call creates a new SimpleDateFormat.
 * getMonthNamesInRange picks month indices by comparing the years of the min, max and current
 * dates. It then maps those indices through the twelve names from getMonthNames.
 */
package com.evdedex.lpdatepicker

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarUtils {
    fun createCalendar(timeInMillis: Long): Calendar {
        return Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
    }

    fun formatDate(date: Calendar, format: String?, context: DatePickerActivity): String {
        val formatter = SimpleDateFormat(format, getLocale(context))
        return formatter.format(date.time)
    }

    fun formatWeekday(
        date: Calendar,
        context: DatePickerActivity
    ): String {
        val formatter = SimpleDateFormat("EEEE", getLocale(context))
        return formatter.format(date.time)
    }

    fun getLocale(context: Context): Locale {
        // Configuration.getLocales needs API 24, and index 0 is the highest-priority locale.
        val currentLocale = context.resources.configuration.locales[0]
        return currentLocale
    }

    fun getMonthNames(context: Context): ArrayList<String> {
        val months = ArrayList<String>()

        val calendar = Calendar.getInstance()
        // Only the month is reset, so the day of month stays today's. Calendar.add clamps the day,
        // for example Jan 31 to Feb 28, so the months still advance one at a time.
        calendar.set(Calendar.MONTH, Calendar.JANUARY)

        for (k in 0..11) {
            months.add(formatMonthName(calendar, context))
            calendar.add(Calendar.MONTH, 1)
        }

        return months
    }

    fun getMonthNamesInRange(minDate: Calendar, maxDate: Calendar, currentDate : Calendar, context: Context): ArrayList<String> {
        val monthsNumber = ArrayList<Int>()

        // Same bound year gives min month to max month. Otherwise, when the current year is the
        // min year, it gives min month to December. When it is the max year, it gives January to
        // max month. Example: min Mar 2020, max Feb 2022, current 2020 gives ten names, March to
        // December. A same-year min month after the max month gives an empty list.
        when {
            minDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) -> {
                for (k in minDate.get(Calendar.MONTH)..maxDate.get(Calendar.MONTH))
                    monthsNumber.add(k)
            }
            minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) -> {
                for (k in minDate.get(Calendar.MONTH)..11)
                    monthsNumber.add(k)
            }
            maxDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) -> {
                for (k in 0..maxDate.get(Calendar.MONTH))
                    monthsNumber.add(k)
            }
            else -> {
                // This also happens when the current year matches neither bound year, for example
                // a year between them.
                return getMonthNames(context)
            }
        }

        val months = ArrayList<String>()
        val allMonths = getMonthNames(context)

        for (month in monthsNumber) {
            // The lookup relies on Calendar.MONTH being zero-based, matching the January-first
            // order of getMonthNames.
            months.add(allMonths[month])
        }

        return months
    }

    fun formatMonthName(calendar: Calendar, context: Context): String {
        val formatter = SimpleDateFormat("MMMM", getLocale(context))
        return formatter.format(calendar.time)
    }
}
