package com.evdedex.lpdatepicker

import android.view.View
import android.widget.AdapterView
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding
import java.util.Calendar

/**
 *
 * The `MonthSelectedListener` class is an `OnItemSelectedListener` implementation that handles
 * the selection of a month in the `DatePickerActivity`.
 *
 * When a month is selected, the `onItemSelected` method is called. The method retrieves the
 * selected month and updates the current date in the `DatePickerActivity` with the selected
 * month's index in the `monthNames` list. The updated date is then set as the new current month
 * in the `LPDateRangeCalendarView`.
 *
 * @param monthNames The list of all month names, used to find the index of the selected month.
 */
class MonthSelectedListener(
    private val binding: ActivityDatePickerBinding,
    private val monthNames: List<String>,
    private val activity: DatePickerActivity,
) : AdapterView.OnItemSelectedListener {
    /**
     * The position points into activity.months, which may hold only part of the year. It is mapped
     * back by name to a Calendar month index (0 is January). For example, if the list starts at
     * "March", position 0 gives index 2.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Get the selected month
        val selectedMonth = activity.months[position]


        // Find the month index in the list of all months
        val monthIndex = monthNames.indexOf(selectedMonth)

        // Update the current date and set the new current month in the LPDateRangeCalendarView
        val day = activity.currentDate.get(Calendar.DAY_OF_MONTH)
        activity.currentDate.set(Calendar.DAY_OF_MONTH, 1)
        activity.currentDate.set(Calendar.MONTH, monthIndex)
        activity.currentDate.set(
            Calendar.DAY_OF_MONTH,
            minOf(day, activity.currentDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        )
        // Only MONTH changes; the year stays, and the day is kept but capped at the month's last day.
        binding.calendarView.setCurrentMonth(activity.currentDate)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
