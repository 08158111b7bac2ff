package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse

/**
 * Returns apiClient.getParentalControl() unchanged, and any exception reaches the caller.
 */
internal suspend fun NokiaAdapter.getParentalControlResponse(): GetInternetDisablementSchedulesResponse {
    return apiClient.getParentalControl()
}
