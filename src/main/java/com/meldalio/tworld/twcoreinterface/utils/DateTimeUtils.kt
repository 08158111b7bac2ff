/*
 * Stateless helpers that turn the clock, epoch values and date-time strings into formatted text,
 * durations and range checks. Formatters are built fresh on each call through createDateFormat.
 * Results therefore follow the device's default locale and zone unless a zone, offset or UTC is
 * given. Most failures become an empty string, null or false, but convertDateTime and isBeforeNow
 * let parse errors reach the caller.
 */
package com.meldalio.tworld.twcoreinterface.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

object DateTimeUtils {

    fun createDateFormat(forFormat: String): SimpleDateFormat
    { return SimpleDateFormat(forFormat, Locale.getDefault()) }

    object DateFormats {
        const val DATE_FORMAT_DAY = "dd"
        const val DATE_FORMAT_DAY_MONTH = "MMM dd"
        const val DATE_FORMAT_DAY_MONTH_YEAR = "MMM dd, yyyy"
        const val DATE_FORMAT_MONTH = "MMM"
        const val DATE_FORMAT_TIME_12h = "HH:mm"
    }

    /**
     * Moves time to the named weekday within its own Monday-to-Sunday week and sets the clock to
     * exactly hour:00. Days are added only when wrapsWeek is set. A null or unknown day name, or
     * an hour outside 0 to 23, throws. Example: a Wednesday with "friday" and 9 gives that week's
     * Friday at 09:00.
     */
    fun getDayOfWeekTime(day: String?, hour: Int, time: ZonedDateTime, wrapsWeek: Boolean, days: Long): ZonedDateTime {
        var time = time
        time = time.with(ChronoField.DAY_OF_WEEK, DayOfWeek.valueOf(day!!.uppercase(Locale.ROOT)).getValue().toLong()).with(
            LocalTime.of(hour, 0))
        if (wrapsWeek) {
            time = time.plusDays(days)
        }
        return time
    }

    fun isWithinSchedule(startHour: Int, endHour: Int, startDay: String, endDay: String): Boolean {
        val time: ZonedDateTime = Instant.now().atZone(ZoneId.of("America/Los_Angeles"))
        // Weekdays run from Monday 1 to Sunday 7. A start later than the end wraps into the next
        // week, and the end then lies 7 - start + end days after the start. Example: FRIDAY to
        // MONDAY gives 7 - 5 + 1 = 3, so the end is the start Friday plus 3 days, the next Monday,
        // at endHour.
        val wrapsWeek = DayOfWeek.valueOf(startDay.uppercase(Locale.ROOT)).getValue() > DayOfWeek.valueOf(endDay.uppercase(Locale.ROOT)).getValue()
        val day: Long = (7 - DayOfWeek.valueOf(startDay.uppercase(Locale.ROOT)).getValue() + DayOfWeek.valueOf(endDay.uppercase(Locale.ROOT)).getValue()).toLong()
        val start: ZonedDateTime = getDayOfWeekTime(startDay, startHour, time, wrapsWeek, 0L)
        val end: ZonedDateTime = if (wrapsWeek) {
            getDayOfWeekTime(startDay, endHour, start, true, day)

        } else {
            // Example: MONDAY 9 to FRIDAY 17 spans this week's Monday 09:00 to Friday 17:00.
            getDayOfWeekTime(endDay, endHour, time, false, 0L)
        }
        // Both boundaries count as inside.
        val inRange: Boolean = (time.isAfter(start) && time.isBefore(end)) || time.isEqual(start) || time.isEqual(end)
        return inRange
    }

    /**
     * Uses the raw offset, which leaves out daylight saving. It is converted to minutes and split
     * into hours and leftover minutes. Example: +5 h 30 gives 330, then 5 and 30, so "UTC+05:30";
     * -8 h gives -480, then -8 and 0, and the negated parts print as "UTC-08:00".
     */
    public fun getUtcOffsetString(): String {
        val offset: Int = TimeZone.getDefault().getRawOffset() / (60 * 1000)
        val offsetHour: Int = offset / 60
        val offsetMin: Int = offset % 60
        return "UTC" + if (offsetHour >= 0) "+${String.format("%02d", offsetHour)}:${
            String.format(
                "%02d",
                offsetMin
            )
        }"
        else "-${String.format("%02d", -offsetHour)}:${String.format("%02d", -offsetMin)}"
    }

    public fun convertDateTime(
        inputDateTime: String,
        inputFormat: String,
        outputFormat: String
    ): String {

        if (inputDateTime.isBlank()) return ""

        val inputSDF = createDateFormat(inputFormat)
        val outputSDF = createDateFormat(outputFormat)

        // Parse errors propagate to the caller; only formatting errors are swallowed.
        return inputSDF.parse(inputDateTime)?.let {
            try {
                outputSDF.format(it)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }

    public fun getCurrentDate(format: String): String {
        try {
            val currentTime = Calendar.getInstance().time
            return when(format) {
                DateFormats.DATE_FORMAT_DAY_MONTH_YEAR ->
                    createDateFormat(DateFormats.DATE_FORMAT_DAY_MONTH_YEAR).format(currentTime)

                DateFormats.DATE_FORMAT_DAY_MONTH -> {
                    val monthText = createDateFormat(DateFormats.DATE_FORMAT_MONTH).format(currentTime)
                    val dayText = createDateFormat(DateFormats.DATE_FORMAT_DAY).format(currentTime)

                    val dayOfMonth = dayText?.toInt()?:0
                    // Days 11 to 13 take "th" although they end in 1 to 3; otherwise the last
                    // digit decides, so 22 % 10 = 2 gives "22nd".
                    val daySuffix = if (dayOfMonth in 11..13) "th" else when (dayOfMonth % 10) {
                        1 -> "st"
                        2 -> "nd"
                        3 -> "rd"
                        else -> "th"
                    }
                    "$monthText $dayText$daySuffix"
                }
                "yyyy-MM-dd" -> createDateFormat("yyyy-MM-dd").format(currentTime)
                else -> createDateFormat(format).format(currentTime)

            }
        } catch (e: Exception) {
            return ""
        }
    }

    public fun getCurrentDateFormatted(format: String): String {
        return try {
            val currentTime = Calendar.getInstance().time
            createDateFormat(format).format(currentTime)
        } catch (e: Exception) {
            return ""
        }
    }

    public fun getDateDaysAgo(days: Long): String {
        return try {
            val dayOfDate = LocalDate.now().minusDays(days)
            dayOfDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }

    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss; a parse error is logged and null is returned.
     */
    public fun getDurationInSeconds(startDateTime: String, endDateTime: String): Long? {
        val sdf = createDateFormat("yyyy-MM-dd HH:mm:ss")
        val endDate = createDateFormat("yyyy-MM-dd HH:mm:ss")
        var duration: Long? = null

        try {
            val d1: Date? = sdf.parse(startDateTime)
            val d2: Date? = endDate.parse(endDateTime)

            if (d1 != null && d2 != null) {
                duration = d2.time - d1.time
                // A negative difference is read as an end on the next day by subtracting its size
                // from 86,400,000 ms. Example: 23:00:00 to 01:00:00 on one date gives -7,200,000,
                // then 79,200,000 ms, which is 79,200 seconds.
                if (duration < 0) {
                    duration = 86400000 - Math.abs(duration)
                }
                duration = TimeUnit.MILLISECONDS.toSeconds(duration)
            }
        } catch (e: ParseException) {
            Timber.e(e, "getDurationInSecondsFromStartAndEndTime(...)")
        }
        return duration
    }

    public fun addSecondsToDateTime(seconds: Long, startDateTime: String, outputDF: String, inputSDF: String): String {
        if (startDateTime.isBlank() || seconds <= 0) return ""

        // The right-hand inputSDF is still the pattern parameter; from here on, the name means the
        // formatter.
        val inputSDF = createDateFormat(inputSDF)
        val outputSDF = createDateFormat(outputDF)

        return try {
            inputSDF.parse(startDateTime)?.let {
                outputSDF.format(Date(it.time + TimeUnit.SECONDS.toMillis(seconds)))
            }
        } catch (e: Exception) {
            ""
        }?: ""
    }

    /**
     * Takes the start string first, unlike addSecondsToDateTime. The defaults read a full
     * date-time and print only the time of day.
     */
    fun addSecondsToDateTimeWithDefaults(startDateTime: String, seconds: Long, outputDF: String = "HH:mm:ss", inputSDF: String = "yyyy-MM-dd HH:mm:ss"): String {
        return addSecondsToDateTime(seconds, startDateTime, outputDF, inputSDF)
    }

    /**
     * Seconds always print as 00 because the HH:mm step drops them: 10:58:40 plus five minutes is
     * 11:03:40, then "11:03", then "11:03:00".
     */
    fun getTimeInFiveMinutes(): String{

        val currentTimeMillis = System.currentTimeMillis()
        val fiveMinutesLater = currentTimeMillis + TimeUnit.MINUTES.toMillis(5)
        val futureTime = Date(fiveMinutesLater)

        val sdf = createDateFormat("HH:mm")

        return try {
            val timeStamp = sdf.format(futureTime)
            convertDateTime(timeStamp, "HH:mm", "HH:mm:ss")
        } catch(e: Exception){
            ""
        }
    }

    /**
     * Reads the wall-clock time and weekday at a GMT offset such as "+05:30"; a null offset or any
     * failure gives null. An ID that TimeZone cannot parse falls back to GMT rather than failing.
     */
    fun getTimeAndDayOfWeek(offset: String?): Pair<Date?, DayOfWeek>? {
        offset ?: return null

        return try {
            val tz = TimeZone.getTimeZone("GMT$offset")
            val cal = Calendar.getInstance(tz)

            /* Week days returned by Calendar must be shifted in order to start next week
             * from 0 index. This is because in enum sunday is at the end of the week. */
            val dow = (cal[Calendar.DAY_OF_WEEK] + 6) % 7
            val dayOfWeek = if (dow == 0) DayOfWeek.SUNDAY else DayOfWeek.of(dow)

            val sdf = createDateFormat(DateFormats.DATE_FORMAT_TIME_12h).apply {
                timeZone = tz
            }
            val hhMM = sdf.format(cal.time)

            // Reparsing without tz keeps only the hour and minute seen at the offset, placed in
            // the default zone. The result matches the Dates that isWithinTimeRange parses with
            // the same pattern.
            createDateFormat(DateFormats.DATE_FORMAT_TIME_12h).parse(hhMM)?.let { Pair(it, dayOfWeek) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With is12hr, alarm is epoch milliseconds shown in the device zone with US weekday and AM/PM
     * text, and timeZone is ignored. Otherwise alarm is epoch seconds shown in timeZone with
     * default-locale text. An unknown zone ID is logged and gives null.
     */
    fun formatEpochTime(alarm: Long, timeZone: String?, is12hr: Boolean): String? {
        try {
            if(is12hr){
                val date = Date(alarm)
                val sdf = SimpleDateFormat("EEEE, hh:mm a ", Locale.US)
                return sdf.format(date)
            }else {
                val alarmMillis = alarm * 1000
                val zone = ZoneId.of(timeZone)
                val instant = Instant.ofEpochMilli(alarmMillis)
                return DateTimeFormatter.ofPattern("EEEE, hh:mm a ").withZone(zone).format(instant)
            }
        } catch (exception: DateTimeException){
            Timber.e(exception)

        } catch (e: ParseException) {
            Timber.d("exception")
            Timber.d(e.message.toString())

        }
        return null
    }

    public fun getUtcTimestamp(): String {
        val utcTime = Instant.now()

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

        return utcTime.atZone(ZoneOffset.UTC).format(formatter)
    }

    /**
     * Returns true only when givenDateTime is strictly earlier than now. Now is first formatted
     * and reparsed with the same pattern, so both sides keep only its fields. Example: with HH:mm
     * at 14:30:50, "14:30" gives false and "14:29" gives true.
     */
    fun  isBeforeNow(givenDateTime: String, format: String): Boolean{
        val sdf = createDateFormat(format)

        val date = sdf.parse(givenDateTime)
        val time: Long = date?.time ?: 0

        val currentTime = Calendar.getInstance().time
        val refDate = sdf.parse(sdf.format(currentTime))

        val refTime: Long = refDate?.time ?: 0

        if(time < refTime) {
            return true
        }

        return false
    }

    /**
     * Parses both bounds with HH:mm and requires relativeTime to fall strictly between them; a
     * null or unparsable bound gives false. A start later than the end, such as 22:00 to 02:00,
     * matches nothing.
     */
    fun isWithinTimeRange(start: String?, end: String?, relativeTime: Date): Boolean {

        try {
            val sdf = createDateFormat(DateFormats.DATE_FORMAT_TIME_12h)
            val startTime = sdf.parse(start)
            val endTime = sdf.parse(end)
            if(relativeTime.after(startTime) && relativeTime.before(endTime)) {
                return true
            }
            return false
        } catch (ex : Exception){
            return false
        }
    }
}
