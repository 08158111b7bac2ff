/*
 * Fetches the router's internet-disablement schedules through the adapter's API client and turns
 * them into domain Schedule objects wrapped in a Resource, reporting an error when the response
 * carries no data.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.toSchedule
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.getSchedules(): Resource<MutableList<Schedule>?> {
    val response = checkLocalConnection {
        apiClient.getApiService().getInternetDisablementSchedules()
    }
    // Any response without data becomes an error, regardless of which failure caused it.
    return if (response.hasData()) {
        Resource.Success(
            // A response without schedules maps to an empty list; a missing response maps to null.
            data = (response.data as GetInternetDisablementSchedulesResponse?)?.let { data ->
                ArrayList<Schedule>().apply {
                    data.schedules?.forEach {
                        // Entries whose mapping returns null are skipped, so three raw schedules
                        // with one unmappable entry yield a two-item list.
                        it.toSchedule()?.let { schedule -> add(schedule) }
                    }
                }
            }
        )
    } else Resource.Error(
        message = "Unable to fetch devices data!"
    )
}
