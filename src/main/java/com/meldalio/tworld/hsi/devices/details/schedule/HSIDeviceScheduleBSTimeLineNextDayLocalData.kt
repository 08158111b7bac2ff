/*
 * Plain value holder for a start and end hour and minute, plus nullable day-of-week entries.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

data class HSIDeviceScheduleBSTimeLineNextDayLocalData(val startTimeHr: Int, val startTimeMin: Int, val endTimeHr: Int,
                                                       val endTimeMin: Int, val daysOfWeek: List<Int?>)
