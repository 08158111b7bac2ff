/*
 * Builds a single Schedule for one MAC address from Nokia parental control lists. It walks every
 * list and profile and, in each profile, stops at the first device with a matching MAC. From that
 * profile it takes the internet access flag and converts the profile's schedules into timelines. A
 * null input gives null. When no device matches, the result is enabled, not banned and has empty
 * timelines.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NokiaParentalControlList
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import java.time.DayOfWeek

fun mapToSchedule(macAddress: String?, nokiaParentalControlList: List<NokiaParentalControlList>?): Schedule? {
    if (nokiaParentalControlList == null) return null
    // The default of true means a device that matches no profile is not banned.
    var isAccessAllowed = true/*1 - can access internet*/
    var isAllScheduleDisabled = false
    var timelineList = mutableListOf<Timeline>()
    // If several profiles match, their timelines accumulate, and the two flags are overwritten by
    // the last matching profile.
    nokiaParentalControlList.forEach { parentalControl ->
        parentalControl.NPCProfileList!!.forEach { profile ->
            for (device in profile.Device!!) {
                // The comparison is exact and case-sensitive. A null macAddress matches devices
                // whose MAC is null.
                if (device.MACAddress == macAddress) {
                    isAccessAllowed = profile.AccessInternet == 1
                    var numberOfDisabled = 0
                    profile.Schedule!!.forEach { schedule ->
                        if (schedule.Enable == 0) numberOfDisabled++
                        timelineList.add(
                            Timeline(
                                schName = schedule.Name,
                                schId = schedule.Oid,
                                startTime = schedule.startTime,
                                endTime = schedule.endTime,
                                daysOfWeek = schedule.dayOfWeek?.split(",")?.map {
                                    // Given "0,1,6", 0 maps to SUNDAY and 1 and 6 map through
                                    // DayOfWeek.of to MONDAY and SATURDAY. A non-numeric entry
                                    // throws NumberFormatException.
                                    val day = it.toInt()
                                    if (day == 0) DayOfWeek.SUNDAY else DayOfWeek.of(day)
                                }
                            )
                        )
                    }
                    // For example, 3 declared entries with all 3 disabled gives isEnabled false.
                    isAllScheduleDisabled =
                        profile.ScheduleTimeNumberOfEntries == numberOfDisabled
                    // The break leaves only the device loop, so the remaining profiles are still
                    // scanned.
                    break
                }
            }
        }
    }
    return Schedule(
        macId = macAddress,
        isEnabled = isAllScheduleDisabled.not(),
        ban = !isAccessAllowed,
        timelines = timelineList,
    )
}
