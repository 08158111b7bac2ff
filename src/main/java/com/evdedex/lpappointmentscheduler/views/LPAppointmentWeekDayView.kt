/*
 * Builds the row of weekday titles: it formats each day from Sunday to Saturday with the locale's
 * weekday text, then writes them into the first seven children of daysOfTheWeekHolder, rotated so
 * the week starts at AppointmentUtils.firstDayOffset.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class LPAppointmentWeekDayView(context: Context, attrs: AttributeSet?) :  LinearLayout(context, attrs) {

    init {
        resources.getBoolean(R.bool.LPAppointmentIsCompact)

        // Attached to this layout directly, so the returned view is this LinearLayout itself.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.lp_appointment_day_view, this, true) as LinearLayout
        val dayOfWeekHolder: ViewGroup = view.findViewById<LinearLayout>(R.id.daysOfTheWeekHolder)!!

        val dayNames: MutableList<String> = mutableListOf()

        // Set days of week
        val dayNameFormat: DateFormat = SimpleDateFormat("EEEEE", AppointmentUtils.getLocale(context))

        val calendar: Calendar = Calendar.getInstance()
            // Setting DAY_OF_WEEK moves within the calendar's current week, so dayNames ends up
            // indexed Sunday=0 through Saturday=6.
            arrayOf(
                Calendar.SUNDAY,
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY
            ).forEach { day ->
                calendar[Calendar.DAY_OF_WEEK] = day
                dayNames.add(dayNameFormat.format(calendar.time))
            }


        // Write names
        LPAppointmentLog.logDebug("LPAppointmentWeekDayView","Setting week day titles (S, M, T....")
        for (i in 0..6) {
            val element = dayOfWeekHolder.getChildAt(i)

            // Children that are not text views are skipped with an error log.
            if (element is AppCompatTextView){
                // Rotates by the offset: with offset 1, child 0 gets dayNames[1] (Monday) and
                // child 6 gets dayNames[(1+6)%7] = dayNames[0] (Sunday).
                element.text = dayNames[(AppointmentUtils.firstDayOffset + i) % 7]
            }else{
                LPAppointmentLog.logError("LPAppointmentWeekDayView","Failed to set week day title.Child element is not of type AppCompatTextView")
            }
        }
    }
}
