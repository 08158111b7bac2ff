/*
 * Gson request body in which msisdn is the only property allowed to be null, and the serialNumber
 * property is sent under the serialNumber key.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MeshInitLocalApiRequest(
    @SerializedName("imei")
    val imei: String,
    @SerializedName("msisdn")
    val msisdn: String?,
    @SerializedName("imsi")
    val imsi: String,
    @SerializedName("serialNumber")
    val serialNumber: String
)
