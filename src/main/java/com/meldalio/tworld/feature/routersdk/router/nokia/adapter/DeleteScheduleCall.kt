/*
 * Sends a delete request for one internet disablement schedule through the adapter's API service,
 * with a fixed action name, the profile id read from the shared reference and the timeline's
 * schedule id, or an empty id when either is null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

import kotlin.jvm.internal.Ref

class DeleteScheduleCall(private val adapter: NokiaAdapter, private val profileId: Ref.IntRef, private val timeline: Timeline?) {
    suspend operator fun invoke(): NokiaLocalApiResponseBaseModel? {
        return adapter.apiClient.getApiService().deleteInternetDisablementSchedule(
            action = "NPCDeleteSchedule",
            parentid = profileId.element.toString(),
            schid = timeline?.schId?.toString() ?: ""
        )
    }
}
