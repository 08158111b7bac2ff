/*
 * Describes one patch operation on a device's SSID list, where op and path default to empty
 * strings and value may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SsidPatchData

@Deprecated(message = "")
data class DeviceWifiPatchRequest(
    val op: String = "",
    val path: String = "",
    val value: List<SsidPatchData>?
)
