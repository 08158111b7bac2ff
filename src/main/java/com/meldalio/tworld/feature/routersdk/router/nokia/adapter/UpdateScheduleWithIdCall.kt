/*
 * Saves an internet disablement schedule through NokiaLocalAPIClient.setSchedule in the same way
 * as UpdateScheduleBasicCall, but also sends the timeline's schedule id and name, each as an empty
 * string when the timeline or that value is null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

import kotlin.jvm.internal.Ref

class UpdateScheduleWithIdCall(private val adapter: NokiaAdapter, private val profileId: Ref.IntRef, private val timeline: Timeline?) {
    suspend operator fun invoke(): NokiaLocalApiResponseBaseModel? {
        // The profile id is read from the shared reference only when this call runs, so a value
        // set after construction is the one used.
        return NokiaLocalAPIClient.setSchedule(
            adapter.apiClient,
            adapter.dayOfWeekNumbers(timeline?.daysOfWeek).joinToString(","),
            timeline?.startTime ?: "",
            timeline?.endTime ?: "",
            profileId.element.toString(),
            "1",
            timeline?.schId?.toString() ?: "",
            timeline?.schName ?: ""
        )
    }
}
