package com.evdedex.lpappointmentscheduler.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Parses a slot list into per-date slot lists and calendar weeks. The parcel form keeps only the
 * title, first day of week and slots.
 */
class LPAppointmentInfo : Parcelable {
    val tag = "LPAppointmentInfo"
    private val keyTitle = "title"
    private val keyFirstDayOfWeek = "firstDayOfTheWeek"
    private val keyType = "type"
    private val keyId = "id"
    private val keyStart = "start"
    private val keyEnd = "end"
    private val keyDescription = "description"
    private val keyImageUrl = "imageUrl"

    var createdAt = -1L
    val listeners = HashSet<AppointmentSelectionListener>()

    // Utility fields
    private var earliestStartTime = -1L
    private var latestStartTime = -1L

    /**
     * Possible values:
     * "sun" - Calendar.SUNDAY
     * "mon" - Calendar.MONDAY
     */
    var firstDayOfTheWeek = "mon"
        private set

    // Content fields
    var title = ""
        private set
    var currentSlot: AppointmentSlot? = null
    var appointmentSchedulerOperations: AppointmentSchedulerOperations? = null
    lateinit var calendarStartTime: Calendar
    // Map containing available appointments by date and its corresponding slots (startTimes and endTimes)
    var slotsByDate = LinkedHashMap<String, ArrayList<AppointmentSlot>>()
    // List of weeks with its corresponding week days. Each 7 days contains information about
    // which days have available slots and which don't
    var weeks = ArrayList<Week>()
    var hasNoImages = true
    var hasNoTitles = true

    /**
     * Parse user's appointment list and fill up the map with UI data.
     *
     * @param context user context
     * @param appointmentListJSON the object containing the list of appointment slots
     * @param appointmentSchedulerOperations send additional operations to the user
     *
     * @throws IllegalArgumentException in case parsing the source data has failed
     */
    @Throws(IllegalArgumentException::class)
    constructor(context: Context, appointmentListJSON: JSONObject,
                appointmentSchedulerOperations: AppointmentSchedulerOperations) {
        // Any failure below, including the explicit throws, is logged and rethrown as an
        // IllegalArgumentException wrapping the cause.
        try {
            // Get operations from user which can be called for specific appointment slot
            this.appointmentSchedulerOperations = appointmentSchedulerOperations
            // Taken once, as the cutoff for dropping past slots and the lower bound for the
            // calendar start.
            createdAt = System.currentTimeMillis()
            // Parse JSON data
            val appointmentsJsonArray = appointmentListJSON.getJSONArray("slots")
            LPAppointmentLog.logInfo(tag, "Total appointment slots received: ${appointmentsJsonArray.length()}")

            for (i in 0 until appointmentsJsonArray.length()) {
                val currentAppointment = appointmentsJsonArray.getJSONObject(i)
                val type = if (currentAppointment.has(keyType)) {
                    currentAppointment.getString(keyType)
                } else {
                    ""
                }
                val id = if (currentAppointment.has(keyId)) {
                    currentAppointment.getString(keyId)
                } else {
                    ""
                }
                val startTime = if (currentAppointment.has(keyStart)) {
                    // Input is in seconds, so 90 becomes 90000 ms.
                    currentAppointment.getLong(keyStart) * 1000L
                } else {
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")
                }
                // Slots starting before construction are skipped, so they never reach slotsByDate
                // or the earliest and latest bounds.
                if (startTime < createdAt) {
                    LPAppointmentLog.logWarning(tag, "Found appointment start time in the past. Do not add it in the list. Id: $id")
                    continue
                }
                val endTime = if (currentAppointment.has(keyEnd)) {
                    currentAppointment.getLong(keyEnd) * 1000L
                } else {
                    // A missing end time is kept as 0 rather than rejected.
                    0L
                }
                val title = if (currentAppointment.has(keyTitle)) {
                    currentAppointment.getString(keyTitle)
                } else {
                    ""
                }
                val description = if (currentAppointment.has(keyDescription)) {
                    currentAppointment.getString(keyDescription)
                } else {
                    ""
                }
                val imageUrl = if (currentAppointment.has(keyImageUrl)) {
                    currentAppointment.getString(keyImageUrl)
                } else {
                    ""
                }

                // Each flag stays true only while no kept slot has a title or description, or an
                // image URL. Once cleared, it is never set back.
                if (hasNoTitles && (title.isNotEmpty() || description.isNotEmpty()))
                    hasNoTitles = false

                if (hasNoImages && imageUrl.isNotEmpty())
                    hasNoImages = false

                // Put current appointment into available date slots list
                val cal = Calendar.getInstance()
                cal.timeInMillis =  startTime
                val dateFormat = context.resources.getString(R.string.appointment_available_date_format)
                // The key is the formatted local date. setVisibleWeeks must format each day to the
                // same text for that day to be marked active.
                val key = AppointmentUtils.formatDate(cal, dateFormat, context)
                if (!slotsByDate.containsKey(key)) {
                    slotsByDate[key] = arrayListOf()
                }
                slotsByDate[key]?.add(AppointmentSlot(type, id, startTime, endTime, title, description, imageUrl))
                // Keep track of the earliest and latest available slots
                // (need for visible weeks calculation)
                if (earliestStartTime == -1L) {
                    earliestStartTime = startTime
                } else {
                    if (startTime < earliestStartTime) {
                        earliestStartTime = startTime
                    }
                }
                // latestStartTime starts at -1, so the first kept slot always replaces it.
                if (startTime > latestStartTime) {
                    latestStartTime = startTime
                }
            }
            // Sort available appointments by their start time
            slotsByDate.values.forEach { it.sortBy { it.startTime } }
            if (appointmentListJSON.has(keyTitle)) {
                title = appointmentListJSON.getString(keyTitle)
            }
            if (appointmentListJSON.has(keyFirstDayOfWeek)) {
                firstDayOfTheWeek = appointmentListJSON.getString(keyFirstDayOfWeek)
            }
            // Only "sun" gives offset 0. Any other value, including an unknown one, gives 1.
            if (firstDayOfTheWeek == "sun") {
                AppointmentUtils.firstDayOffset = 0
            } else {
                // When firstDayOfWeek = mon
                AppointmentUtils.firstDayOffset = 1
            }
            LPAppointmentLog.logInfo(tag, "First day of week is $firstDayOfTheWeek")
            // Check minimum available date. It should be current date at least
            val startTime = if (earliestStartTime <= createdAt) {
                createdAt
            } else {
                earliestStartTime
            }
            val cal = Calendar.getInstance()
            cal.timeInMillis = startTime
            calendarStartTime = cal
            // Calculate calendar weeks to display
            val cal2 = Calendar.getInstance()
            // With no kept slots this is -1 ms, which is before any start date, so no weeks are
            // produced.
            cal2.timeInMillis = latestStartTime
            setVisibleWeeks(context, calendarStartTime, cal2)
        } catch (e: Exception) {
            LPAppointmentLog.logError(tag, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Calculate weeks that will be displayed on the UI.
     *
     * @param context user context
     * @param startDate Min date that will be displayed on the calendar
     * @param endDate Max date that will be displayed on the calendar
     */
    fun setVisibleWeeks(context: Context, startDate: Calendar, endDate: Calendar) {
        LPAppointmentLog.logDebug(tag, "setVisibleWeeks: Calculating weeks to show")
        val firstDayOfWeek = firstDayOfTheWeek
        val visibleAppointmentDays = slotsByDate
        // Only "mon" starts weeks on Monday. Any other value, including "sun" or "", starts them
        // on Sunday.
        val firstDayOfWeekCal = if (firstDayOfWeek == "mon") {
            Calendar.MONDAY
        } else {
            Calendar.SUNDAY
        }
        // Move the start date back to the first day of its week
        var currentCalendar = startDate
        // This changes startDate itself, so the caller's calendar ends up on the first day of its
        // week. For example, a Wednesday with "mon" moves back two days to Monday.
        while (currentCalendar.get(Calendar.DAY_OF_WEEK) != firstDayOfWeekCal) {
            currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        var dayIteratorCal = currentCalendar.clone() as Calendar
        var currentCal = dayIteratorCal.clone() as Calendar
        // Start calculating visible weeks and its corresponding days
        currentCal.set(Calendar.HOUR_OF_DAY, 0)
        currentCal.set(Calendar.MINUTE, 0)
        currentCal.set(Calendar.SECOND, 0)
        currentCal.set(Calendar.MILLISECOND, 0)
        val visibleWeeks = ArrayList<Week>()
        // endDate is a slot start time, so a week whose first midnight is not after it still
        // contains that slot's day.
        weekLoop@ while (!dayIteratorCal.after(endDate)) {
            // New week loop
            val weekDays = arrayListOf<Day>()

            for (i in 0..6) {
                val startCal = currentCal.clone() as Calendar
                val dateFormat = context.resources.getString(R.string.appointment_available_date_format)
                val locale = AppointmentUtils.getLocale(context)
                val key = SimpleDateFormat(dateFormat, locale).format(startCal.time)
                val isActiveDay = visibleAppointmentDays.containsKey(key)
                weekDays.add(Day(startCal, isActiveDay))
                // Prepare next day to process from current calendar
                currentCal.add(Calendar.DAY_OF_MONTH, 1)
                // Once the next midnight passes endDate, the week is padded with inactive days up
                // to the next first day, so every week has 7 days. For example, ending on a
                // Tuesday in a Monday week adds Wednesday through Sunday.
                if (currentCal.after(endDate)) {
                    // Fill the rest of the last week with inactive days
                    while (currentCal.get(Calendar.DAY_OF_WEEK) != firstDayOfWeekCal) {
                        val startCal = currentCal.clone() as Calendar
                        weekDays.add(Day(startCal, false))
                        currentCal.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    // Last date reached: save the final week and stop
                    visibleWeeks.add(Week(weekDays))
                    break@weekLoop
                }
            }
            // Save current week
            visibleWeeks.add(Week(weekDays))

            // Continue with the next week
            dayIteratorCal = currentCal.clone() as Calendar
        }
        weeks = visibleWeeks
        LPAppointmentLog.logDebug(tag, "setVisibleWeeks: Total visible weeks to display: ${weeks.size}")
    }

    /**
     * Restores only the title, first day of week and slots. createdAt, operations, listeners, the
     * image and title flags and calendarStartTime keep their defaults or stay unset.
     */
    constructor(parcel: Parcel) {
        title = parcel.readString() ?: ""
        // A null string becomes "", which setVisibleWeeks treats as a Sunday start.
        firstDayOfTheWeek = parcel.readString() ?: ""
        // Stored weeks are read from the parcel but not kept
        arrayListOf<Week>().apply {
            parcel.readList(this, Week::class.java.classLoader)
        }
        slotsByDate = linkedMapOf<String, ArrayList<AppointmentSlot>>().apply {
            val size = parcel.readInt()
            (1..size).forEach { pos ->
                val key = parcel.readString().toString()
                val vals = arrayListOf<AppointmentSlot>().apply {
                    parcel.readList(this, AppointmentSlot::class.java.classLoader)
                }
                put(key, vals)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is title, first day, weeks, then slots, and the parcel constructor reads in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(title)
        parcel?.writeString(firstDayOfTheWeek)
        parcel?.writeList(weeks)
        parcel?.writeInt(slotsByDate.size)
        slotsByDate.forEach { (key, slots) -> parcel?.writeString(key); parcel?.writeList(slots) }
    }

    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
