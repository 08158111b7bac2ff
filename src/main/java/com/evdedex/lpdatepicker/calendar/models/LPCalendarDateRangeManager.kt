package com.evdedex.lpdatepicker.calendar.models

import java.util.Calendar

/**
 * Holds the months the calendar shows, the days that can be picked and the picked range.
 */
class LPCalendarDateRangeManager {
    val visibleMonths = ArrayList<Calendar>()
    var minSelectableDate: Calendar? = null
    var maxSelectableDate: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    fun setVisibleMonths(startMonth: Calendar, endMonth: Calendar) {
        visibleMonths.clear()
        val month = monthStart(startMonth)
        val last = monthStart(endMonth)
        while (!month.after(last)) {
            visibleMonths.add(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
    }

    fun setSelectableDateRange(startDate: Calendar, endDate: Calendar) {
        minSelectableDate = dayStart(startDate)
        maxSelectableDate = dayStart(endDate)
    }

    fun getMonthIndex(month: Calendar): Int = visibleMonths.indexOfFirst {
        it[Calendar.YEAR] == month[Calendar.YEAR] && it[Calendar.MONTH] == month[Calendar.MONTH]
    }

    fun isSelectable(day: Calendar): Boolean {
        val min = minSelectableDate
        val max = maxSelectableDate
        return (min == null || !day.before(min)) && (max == null || !day.after(max))
    }

    fun isSelected(day: Calendar): Boolean {
        val start = startDate ?: return false
        return !day.before(start) && !day.after(endDate ?: start)
    }

    /**
     * Picks a day. Returns true when the pick completes a range (in single mode, every pick does).
     */
    fun selectDate(day: Calendar, mode: LPICalendarStyleAttributes.DateSelectionMode): Boolean {
        val date = dayStart(day)
        val start = startDate
        if (mode == LPICalendarStyleAttributes.DateSelectionMode.SINGLE) {
            startDate = date
            endDate = date
            return true
        }
        if (start == null || endDate != null || date.before(start)) {
            startDate = date
            endDate = null
            return false
        }
        endDate = date
        return true
    }

    companion object {
        fun dayStart(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun monthStart(calendar: Calendar): Calendar = dayStart(calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
    }
}
