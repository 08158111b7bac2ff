/*
 * Builds runs of daily step records, padded with zero-step placeholder days. getDailyRange looks
 * for the requested day in the list. If the day is absent, it adds placeholders for it and for
 * each later day without data, then continues from the first later day that has a record.
 * createEmptyDay builds each placeholder.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DailyActivityItem
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.HourlyActivityItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

object KidStepUtil {
    /**
     * Returns up to offset + 1 consecutive entries starting at calendar's day, or null for a null
     * list. Matching compares day of year only, so the same day in another year also matches.
     */
    fun getDailyRange(
        offset: Int,
        list: ArrayList<DailyActivityItem>?,
        calendar: Calendar?
    ): List<DailyActivityItem>? {
        if (list != null) {
            val indexOfFirst = list.indexOfFirst {
                val itemCalendar = DateUtils.parseToCalendar(it.date)
                itemCalendar?.get(Calendar.DAY_OF_YEAR) == calendar?.get(Calendar.DAY_OF_YEAR)
            }

            if (indexOfFirst < 0) {
                val items = ArrayList<DailyActivityItem>()

                calendar?.time?.let {
                    items.add(
                        createEmptyDay(
                            DateUtils.formatIsoDateTime(it)
                        )
                    )
                }

                val nextDay = Calendar.getInstance()

                if (offset < 0) return null

                // Fill empty days until a following day with recorded data is found
                var remaining = offset
                for (i in 0..offset) {
                    remaining = offset - i

                    nextDay.time = calendar?.time ?: Calendar.getInstance().time
                    // nextDay is the day i + 1 after calendar, or after now when calendar is null.
                    nextDay.add(Calendar.DATE, i + 1)

                    val firstIndex = list.indexOfFirst {
                        val itemCalendar = DateUtils.parseToCalendar(it.date)
                        itemCalendar?.get(Calendar.DAY_OF_YEAR) == nextDay.get(
                            Calendar.DAY_OF_YEAR
                        )
                    }

                    if (firstIndex >= 0) {
                        // Keeps the total at offset + 1. There are i + 1 placeholders so far, so
                        // the slice takes remaining = offset - i entries. Example: offset 3, match
                        // at i = 0, firstIndex 2: diff 4, slice 2..4, plus one placeholder gives
                        // 4. When i = offset, diff is firstIndex - 1 and the slice is empty.
                        val diff: Int = remaining - 1 + firstIndex
                        val otherFirst = if (diff > list.size - 1)
                            list.size - 1
                        else
                            diff

                        items.addAll(list.slice(firstIndex..otherFirst))
                        return items
                    }

                    items.add(
                        createEmptyDay(
                            DateUtils.formatIsoDateTime(nextDay.time)
                        )
                    )
                }

                // Reached when none of the following days checked has data; the placeholders built
                // are dropped.
                return null
            }

            // Clamps to the last index. Example: 10 items, match at 7, offset 5: end 12 becomes 9,
            // giving 3 entries.
            val otherFirst = if (offset + indexOfFirst > list.size - 1)
                list.size - 1
            else
                offset + indexOfFirst

            return list.slice(indexOfFirst..otherFirst)
        }

        return null
    }

    fun createEmptyDay(date: String): DailyActivityItem {
        val hourlyItems = ArrayList<HourlyActivityItem>()
        // Throws if date is not an ISO local date-time; it is compared with today's date in the
        // system default zone.
        val isToday = LocalDateTime.parse(date).toLocalDate() == LocalDate.now()
        if (isToday) {
            // At 14:30 this is 14, giving slots 0 through 13, so the current hour gets no slot.
            val currentIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            (0 until currentIndex).forEach {
                hourlyItems.add(
                    HourlyActivityItem(
                        temporalPeriod = it, steps = 0, secondsAppliedToGoal = 0
                    )
                )
            }

        } else {
            (0..23).forEach {
                hourlyItems.add(
                    HourlyActivityItem(
                        temporalPeriod = it, steps = 0, secondsAppliedToGoal = 0
                    )
                )
            }
        }

        return DailyActivityItem(
            hourlyActivity = hourlyItems,
            date = date,
            secondsAppliedToGoal = 0,
            steps = 0,
            dailyGoal = null
        )
    }


}
