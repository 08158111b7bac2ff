package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

class NokiaAdapter {

    private suspend fun updateSchedule(
        device: Device,
        operation: TimelineOperation,
        schedule: Schedule,
        timeline: Timeline
    ): Resource<Unit> {
        val response = apiWrapper { getParentalControlResponse() }
        if (response.hasData()) {
            val profile = findProfileByMac(
                device.address?.mac,
                response.data?.nokiaParentalControlList
            )
            var oid = profile.oid
            // clone profile
            if (profile.homeGroup == 1) {
                val addEmptyProfileResponse = apiWrapper {
                    getDeviceParentalResponse(device)
                }
                addEmptyProfileResponse.hasData()

                val listEmptyResponse = apiWrapper { newParentalControlResponse() }
                listEmptyResponse.hasData()
                val newDeviceOid =
                    getDeviceOidByMac(
                        device.address?.mac,
                        response.data?.nokiaParentalControlList
                    )
                val newProfile = findProfileByName(
                    device.address?.mac,
                    listEmptyResponse.data?.nokiaParentalControlList
                )
                oid = newProfile.oid

                // call Update API
                val addDeviceToProfileRequest = apiWrapper {
                    updateParentalResponse(
                        profile,
                        newProfile,
                        newDeviceOid
                    )
                }
                addDeviceToProfileRequest.hasData()
            }

            return when (operation) {
                TimelineOperation.ADD -> {
                    apiWrapper { addTimelineResponse(oid, timeline) }
                }
                TimelineOperation.MODIFY -> {
                    apiWrapper { modifyTimelineResponse(oid, timeline) }
                }
                TimelineOperation.DELETE -> {
                    apiWrapper { deleteTimelineResponse(oid, timeline) }
                }
                TimelineOperation.DISABLE_ALL -> {
                    // the result is the response of the last timeline
                    var lastResponse: Resource<*>? = null
                    schedule.timelines!!.forEach {
                        lastResponse = apiWrapper { disableTimelineResponse(oid, it) }
                    }
                    lastResponse
                }
                TimelineOperation.ENABLE_ALL -> {
                    var lastResponse: Resource<*>? = null
                    schedule.timelines!!.forEach {
                        lastResponse = apiWrapper { enableTimelineResponse(oid, it) }
                    }
                    lastResponse
                }
                else -> {
                    null
                }
            }?.let {
                if (it.hasData()) {
                    Resource.Success(data = Unit)
                } else {
                    Resource.Error(message = it.message)
                }
            } ?: Resource.Error(message = null)
        } else {
            return Resource.Error(message = response.message)
        }
    }
}
