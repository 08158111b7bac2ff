package com.evdedex.lpdatepicker

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.evdedex.lpdatepicker.CalendarInitInfo.Type
import com.evdedex.lpdatepicker.calendar.views.LPICalendarListener
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding
import java.util.Calendar

/**
 * Listener that handles date selections in the [LPDateRangeCalendarView].
 * When dates are selected, the selected dates are stored in the [DatePickerActivity] in seconds
 * and shown in the bottom section of the screen.
 *
 * @param activity The activity that stores the selected dates.
 * @param info The [CalendarInitInfo] that tells whether a single date or a range is selected.
 */
class CalendarListener(
    val binding: ActivityDatePickerBinding,
    private val activity: DatePickerActivity,
    val info: CalendarInitInfo
) : LPICalendarListener {
    override fun onStartDateSelected(startDate: Calendar) {
        // Not used
    }

    /**
     * Integer division drops the milliseconds; for example, 1_700_000_000_999 ms becomes
     * 1_700_000_000 s.
     */
    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        // The summary area stays hidden until a selection arrives.
        binding.bottomWrapper.visibility = View.VISIBLE
        activity.startDateSeconds = startDate.timeInMillis / 1000L
        activity.endDateSeconds = endDate.timeInMillis / 1000L

        val isRangeType = info.type == Type.RANGE

        binding.run {
            // Range mode fills the end-date views and the arrow. The early return keeps the
            // single-mode layout changes below from applying.
            if (isRangeType) {
                // Visible started textViews
                tvEndDate.isVisible = true
                tvEndDayOfWeek.isVisible = true
                imgArrow.isVisible = true

                // Bind startDate data
                tvStartDate.text =
                    CalendarUtils.formatDate(
                        startDate,
                        activity.getString(R.string.lp_datepicker_date_text_format),
                        context = activity
                    )
                tvStartDayOfWeek.text = CalendarUtils.formatWeekday(startDate, activity)

                // Bind endDate data
                tvEndDate.text = CalendarUtils.formatDate(
                    endDate,
                    activity.getString(R.string.lp_datepicker_date_text_format),
                    context = activity
                )
                tvEndDayOfWeek.text = CalendarUtils.formatWeekday(endDate, activity)
                return
            }

            // Only the start fields are filled in single mode, so they are centered.
            tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
            tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL

            // Bind startDate data
            tvStartDate.text =
                CalendarUtils.formatDate(
                    startDate,
                    activity.getString(R.string.lp_datepicker_date_text_format),
                    context = activity
                )
            tvStartDayOfWeek.text = CalendarUtils.formatWeekday(startDate, activity)

        }

    }
}
