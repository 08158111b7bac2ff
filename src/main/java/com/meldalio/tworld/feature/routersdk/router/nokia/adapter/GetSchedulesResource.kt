/*
 * Builds one schedule per given MAC address from a single parental-control fetch, and wraps the
 * list in a Resource.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToSchedule
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun NokiaAdapter.getSchedulesResource(macAddresses: List<String>?): Resource<List<Schedule>> {
    val schedulesResource = apiWrapper { apiClient.getParentalControl() }
    return if (schedulesResource.hasData()) {
        val schedules = arrayListOf<Schedule>()
        // A null address list gives an empty Success. Addresses that map to no schedule are
        // skipped, so the list can be shorter than the input.
        macAddresses?.forEach { macAddress ->
            schedules.add(
                mapToSchedule(macAddress, (schedulesResource.data as GetInternetDisablementSchedulesResponse?)?.NokiaParentalControlList) ?: return@forEach
            )
        }
        Resource.Success(schedules as List<Schedule>)
    } else {
        // This fixed message replaces the wrapper's own message.
        Resource.Error("Unable to fetch devices data!")
    }
}
