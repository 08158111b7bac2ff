/*
 * Predicate that matches an hourly activity item whose temporalPeriod equals the given hour.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.HourlyActivityItem

private class HourPeriodMatcher(private val hour: Int) : (HourlyActivityItem) -> Boolean {
    override fun invoke(item: HourlyActivityItem): Boolean {
        return hour == item.temporalPeriod
    }
}
