package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

import kotlin.jvm.internal.Ref

/**
 * Same save as UpdateScheduleBasicCall, but it passes the timeline's schId and schName. A null
 * timeline or id sends empty strings instead.
 */
class UpdateScheduleWithIdCall(private val adapter: NokiaAdapter, private val profileId: Ref.IntRef, private val timeline: Timeline?) {
    suspend operator fun invoke(): NokiaLocalApiResponseBaseModel {
        // profileId.element is read when invoked, not when constructed.
        return adapter.apiClient.setSchedule(
            schDaysOfWeek = adapter.dayOfWeekNumbers(timeline?.daysOfWeek).joinToString(","),
            schStartTime = timeline?.startTime ?: "",
            schEndTime = timeline?.endTime ?: "",
            profileId = profileId.element.toString(),
            schTypeSaveDelete = "1",
            schedId = timeline?.schId?.toString() ?: "",
            schName = timeline?.schName ?: ""
        )
    }
}
