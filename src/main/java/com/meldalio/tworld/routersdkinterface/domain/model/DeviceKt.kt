/*
 * Rewrites a schedule so that no timeline crosses midnight, and returns a copy with a new
 * timelines list. It reads each timeline's start and end as hour:minute and compares them. A
 * timeline whose start is later than its end is replaced, in place, by two pieces. Any other
 * timeline, and any timeline that cannot be parsed, is kept unchanged.
 */
@file:JvmName("DeviceKt")

package com.meldalio.tworld.routersdkinterface.domain.model

import java.time.DayOfWeek

import timber.log.Timber

// Splits timelines that end on the following day into one part until 23:59 and one part from 00:00 on the next day
fun Schedule.handleNextDayTimeline(): Schedule {
  val modifiedTimelines = mutableListOf<Timeline>()
  val originalTimelines = this.timelines

  // A null or empty list returns this same schedule rather than a copy.
  if (originalTimelines.isNullOrEmpty()) {
    return this
  }

  for (timeline in originalTimelines) {
    val isNextDay: Boolean
    val startTimeStr = timeline.startTime
    val endTimeStr = timeline.endTime
    var timeHour: Int
    var timeMinute: Int

    if (startTimeStr.isNullOrEmpty() || endTimeStr.isNullOrEmpty() || !startTimeStr.contains(":") || !endTimeStr.contains(
        ":")) {
      modifiedTimelines.add(timeline)
      continue
    }
    try {
      // A value such as "22:30:00" leaves "30:00" after the first colon, so toInt fails and the
      // catch keeps the timeline unchanged.
      timeHour = startTimeStr.substring(0, startTimeStr.indexOf(":")).toInt()
      timeMinute =
        startTimeStr.substring(startTimeStr.indexOf(":") + 1, startTimeStr.length).toInt()
      val nextDayHour = endTimeStr.substring(0, endTimeStr.indexOf(":")).toInt()
      val nextDayMins =
        endTimeStr.substring(endTimeStr.indexOf(":") + 1, endTimeStr.length).toInt()
      // With 22:30 to 06:00, 22 > 6, so the timeline is split; 08:00 to 08:00 is equal and stays
      // whole.
      isNextDay = timeHour > nextDayHour || (timeHour == nextDayHour && timeMinute > nextDayMins)
    } catch (ex: NumberFormatException) {
      Timber.e(ex)
      modifiedTimelines.add(timeline)
      continue
    }
    if (isNextDay) {
      val nextDayTimeline =
        timeline.copy(startTime = timeline.startTime, endTime = "23:59", daysOfWeek = timeline.daysOfWeek)
      // The after-midnight piece shifts each listed day one forward, so a Monday-night slot also
      // covers Tuesday morning.
      val nextDayModifiedTimeline = timeline.copy(startTime = "00:00",
        endTime = timeline.endTime,
        daysOfWeek = timeline.daysOfWeek?.map { it.plus(1) })
      modifiedTimelines.add(nextDayTimeline)
      modifiedTimelines.add(nextDayModifiedTimeline)
    } else {
      modifiedTimelines.add(timeline)
    }
  }
  return this.copy(timelines = modifiedTimelines)
}
