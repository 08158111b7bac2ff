/*
 * Fetches internet disablement schedules by running schedulesCall inside checkLocalConnection,
 * giving callers a Resource rather than the raw response.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIAdapter.getDevicesResponsesSchedules(): Resource<GetInternetDisablementSchedulesResponse> {
    return checkLocalConnection {
        // schedulesCall performs the actual API request.
        schedulesCall()
    }
}
