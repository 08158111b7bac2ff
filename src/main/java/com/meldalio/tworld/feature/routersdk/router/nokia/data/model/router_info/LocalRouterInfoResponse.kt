/*
 * Gson model of the router info reply, adding gateway, client and Bluetooth lists to
 * NokiaLocalApiResponseBaseModel.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class LocalRouterInfoResponse(
    @SerializedName("device_app_status") val gateway : List<Gateway>? = null,
    @SerializedName("device_cfg") val devices : List<Client>? = null,
    @SerializedName("bluetooth_status") val bluetoothStatus : List<BluetoothStatus>? = null
) : NokiaLocalApiResponseBaseModel()
