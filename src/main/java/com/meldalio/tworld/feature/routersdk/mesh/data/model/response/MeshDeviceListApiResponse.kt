/*
 * Gson response that reads the meshDevices JSON array into a nullable list of device detail
 * models.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.response

import com.google.gson.annotations.SerializedName

data class MeshDeviceListApiResponse(
    @SerializedName("meshDevices")
    var meshDevices: List<MeshDeviceDetailApiResponse>?,
)
