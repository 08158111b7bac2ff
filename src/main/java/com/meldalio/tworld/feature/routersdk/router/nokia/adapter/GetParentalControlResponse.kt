/*
 * Returns the raw internet disablement schedules response from the API client, unwrapped, so
 * callers handle null themselves.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse

internal suspend fun NokiaAdapter.getParentalControlResponse(): GetInternetDisablementSchedulesResponse? =
    apiClient.getParentalControl()
