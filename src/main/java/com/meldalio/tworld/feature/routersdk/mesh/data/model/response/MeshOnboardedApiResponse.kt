/*
 * Gson response with nullable status, meshSerialNumber and macAddress strings, any of which may be
 * missing from the JSON.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.response

import com.google.gson.annotations.SerializedName

data class MeshOnboardedApiResponse(
    @SerializedName("status")
    var status: String?,
    @SerializedName("meshSerialNumber")
    var meshSerialNumber: String?,
    @SerializedName("macAddress")
    var macAddress: String?
)
