package com.meldalio.tworld.connect.utils

import android.content.Context
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistoryData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigScheduleRange
import com.meldalio.tworld.twcore.extensions.capitalize
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Weeks
import timber.log.Timber

/**
 * SimpleDateFormat keeps mutable state while parsing and formatting. These shared instances must
 * therefore be used by one thread at a time.
 */
object DateUtils {

    /**
     * ISO date-time format without zone
     */
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * Short date format for common display
     */
    val shortDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)

    /**
     * ISO date format
     */
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Display format for day of week
     */
    val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.US)

    /**
     * Display format for month day
     */
    val monthDayFormat = SimpleDateFormat("MMMM d", Locale.US)

    /**
     * Format matching the output of date.toString()
     */
    val dateToStringFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)

    /**
     * Display format for abbreviated day of week
     */
    val shortDayOfWeekFormat = SimpleDateFormat("EEE", Locale.US)

    /**
     * Four-digit year format
     */
    val yearFormat = SimpleDateFormat("yyyy", Locale.US)

    /**
     * Two-digit month format
     */
    val monthFormat = SimpleDateFormat("MM", Locale.US)

    /**
     * Format a Date object to a short date string
     */
    fun formatShortDate(date: Date): String {
        return shortDateFormat.format(date)
    }

    /**
     * Gets the duration in milliseconds since a given timestamp.
     *
     * @param timestampInSeconds The epoch timestamp in milliseconds; precision below one second is dropped.
     * @return The duration in milliseconds since the given timestamp.
     */
    fun getMillisSince(timestampInSeconds: Long): Long {
        val zone = ZoneOffset.UTC

        // The UTC zone does not change the instant; going through epoch seconds drops the
        // millisecond part, so an input of 1,500 is treated as 1,000 and the result can be up to
        // 999 ms larger.
        val timestamp = Instant.ofEpochMilli(timestampInSeconds).atZone(zone).toEpochSecond() * 1000

        return Instant.now().toEpochMilli() - timestamp
    }

    /**
     * Parse a date string with the given pattern, falling back to the current date
     */
    fun parseDate(dateStr: String, format: String): Date {
        val formatter = SimpleDateFormat(format, Locale.US)
        return try {
            // A failed parse and a null result both fall back to the current moment, so callers
            // cannot tell bad input from "now".
            formatter.parse(dateStr) ?: Date()
        } catch (e: ParseException) {
            Timber.e(e)
            Date()
        }
    }

    /**
     * Parse String date to display format
     */
    fun formatDisplayDate(dateStr: String): String? {
        return try {
            val date = isoDateFormat.parse(dateStr)
            // Input must be "yyyy-MM-dd". A mismatch returns null instead of a fallback date.
            date?.let { shortDateFormat.format(it) }
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Calculates the number of days since onboarding time, capped at 365.
     *
     * @param onBoardingTime The onboarding [Date] to calculate the days since.
     * @return The number of days since onboarding time, capped at 365.
     */
    fun getDaysSinceOnboarding(onBoardingTime: Date): Int {
        val dateTime = DateTime(onBoardingTime)
        val today = DateTime(Calendar.getInstance().time)
        // daysBetween counts only whole days, so less than 24 hours after onboarding gives 0.
        val days = Days.daysBetween(dateTime, today).days
        return when {
            // The onboarding day counts as day 1: 0 whole days gives 1 and 10 gives 11. The range
            // stops at 364 so that its largest result, 365, matches the cap.
            days in 1..364 -> days + 1
            // Only 365 or more whole days reach this branch. Negative values, from an onboarding
            // time in the future, fall to the else branch and give 1.
            days > 0 -> 365
            else -> 1
        }
    }

    /**
     * Calculates the number of weeks since onboarding time, capped at 53.
     *
     * @param onBoardingTime The onboarding [Date] to calculate the weeks since.
     * @return The number of weeks since onboarding time, capped at 53.
     */
    fun getWeeksSinceOnboarding(onBoardingTime: Date): Int {
        val cal1 = Calendar.getInstance()
        cal1.time = onBoardingTime
        // Sunday as first day of the cal1
        moveToSunday(cal1)
        val cal2 = Calendar.getInstance()
        // cal1 now starts the onboarding week on Sunday and cal2 ends the current week on
        // Saturday. The span is therefore always a whole number of weeks minus one day.
        moveToSaturday(cal2)
        val w1 = DateTime(cal1)
        val w2 = DateTime(cal2)
        val weeks = Weeks.weeksBetween(w1, w2).weeks
        // For a Sunday-to-Saturday span this remainder is 6 whenever the span is normal.
        // Onboarding in the current week gives 0 weeks plus 6 days, which is 1. Onboarding two
        // weeks earlier gives 20 days: 2 weeks plus 6 days, which is 3.
        val days = Days.daysBetween(w1, w2).days % 7
        // A partial week counts as a full one
        val totalWeeks = weeks + (if (days > 0) 1 else 0)
        return when {
            totalWeeks in 1..52 -> totalWeeks
            totalWeeks > 0 -> 53
            else -> 1
        }
    }

    /**
     * Calculates the number of months since onboarding time, capped at 13.
     *
     * @param onBoardingTime The onboarding [Date] to calculate the months since.
     * @return The number of months since onboarding time, capped at 13.
     */
    fun getMonthsSinceOnboarding(onBoardingTime: Date): Int {
        val date1: GregorianCalendar = GregorianCalendar()
        date1.time = onBoardingTime
        val date2: GregorianCalendar = GregorianCalendar()
        // This counts calendar months, not elapsed time, and the onboarding month is 1. Onboarding
        // in January with today in March of the same year gives 3. Any day in the same month gives
        // 1.
        val diff: Int = ((date2[Calendar.YEAR] - date1[Calendar.YEAR]) * 12 + date2[Calendar.MONTH] - date1[Calendar.MONTH]) + 1
        return when {
            // Results of 13 or more are capped at 13. An onboarding month in the future gives 0 or
            // less and becomes 1.
            diff in 1..12 -> diff
            diff > 0 -> 13
            else -> 1
        }
    }

    /**
     * Moves the provided calendar to the nearest future Saturday.
     *
     * @param cal The calendar to be modified.
     */
    fun moveToSaturday(cal: Calendar) {
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        // A calendar already on a Saturday is left on that day, so the loop adds at most 6 days.
        // Only hour, minute and second are cleared.
        while (cal[Calendar.DAY_OF_WEEK] != Calendar.SATURDAY) {
            cal.add(Calendar.DATE, 1)
        }
        cal.firstDayOfWeek = Calendar.SUNDAY
    }

    /**
     * Moves the provided calendar to the nearest past Sunday.
     *
     * @param cal The calendar to be modified.
     */
    fun moveToSunday(cal: Calendar) {
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal.firstDayOfWeek = Calendar.SUNDAY
        // A calendar already on a Sunday stays on that day, so the loop steps back at most 6 days.
        // firstDayOfWeek does not affect DAY_OF_WEEK, so the order of these lines does not change
        // the result.
        while (cal[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
            cal.add(Calendar.DATE, -1)
        }
    }

    /**
     * Format a Date object using [TimeStamp.amPmTimeFormat]
     */
    fun formatDateTimeStamp(date: Date): String {
        return TimeStamp.amPmTimeFormat.format(date)
    }

    /**
     * Get the date 30 days ago from now, formatted as a String in a specific format.
     *
     * @return the date 30 days ago formatted as a String in "yyyy-MM-dd'T'HH:mm:ss'Z'" format.
     */
    fun getDateThirtyDaysAgo(): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val calendar: Calendar? = Calendar.getInstance()
        calendar?.time = currentDate
        calendar?.add(Calendar.DATE, -30)
        return dateFormat.format(calendar?.time)
    }

    /**
     * Function to get the date 14 days ago and format it as a string
     */
    fun getDateFourteenDaysAgo(): String {
        // Get the current date and time
        val currentDate = DateTime()
        // Subtract 14 days from the current date
        val date14DaysAgo = currentDate.minusDays(14)
        // Convert the date to a Java Date object
        val date = date14DaysAgo.toDate()
        // Format the date as "yyyy-MM-dd'T'HH:mm:ss'Z'"
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
    }

    /**
     * Get the current time in the specified time zone.
     *
     * @param timeZoneId The time zone ID in which to get the current time.
     * @return The current time in the specified time zone, formatted as a String in "yyyy-MM-dd HH:mm:ss" format.
     */
    fun getCurrentTimeInZone(timeZoneId: String): String {
        val calendar: Calendar = Calendar.getInstance()
        // Create a SimpleDateFormat object with the desired format
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Set the time zone of the SimpleDateFormat object to the specified timeZoneId
        val timeZone: TimeZone = TimeZone.getTimeZone(timeZoneId.trim())
        sdf.timeZone = timeZone
        // Get the current date and time in the specified time zone
        return sdf.format(calendar.time)
    }

    /**
     * Calculates the difference between the given date and the current date in milliseconds.
     * Formats the difference into a string in the format "MM:SS".
     *
     * @param date The date to calculate the difference from
     * @return The translated text containing the remaining time in the format "MM:SS"
     */
    fun formatCountdown(service: LanguageService?, date: Date): String {
        // A date that has already passed makes every part negative.
        val diff = date.time - System.currentTimeMillis()
        val duration = diff.toDuration(DurationUnit.MILLISECONDS)
        val minutes = duration.toLong(DurationUnit.MINUTES)
        // Minutes are the whole total and are not wrapped at 60, so 125,000 ms becomes "02:05" and
        // 90 minutes becomes "90:00". Seconds are the remainder within the current minute.
        val seconds = duration.inWholeSeconds.rem(60).toInt()
        val timeFormatted = "%02d:%02d".format(minutes, seconds)

        return "${service?.getTranslationWithArgs(2132021060, timeFormatted)}"
    }

    /**
     * Format a Date object to an ISO date-time string
     */
    fun formatIsoDateTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)
    }

    /**
     * Format a Calendar to an ISO date-time string with its zone offset
     */
    fun formatIsoDateTimeWithOffset(calendar: Calendar): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        // Using the calendar's own zone makes both the fields and the XXX offset reflect that
        // zone, for example "+02:00", or "Z" for a zero offset.
        formatter.timeZone = calendar.timeZone
        return formatter.format(calendar.time)
    }

    fun isCurrentDayIn(days: List<String>?): Boolean {
        // Entries must be full lowercase English day names such as "monday". A null list gives
        // false.
        val currentDay = SimpleDateFormat("EEEE", Locale.US).format(Calendar.getInstance().time).lowercase(Locale.US)
        return days?.contains(currentDay) == true
    }

    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        // When either date is null, this counts as the same day. Both dates are formatted in the
        // device's default zone.
        return if (date1 != null && date2 != null) {
            simpleDateFormat.format(date1) == simpleDateFormat.format(date2)
        } else {
            true
        }
    }

    fun isDateInRange(startDate: Date, endDate: Date, targetDate: Date): Boolean {
        return try {
            // Both bounds are exclusive, so a target equal to startDate or endDate gives false.
            if (targetDate > startDate && targetDate < endDate) {
                true
            } else false
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    fun parseToCalendar(string: String): Calendar? {
        return try {
            // The text must match "yyyy-MM-dd'T'HH:mm:ss" and is read in the device's default
            // zone. A mismatch returns null.
            val date = isoDateTimeFormat.parse(string)
            Calendar.getInstance().apply {
                time = date
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun formatTimeRange(service: LanguageService?, isoStart: String, durationInMinutes: Int): String? {
        return try {
            val startDate = isoDateTimeFormat.parse(isoStart)
            val startTime = startDate?.let { TimeStamp.amPmTimeFormat.format(it) }
            // A zero duration shows only the start time, without the range translation. An
            // unparseable start string reaches the catch and returns "".
            if (durationInMinutes == 0) {
                return startTime?.uppercase() ?: ""
            }
            // The product is computed in Int, so durationInMinutes must stay below 35,791
            // (Int.MAX_VALUE / 60,000) to avoid overflow.
            val endDate = startDate?.let { Date(it.time + (durationInMinutes * 60 * 1000)) }
            val endTime = endDate?.let { TimeStamp.amPmTimeFormat.format(it) }
            startTime?.uppercase()?.let { startTimeUpper ->
                endTime?.uppercase()?.let { endTimeUpper ->
                    service?.getTranslationWithArgs(2132020741, startTimeUpper, endTimeUpper).toString()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            return ""
        }
    }

    /**
     * Generates a label for the given list of days by comparing them against predefined sets of weekdays, weekend days, and all days.
     *
     * @param days A list of strings representing the days of the week.
     * @param service The [LanguageService] to translate the day names and labels.
     * @return A string representing the label for the given list of days.
     */
    fun getRepeatLabel(days: ArrayList<String>, service: LanguageService?): String {
        val weekdays = arrayOf(
            getFormattedString(service, 2132020738),
            getFormattedString(service, 2132020761),
            getFormattedString(service, 2132020765),
            getFormattedString(service, 2132020758),
            getFormattedString(service, 2132020734)
        ).toSet()
        val weekendDays = arrayOf(
            getFormattedString(service, 2132020745),
            getFormattedString(service, 2132020757)
        ).toSet()

        // Entries are compared against the translated day names, so days must use the same
        // language as the service. Extra entries that match neither set do not block these labels.
        if (weekdays.all { days.contains(it) } && weekendDays.none { days.contains(it) }) {
            return getFormattedString(service, 2132020766)
        }

        if (weekdays.none { days.contains(it) } && weekendDays.all { days.contains(it) }) {
            return getFormattedString(service, 2132020767)
        }

        // Any other mix, including a partial week, falls through to a plain space-separated list
        // of the given entries.
        if (weekdays.all { days.contains(it) } && weekendDays.all { days.contains(it) }) {
            return getFormattedString(service, 2132020733)
        }

        return days.joinToString(" ")
    }

    /**
     * Builds a label for the given day names: every day, weekdays, weekend, or a list of abbreviated translated days.
     *
     * @param daysList The day names, either abbreviated ("mon") or full ("monday").
     * @param service The [LanguageService] to translate the day names and labels.
     * @return The label for the given days.
     */
    fun formatDaysList(daysList: List<String>, service: LanguageService): String {
        // Any seven entries give the every-day label, whatever their content.
        if (daysList.size == 7) {
            return getFormattedString(service, 2132020733)
        }
        if (daysList.size == 5) {
            val lowercaseDays = daysList.map { it.lowercase(Locale.ROOT) }
            // The five- and two-day labels need this exact order; a reordered list falls through
            // to the itemised list.
            if (lowercaseDays == listOf("mon", "tue", "wed", "thu", "fri") ||
                lowercaseDays == listOf("monday", "tuesday", "wednesday", "thursday", "friday")
            ) {
                return getFormattedString(service, 2132020766)
            }
        }
        if (daysList.size == 2) {
            val lowercaseDays = daysList.map { it.lowercase(Locale.ROOT) }
            if (lowercaseDays == listOf("sat", "sun") || lowercaseDays == listOf("saturday", "sunday")) {
                return getFormattedString(service, 2132020767)
            }
        }
        val builder = StringBuilder()
        // An empty list returns "".
        if (daysList.isNotEmpty()) {
            builder.append(getFormattedString(service, 2132019965))
            daysList.forEachIndexed { index, day ->
                val dayName = when (day.lowercase(Locale.ROOT)) {
                    "saturday", "sat" -> getFormattedString(service, 2132020702)
                    "friday", "fri" -> getFormattedString(service, 2132020700)
                    "monday", "mon" -> getFormattedString(service, 2132020701)
                    "tuesday", "tue" -> getFormattedString(service, 2132020705)
                    "sunday", "sun" -> getFormattedString(service, 2132020703)
                    "wednesday", "wed" -> getFormattedString(service, 2132020706)
                    "thursday", "thu" -> getFormattedString(service, 2132020704)
                    else -> ""
                }
                // Each day shows as the first three letters of its translated name, lowercased and
                // then capitalised. Days are separated by commas after the leading prefix.
                val shortName = dayName.take(3).lowercase(Locale.ROOT)
                builder.append(" " + shortName.capitalize())
                if (index < daysList.size - 1) {
                    builder.append(",")
                }
            }
        }
        return builder.toString()
    }

    fun formatRelativeTime(service: LanguageService?, targetCalendar: Date): String {
        val now = System.currentTimeMillis()
        val diff = now - targetCalendar.time

        val todayStartCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        todayStartCal.add(Calendar.SECOND, -60)

        val todayStart = todayStartCal.time
        val todayHourStartCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        todayHourStartCal.add(Calendar.HOUR_OF_DAY, -1)
        val todayAndHourStart = todayHourStartCal.time
        val yesterdayStartCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        yesterdayStartCal.add(Calendar.HOUR_OF_DAY, -24)
        val yesterdayStart = yesterdayStartCal.time
        val lastMonthStartCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        lastMonthStartCal.add(Calendar.DAY_OF_YEAR, -30)
        val lastMonthStart = lastMonthStartCal.time
        val lastYearStartCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        lastYearStartCal.add(Calendar.YEAR, -1)
        val lastYearStart = lastYearStartCal.time
        // The checks run from newest to oldest. A target within the last 60 seconds, or any target
        // in the future, gets the first label. The later branches cover up to one hour, up to 24
        // hours, up to 30 days and up to one year back.
        if (targetCalendar.after(todayStart)) {
            return service?.let { getFormattedString(it, 2132020151) } ?: ""
        } else if (targetCalendar.after(todayAndHourStart)) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            val args: LinkedHashMap<String, Any> = LinkedHashMap()
            args["time"] = minutes
            return service?.getFormattedTranslation(2132020154, args)?.toString() ?: ""
        } else if (targetCalendar.before(todayAndHourStart)
            && targetCalendar.after(yesterdayStart)
        ) {
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val args: LinkedHashMap<String, Any> = LinkedHashMap()
            args["time"] = hours
            return service?.getFormattedTranslation(2132020153, args)?.toString() ?: ""
        } else if (targetCalendar.before(yesterdayStart)
            && targetCalendar.after(lastMonthStart)
        ) {
            // Whole elapsed days are truncated, so 47 hours gives 1 day.
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val args: LinkedHashMap<String, Any> = LinkedHashMap()
            args["time"] = days
            return service?.getFormattedTranslation(2132020152, args)?.toString() ?: ""
        } else if (targetCalendar.before(lastMonthStart)
            && targetCalendar.after(lastYearStart)
        ) {
            val date: Date = targetCalendar
            val cal1: Calendar = GregorianCalendar()
            cal1.time = date
            val cal2: Calendar = GregorianCalendar()
            // This is a calendar-month difference. A target on the last day of a month counts as 1
            // month once the next month has begun, even if only 31 days have passed.
            val diff: Int = (((cal2[Calendar.YEAR] - cal1[Calendar.YEAR]) * 12
                    + cal2[Calendar.MONTH]) - cal1[Calendar.MONTH])
            val args: LinkedHashMap<String, Any> = LinkedHashMap()
            args["time"] = diff.coerceAtLeast(1)
            return service?.getFormattedTranslation(2132020155, args)?.toString() ?: ""
        } else {
            val cal1: Calendar = GregorianCalendar()
            cal1.time = targetCalendar
            val cal2: Calendar = GregorianCalendar()
            cal2.time = Date()
            // This counts calendar years only, so any target from last year gives 1 here.
            val diffInYears: Int = cal2[Calendar.YEAR] - cal1[Calendar.YEAR]
            val args: LinkedHashMap<String, Any> = LinkedHashMap()
            args["time"] = diffInYears
            return service?.getFormattedTranslation(2132020156, args)?.toString() ?: ""
        }
    }
    /**
     * Formats the hours of a duration given in milliseconds.
     *
     * @param millis The duration in milliseconds.
     * @param isTwoDigit Whether to count only the hours left over after whole days.
     * @return The formatted hours, or an empty string when below one hour.
     */
    fun formatHours(
        service: LanguageService?,
        millis: Long,
        isTwoDigit: Boolean
    ): String {
        var hours = ""
        // With isTwoDigit, the hours are taken modulo 24, so 26 hours gives 2. Without it, 26
        // hours gives 26.
        val hour = if (isTwoDigit) {
            val h = TimeUnit.MILLISECONDS.toHours(millis)
            val d = TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))
            h - d
        } else {
            TimeUnit.MILLISECONDS.toHours(millis)
        }

        // Zero hours, and negative durations, give an empty string rather than "0".
        if (hour > 1) {
            val plural = getFormattedString(service, 2132020939)
            val resText = "%1d ".plus(plural)
            hours = String.format(resText, hour)
        } else if (hour == 1L) {
            val single = getFormattedString(service, 2132020938)
            val resText = "%1d ".plus(single)
            hours = String.format(resText, hour)
        }

        return hours
    }

    /**
     * Formats the given milliseconds into a string representation of minutes.
     *
     * @param millis The milliseconds to be formatted.
     * @param service The LanguageService instance for getting formatted strings.
     * @return The formatted string representation of minutes.
     */
    fun formatMinutes(
        millis: Long,
        service: LanguageService?
    ): String {
        // Only the minutes left after whole hours are kept, so 125 minutes gives 5. Exactly 1 uses
        // the singular resource, and 0 uses the plural one.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
        return if (minutes == 1L) {
            getFormattedString(service, 2132020950)
                .let { resText ->
                    "%1d ".plus(resText).let { String.format(it, minutes) }
                }
        } else {
            getFormattedString(service, 2132020953)
                .let { resText ->
                    "%1d ".plus(resText).let { String.format(it, minutes) }
                }
        }
    }

    /**
     * Get month number from the provided date formatted in yyyy-MM-dd format.
     */
    fun getMonthNumber(date: String): Int? {
        return try {
            val currentDate = isoDateFormat.parse(date)
            // "MM" is 1-based, so March gives 3. An unparseable string gives null.
            currentDate?.let { monthFormat.format(it).toInt() }
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Get year from the provided date formatted in yyyy-MM-dd format.
     */
    fun parseYear(date: String): Int? {
        return try {
            val currentDate = isoDateFormat.parse(date)
            currentDate?.let { yearFormat.format(it).toInt() }
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Check if the provided EdgeGeofenceDetectionConfigScheduleRange is a short schedule range.
     *
     * @param scheduleRange An instance of EdgeGeofenceDetectionConfigScheduleRange to be checked.
     * @return A boolean value indicating whether the provided EdgeGeofenceDetectionConfigScheduleRange is a short schedule range or not.
     */
    fun isShortScheduleRange(scheduleRange: EdgeGeofenceDetectionConfigScheduleRange?): Boolean {
        try {
            if (scheduleRange != null) {
                val startDate = TimeStamp.timeOnlyFormat.parse(scheduleRange.startTime)
                val endDate = startDate?.let { Date(it.time + (scheduleRange.duration * 1000)) }
                // The duration is taken in seconds, so this reduces to duration ≤ 28,800 (8
                // hours): 28,800 gives true and 28,801 gives false. A null range or an unparseable
                // start time gives false.
                val isShort = endDate != null && endDate.time - startDate.time <= (8 * 60 * 60 * 1000)
                return isShort
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * Format a date string accepted by [Date] to a long date string
     */
    fun formatLongDate(date: String): String {
        // Date(String) throws IllegalArgumentException on text it cannot parse, and this function
        // does not catch it.
        return SimpleDateFormat("MMMM dd yyyy", Locale.getDefault()).format(Date(date))
    }

    /**
     * Format a Calendar to a relative date string (Today, Yesterday or formatted date)
     */
    fun formatRelativeDate(date: Calendar, context: Context): String {
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }

        return when {
            // YEAR is compared too, so the same day of the year in a different year is not
            // "today". Yesterday's own YEAR handles the year boundary.
            date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                    date.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> {
                context.getString(2132020308)
            }
            date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) &&
                    date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) -> {
                context.getString(2132020309)
            }
            else -> formatShortDate(date.time)
        }
    }

    /**
     * Format a Date object to a relative date string for live location
     */
    fun formatLocationDate(
        date: Date,
        state: LocationHistoryData.State,
        service: LanguageService?
    ): String {
        val currentCal = Calendar.getInstance()
        val utcCal = Calendar.getInstance()
        utcCal.time = date
        val yesterdayCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

        return when {
            // All three branches choose the same resource from state. Only the argument and the
            // extra suffix in the yesterday branch differ.
            currentCal.get(Calendar.DAY_OF_MONTH) == utcCal.get(Calendar.DAY_OF_MONTH) &&
                    currentCal.get(Calendar.MONTH) == utcCal.get(Calendar.MONTH) &&
                    currentCal.get(Calendar.YEAR) == utcCal.get(Calendar.YEAR) -> {

                val todayStringRes = when (state) {
                    LocationHistoryData.State.TRIP -> 2132020980
                    else -> 2132020974
                }
                val time: String = TimeStamp.amPmTimeFormat.format(date)

                "${service?.getTranslationWithArgs(todayStringRes, time)}"
            }
            yesterdayCal.get(Calendar.DAY_OF_MONTH) == utcCal.get(Calendar.DAY_OF_MONTH) &&
                    yesterdayCal.get(Calendar.MONTH) == utcCal.get(Calendar.MONTH) &&
                    yesterdayCal.get(Calendar.YEAR) == utcCal.get(Calendar.YEAR) -> {

                val yesterdayStringRes = when (state) {
                    LocationHistoryData.State.TRIP -> 2132020980
                    else -> 2132020974
                }
                val yesterdayTime: String = TimeStamp.amPmTimeFormat.format(date)

                val finalText: String = getFormattedString(service, 2132020986)

                "${service?.getTranslationWithArgs(yesterdayStringRes, yesterdayTime)} $finalText"
            }
            else -> {
                val dateStringRes = when (state) {
                    LocationHistoryData.State.TRIP -> 2132020980
                    else -> 2132020974
                }
                val times: String = shortDateFormat.format(date)

                "${service?.getTranslationWithArgs(dateStringRes, times)}"
            }
        }
    }

    fun formatWeekCount(count: Int, service: LanguageService): String {
        // Zero and negative counts use the first resource, the same one used for 1.
        return if (count <= 1) {
            "${service.getTranslationWithArgs(2132020624, count)}"
        } else {
            "${service.getTranslationWithArgs(2132020625, count)}"
        }
    }

    fun formatDayCount(count: Int, service: LanguageService): String {
        // Zero and negative counts use the first resource, the same one used for 1.
        return if (count <= 1) {
            "${service.getTranslationWithArgs(2132020569, count)}"
        } else {
            "${service.getTranslationWithArgs(2132020570, count)}"
        }
    }

}
