/*
 * Sends one schedule for a profile to the router through NokiaLocalAPIClient.setSchedule, with "0"
 * as the sixth argument, and returns the response or null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import kotlin.jvm.internal.Ref

internal suspend fun NokiaAdapter.updateScheduleProfile0(
    profileId: Ref.IntRef,
    timeline: Timeline?,
): NokiaLocalApiResponseBaseModel? {
    // Days are joined with commas, so [1, 3] gives "1,3"; a null timeline sends empty start, end,
    // id and name.
    return NokiaLocalAPIClient.setSchedule(
        apiClient,
        dayOfWeekNumbers(timeline?.daysOfWeek).joinToString(","),
        timeline?.startTime ?: "",
        timeline?.endTime ?: "",
        profileId.element.toString(),
        "0",
        timeline?.schId?.toString() ?: "",
        timeline?.schName ?: ""
    )
}
