package com.evdedex.lpdatepicker

import android.widget.ArrayAdapter
import com.evdedex.lpdatepicker.calendar.views.LPICalendarPageChangedListener
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding
import java.util.Calendar

/**
 *
 * @param minCalendar the minimum date that can be selected in the calendar
 * @param maxCalendar the maximum date that can be selected in the calendar
 * @param monthAdapter the adapter for the month selection spinner
 * @param yearAdapter the adapter for the year selection spinner
 * @param activity the parent activity that contains the calendar
 */
class PageChangedListener(
    private val binding: ActivityDatePickerBinding,
    private val minCalendar: Calendar,
    private val maxCalendar: Calendar,
    private val monthAdapter: ArrayAdapter<String>,
    private val yearAdapter: ArrayAdapter<Int>,
    private val activity: DatePickerActivity,
) : LPICalendarPageChangedListener {
    /**
     * isYearChanged is computed before currentDate is replaced, because it compares against the
     * old year. The page's calendar is cloned so later changes to currentDate don't affect it.
     */
    override fun onPageChanged(calendar: Calendar) {
        // Current month or year will be changed
        val isYearChanged = calendar[Calendar.YEAR] != activity.currentDate[Calendar.YEAR]

        // Set loaded and swiped calendar data to the current date
        activity.currentDate = calendar.clone() as Calendar

        // The in-range months only change when the year changes, so the list is rebuilt only then.
        if (isYearChanged) {
            // Clear cached months list
            activity.months.clear()

            activity.months.addAll(
                CalendarUtils.getMonthNamesInRange(
                    minCalendar,
                    maxCalendar,
                    activity.currentDate,
                    context = activity
                )
            )
        }

        // Update month names list
        binding.spMonth.setSelection(
            activity.months.indexOf(
                CalendarUtils.formatMonthName(activity.currentDate, activity)
            )
        )
        // The adapter is notified so the spinner shows the refilled month list.
        monthAdapter.notifyDataSetChanged()

        // Update the year adapter
        binding.spYear.setSelection(
            activity.years.indexOf(
                activity.currentDate[Calendar.YEAR]
            )
        )
        // The year list never changes here; only the selection moves.
        yearAdapter.notifyDataSetChanged()
    }
}
