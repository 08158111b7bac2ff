/*
 * Gson model of a Bluetooth status entry; missing JSON keys leave fields null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName

data class BluetoothStatus (
    @SerializedName("Enable"  ) val enable  : Int?    = null,
    @SerializedName("Status"  ) val status  : String? = null
)
