/*
 * Wraps the list of devices Gson reads from the userDevices key.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

data class RGMGetUserDevicesResponse(
    @SerializedName("userDevices") val userDevices: List<RGMDeviceResponse>,
)
