/*
 * Fetches the parental-control schedules response directly from the API client, unwrapped, exactly
 * like getParentalControlResponse.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse

internal suspend fun NokiaAdapter.newParentalControlResponse(): GetInternetDisablementSchedulesResponse? =
    apiClient.getParentalControl()
