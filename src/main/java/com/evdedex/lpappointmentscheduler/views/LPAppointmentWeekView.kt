/*
 * Reacts to a date being picked in the week strip by pushing formatted headers and that date's
 * slots into the shared view model and clearing any slot choice. viewModel, weekDaysViewPager and
 * lpAppointmentInfo are lateinit, so the owner must set them before a date is selected or
 * setPageChangeListener runs.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

class LPAppointmentWeekView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) , LPAppointmentWeekInterface {
    val logTag :String = LPAppointmentWeekView::class.java.simpleName
    val isCompact = resources.getBoolean(R.bool.LPAppointmentIsCompact)
    lateinit var viewModel: AppointmentSchedulerViewModel
    lateinit var weekDaysViewPager : ViewPager
    lateinit var lpAppointmentInfo: LPAppointmentInfo

    /** Called when a date view is selected **/
    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        // Week title format
        val weekFormatTitle = context.resources.getString(R.string.LPAppointmentWeeksHeaderDateFormat)

        val header = AppointmentUtils.formatDate(day.calendarDay, weekFormatTitle, context)
        // Day title format
        val dayFormat = context.resources.getString(R.string.LPAppointmentDaysHeaderDateFormat)
        val dayHeader = AppointmentUtils.formatDate(day.calendarDay, dayFormat, context)

        val slotsFormat = context.resources.getString(R.string.LPAppointmentSlotDateFormat)
        val selectedDate = AppointmentUtils.formatDate(day.calendarDay, slotsFormat, context)

        // Compares against the slot-format string, so picking the day already selected changes
        // nothing, not even the headers.
        if (viewModel.selectedDate != selectedDate) {
            // The headers are set synchronously with value, while the slot fields below are posted
            // and reach observers later.
            viewModel.weeks.value = header
            viewModel.days.value = dayHeader

            // The slots are looked up by the slot-format string of the chosen day.
            viewModel.slotUpdates.postValue(viewModel.appointmentInfo.slotsByDate[selectedDate])
            viewModel.slotSelected.postValue(false)
            viewModel.selectedSlot.postValue(null)
            viewModel.appointmentInfo.currentSlot = null
            // Stored last, as the key the next selection is compared against.
            viewModel.selectedDate = selectedDate
        }

        LPAppointmentLog.logInfo(logTag , "onDateSelected: $header")
    }

    fun setPageChangeListener() {
        weekDaysViewPager.addOnPageChangeListener(LPAppointmentWeekViewPageChangeListener(this))
    }
}
