/*
 * Gson maps the two device state strings in the JSON to these enum constants.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

enum class RGMDeviceConnectivity {
    @SerializedName("CONNECTED")
    CONNECTED,
    @SerializedName("DISCONNECTED")
    DISCONNECTED
}
