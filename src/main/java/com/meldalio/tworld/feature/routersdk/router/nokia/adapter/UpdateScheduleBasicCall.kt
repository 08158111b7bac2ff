/*
 * Saves an internet disablement schedule for the profile held in the shared reference, using the
 * timeline's days, start time and end time.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

import kotlin.jvm.internal.Ref

class UpdateScheduleBasicCall(private val adapter: NokiaAdapter, private val profileId: Ref.IntRef, private val timeline: Timeline?) {
    suspend operator fun invoke(): NokiaLocalApiResponseBaseModel? {
        // Days go as a comma list, e.g. numbers 1 and 3 become "1,3", and missing times go as
        // empty strings. "0" and an empty name take the places where UpdateScheduleWithIdCall
        // sends the schedule's id and name.
        return NokiaLocalAPIClient.setSchedule(
            adapter.apiClient,
            adapter.dayOfWeekNumbers(timeline?.daysOfWeek).joinToString(","),
            timeline?.startTime ?: "",
            timeline?.endTime ?: "",
            profileId.element.toString(),
            "1",
            "0",
            ""
        )
    }
}
