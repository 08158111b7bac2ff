/*
 * Requests internet disablement schedules directly from the API service;
 * getDevicesResponsesSchedules wraps this call in checkLocalConnection.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.GetInternetDisablementSchedulesResponse

suspend fun HSIAdapter.schedulesCall(): GetInternetDisablementSchedulesResponse {
    return apiClient.getApiService().getInternetDisablementSchedules()
}
