/*
 * Gson model of the schedule list reply. The JSON key "schedules" becomes a mutable list of
 * per-device schedules, and it stays null when the key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

data class GetInternetDisablementSchedulesResponse(
    /**
     * List of all devices with defined schedules
     */
    @SerializedName("schedules")
    val schedules: MutableList<InternetDisablementSchedule>? = null,
) : HSILocalApiResponseBaseModel()
