package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToSchedule
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun NokiaAdapter.getSchedulesResource(device: List<Device>?): Resource<List<Schedule>> {
    val schedulesResource = apiWrapper { apiClient.getParentalControl() }
    return if (schedulesResource.hasData()) {
        val schedules = arrayListOf<Schedule>()
        // A null device list still yields Success with an empty list. Each device adds exactly one
        // schedule in input order, even when its MAC is null.
        device?.forEach { connectedDevice ->
            schedules.add(
                mapToSchedule(connectedDevice.address?.mac, schedulesResource.data?.nokiaParentalControlList)
            )
        }
        Resource.Success(schedules as List<Schedule>)
    } else {
        // Any fetch without data becomes this fixed message; the wrapper's own message is dropped.
        Resource.Error("Unable to fetch devices data!")
    }
}
