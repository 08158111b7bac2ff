package com.evdedex.lpdatepicker

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding
import java.util.Calendar

/**
 * A custom [AdapterView.OnItemSelectedListener] implementation that handles the selection of a year in a [DatePickerActivity].
 * This listener is responsible for updating the [activity]'s `currentDate` based on the selected year, and then updating
 * the [LPDateRangeCalendarView] to display the new month based on the current `currentDate`.
 *
 * @param monthAdapter The adapter used to display the list of months in the month spinner.
 * @param startDate The start date of the range of selectable years and months.
 * @param endDate The end date of the range of selectable years and months.
 * @param activity The activity that this listener is associated with.
 *
 */
class YearSelectedListener(
    private val binding: ActivityDatePickerBinding,
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val monthAdapter: ArrayAdapter<String>,
    private val activity: DatePickerActivity,
) : AdapterView.OnItemSelectedListener {
    /**
     * Setting only YEAR keeps the month and day, so the new date can fall outside the range. It is
     * then clamped to the nearest bound.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Get the selected year
        val nextYear = activity.years[position]

        // Set selected year to current date
        activity.currentDate.set(Calendar.YEAR, nextYear)

        when {
            // For example, the range starts in March and currentDate is in January. Picking the
            // first year gives a date before the start, so the picker moves to the start date.
            activity.currentDate.before(startDate) -> {
                // The bound is cloned so later changes to currentDate never alter startDate.
                activity.currentDate = startDate.clone() as Calendar
                activity.months.clear()
                activity.months.addAll(
                    CalendarUtils.getMonthNamesInRange(
                        startDate,
                        endDate,
                        activity.currentDate,
                        activity
                    )
                )
                binding.calendarView.setCurrentMonth(
                    activity.currentDate
                )
                // After clamping to the start, the first month in the refilled list is the start
                // month.
                binding.spMonth.setSelection(0)
                monthAdapter.notifyDataSetChanged()
                return
            }

            // When the date falls past the end, it is clamped to endDate.
            activity.currentDate.after(endDate) -> {
                activity.currentDate = endDate.clone() as Calendar
                activity.months.clear()
                activity.months.addAll(
                    CalendarUtils.getMonthNamesInRange(
                        startDate,
                        endDate,
                        activity.currentDate,
                        activity
                    )
                )
                binding.calendarView.setCurrentMonth(
                    activity.currentDate
                )
                // After clamping to the end, the last month in the list is the end month.
                binding.spMonth.setSelection(activity.months.lastIndex)
                monthAdapter.notifyDataSetChanged()
                return
            }
        }
        // Get the list of valid months for the new year and set it as the data for the month adapter
        activity.months.clear()
        activity.months.addAll(
            CalendarUtils.getMonthNamesInRange(
                startDate,
                endDate,
                activity.currentDate,
                activity
            )
        )

        binding.calendarView.setCurrentMonth(activity.currentDate)

        // Select the current month in the updated month list
        val month = CalendarUtils.formatMonthName(activity.currentDate, activity)

        // The match is by text, so formatMonthName must return the same strings as
        // getMonthNamesInRange.
        binding.spMonth.setSelection(
            activity.months.indexOf(month)
        )

        monthAdapter.notifyDataSetChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing here
    }
}
