/*
 * Converts a router disablement schedule into the domain Schedule, mapping each timeline and
 * turning day-name strings into DayOfWeek values; a null schedule gives null.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.InternetDisablementSchedule
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import java.time.DayOfWeek
import java.util.Locale

fun InternetDisablementSchedule?.toSchedule(): Schedule? {
    if (this == null) return null
    // Day names are upper-cased in English, so "monday" becomes MONDAY whatever the device locale;
    // a string that isn't a day name makes valueOf throw.
    val domainTimeline = this.timelines?.map { hsiTimeline ->
        Timeline(
            startTime = hsiTimeline.startTime,
            endTime = hsiTimeline.endTime,
            daysOfWeek = hsiTimeline.daysOfWeek
                ?.map { DayOfWeek.valueOf(it.uppercase(Locale.ENGLISH)) } // Convert to `DayOfWeek`
        )
    }
    return Schedule(
        macId = this.mac,
        isEnabled = this.isEnabled,
        ban = this.ban,
        timelines = domainTimeline
    )
}
