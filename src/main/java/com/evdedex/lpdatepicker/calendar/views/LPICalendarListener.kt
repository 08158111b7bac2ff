package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

interface LPICalendarListener {
    fun onStartDateSelected(startDate: Calendar)

    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
