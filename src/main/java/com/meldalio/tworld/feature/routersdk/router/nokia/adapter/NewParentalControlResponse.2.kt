package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse

/**
 * Makes the same getParentalControl call as getParentalControlResponse and returns its result.
 */
internal suspend fun NokiaAdapter.newParentalControlResponse(): GetInternetDisablementSchedulesResponse {
     return apiClient.getParentalControl()
}
