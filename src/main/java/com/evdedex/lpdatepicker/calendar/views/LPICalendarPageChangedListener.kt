package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

interface LPICalendarPageChangedListener {
    fun onPageChanged(calendar: Calendar)
}
