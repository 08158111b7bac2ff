/*
 * Predicate that matches a monthly average whose month start falls in the same year and month as
 * endMonthly; an unparsable start date never matches.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.MonthlyAverage
import java.util.Calendar

private class MonthMatcher(private val endMonthly: Calendar) : (MonthlyAverage) -> Boolean {
    override fun invoke(average: MonthlyAverage): Boolean {
        return endMonthly.get(Calendar.YEAR) == DateUtils.parseToCalendar(average.monthStartDateTime)
            ?.get(Calendar.YEAR) &&
                endMonthly.get(Calendar.MONTH) == DateUtils.parseToCalendar(average.monthStartDateTime)
            ?.get(Calendar.MONTH)
    }
}
