/*
 * Gson model of the router info reply. It maps the JSON key "device" to gateway and "time" to
 * clock data, and either one stays null when its key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

data class LocalRouterInfoResponse(
    /**
     * Router device information
     */
    @SerializedName("device")
    val gateway: Gateway? = null,
    /**
     * Router local time
     */
    @SerializedName("time")
    val time: Time? = null,
) : HSILocalApiResponseBaseModel()
