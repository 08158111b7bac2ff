/*
 * Predicate that matches a daily activity item whose date falls on the same year and day of year
 * as endDaily.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DailyActivityItem
import java.util.Calendar

private class DayMatcher(private val endDaily: Calendar) : (DailyActivityItem) -> Boolean {
    override fun invoke(item: DailyActivityItem): Boolean {
        // A date that fails to parse gives null, which never equals the Int from endDaily, so it
        // never matches.
        return endDaily.get(Calendar.YEAR) == DateUtils.parseToCalendar(item.date)?.get(Calendar.YEAR) &&
                endDaily.get(Calendar.DAY_OF_YEAR) == DateUtils.parseToCalendar(item.date)
            ?.get(Calendar.DAY_OF_YEAR)
    }
}
