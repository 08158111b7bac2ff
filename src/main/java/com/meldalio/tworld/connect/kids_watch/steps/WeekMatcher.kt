package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.WeeklyAverage
import java.util.Calendar

/**
 * Compares only the year and the day of year. A null parse result never matches.
 */
private class WeekMatcher(private val endWeekly: Calendar) : (WeeklyAverage) -> Boolean {
    override fun invoke(average: WeeklyAverage): Boolean {
        val calendar = DateUtils.parseToCalendar(average.weekStartDateTime)
        return calendar != null && endWeekly.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                endWeekly.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }
}
