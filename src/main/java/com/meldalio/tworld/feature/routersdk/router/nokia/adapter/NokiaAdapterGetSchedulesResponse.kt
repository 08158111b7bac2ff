/*
 * Adds a suspending NokiaAdapter call that gets internet disablement schedules from the client's
 * parental control request, returning null through unchanged.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse

internal suspend fun NokiaAdapter.getSchedulesResponse(): GetInternetDisablementSchedulesResponse? =
    apiClient.getParentalControl()
